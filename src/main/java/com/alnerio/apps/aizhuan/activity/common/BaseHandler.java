/*
 * Handler tied to the main looper, so messages posted from background threads run on the UI
 * thread. An AzException sent through postException is shown as a toast. Other codes do nothing
 * here unless a subclass overrides handleMessage.
 */
package com.alnerio.apps.aizhuan.activity.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alnerio.apps.aizhuan.util.AzException;

/**
 * 把后台线程的结果送回主线程处理
 */
public class BaseHandler extends Handler{
	private static final int MSG_EXCEPTION = -1;
	private Context ctx;

	public BaseHandler(Context ctx){
		super(Looper.getMainLooper());
		this.ctx = ctx;
	}

	public void postMessage(int what){
		sendEmptyMessage(what);
	}

	public void postMessage(int what, Object obj){
		sendMessage(obtainMessage(what, obj));
	}

	public void postException(AzException e){
		postMessage(MSG_EXCEPTION, e);
	}

	@Override
	public void handleMessage(Message msg){
		if(msg.what == MSG_EXCEPTION){
			Toast.makeText(ctx, ((AzException) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
