package com.alnerio.apps.aizhuan.activity.common;

/**
 * 系统常量
 */
public interface SysConstant {
	/** 服务器地址，后接交易名 */
	String SERVER_URL = "http://localhost:8080/";
}
