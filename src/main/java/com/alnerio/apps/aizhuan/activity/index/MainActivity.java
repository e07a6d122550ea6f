/*
 * Entry screen that puts a MainFragment in the content area on create. Back presses go to that
 * fragment first, and the activity handles back itself only when the fragment declines.
 */
package com.alnerio.apps.aizhuan.activity.index;

import android.os.Bundle;

import com.alnerio.apps.aizhuan.activity.base.BaseActivity;
import com.alnerio.apps.aizhuan.activity.index.fragment.MainFragment;

/**
 * APP入口，显示首页MainFragment
 */
public class MainActivity extends BaseActivity{
	private MainFragment mainFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mainFragment = new MainFragment();
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mainFragment).commit();
	}

	@Override
	public void onBackPressed(){
		// 当前选项卡未处理返回键时，由Activity自己处理
		if(!mainFragment.keyBack()){
			super.onBackPressed();
		}
	}
}
