/*
 * Each execute starts a new thread, and nothing limits how many run at once.
 */
package com.alnerio.apps.aizhuan.util;

/**
 * 在后台线程执行任务
 */
public class AzExecutor{

	public void execute(Runnable runnable){
		new Thread(runnable).start();
	}
}
