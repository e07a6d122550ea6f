/*
 * Null-safe emptiness check; a string of spaces still counts as not empty.
 */
package com.alnerio.apps.aizhuan.util;

public class StringUtil{

	/**
	 * 不为null且不为""
	 */
	public static boolean isNotEmpty(String str){
		return str != null && !"".equals(str);
	}
}
