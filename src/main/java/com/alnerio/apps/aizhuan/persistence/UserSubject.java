/*
 * Process-wide sign-in state: a non-null name means signed in, and setting null signs out.
 */
package com.alnerio.apps.aizhuan.persistence;

/**
 * 当前登录用户
 */
public class UserSubject{
	private static String userName;

	public static boolean isLogin(){
		return userName != null;
	}

	public static void setUserName(String name){
		userName = name;
	}
}
