package com.alnerio.apps.aizhuan.activity.common;

/**
 * 系统常量
 */
public interface SysConstant {
}
