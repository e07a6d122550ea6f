/*
 * Checked exception carrying only a message, which BaseHandler shows as a toast.
 */
package com.alnerio.apps.aizhuan.util;

/**
 * 交易异常，消息可直接提示给用户
 */
public class AzException extends Exception{

	public AzException(String msg){
		super(msg);
	}
}
