/*
 * By default a tab declines the back key, so its host activity handles it.
 */
package com.alnerio.apps.aizhuan.activity.base;

import android.support.v4.app.Fragment;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment{

	/** 返回键：true已处理，false交给上层 */
	public boolean keyBack(){
		return false;
	}
}
