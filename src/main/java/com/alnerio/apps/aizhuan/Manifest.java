/*
 * Declares the app's custom permission name as a string constant.
 */
package com.alnerio.apps.aizhuan;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.alnerio.apps.aizhuan.permission.JPUSH_MESSAGE";
	}
}
