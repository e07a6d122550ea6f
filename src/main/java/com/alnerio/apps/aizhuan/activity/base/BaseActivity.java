/*
 * Shared base for the app's activities: short toasts, opening the sign-in screen, and one loading
 * dialog held in a field, which showProcessDialog creates and closeProcessDialog dismisses.
 */
package com.alnerio.apps.aizhuan.activity.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alnerio.apps.aizhuan.activity.login.LoginActivity;

/**
 * Activity基类：提示、加载框、登录
 */
public class BaseActivity extends FragmentActivity{
	private ProgressDialog processDialog;

	public void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void startActivityForLogin(){
		startActivity(new Intent(this, LoginActivity.class));
	}

	/** 可在任意线程调用 */
	public void showProcessDialog(){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// A dialog that is still held blocks creation, so repeated shows before a close
				// still give only one dialog.
				if(processDialog == null){
					processDialog = ProgressDialog.show(BaseActivity.this, null, "加载中...");
				}
			}
		});
	}

	public void closeProcessDialog(){
		if(processDialog != null){
			processDialog.dismiss();
			processDialog = null;
		}
	}
}
