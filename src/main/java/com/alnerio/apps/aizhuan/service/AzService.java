/*
 * Posts one request object as JSON to an endpoint named after its class, parses the JSON reply
 * into respClass, and reports to the callback on the calling thread. It shows the loading dialog
 * for an activity context but leaves closing it to the caller.
 */
package com.alnerio.apps.aizhuan.service;

import android.content.Context;

import com.alnerio.apps.aizhuan.activity.base.BaseActivity;
import com.alnerio.apps.aizhuan.activity.common.SysConstant;
import com.alnerio.apps.aizhuan.util.AzException;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 服务器交易：School03Request以JSON发往SERVER_URL + "school03"，在调用者的线程中执行
 */
public class AzService{
	private Context ctx;
	private Gson gson = new Gson();

	public AzService(Context ctx){
		this.ctx = ctx;
	}

	public <T> void doTrans(Object req, Class<T> respClass, Callback<T> callback){
		// 交易期间显示加载框，由页面的Handler收到结果后关闭
		if(ctx instanceof BaseActivity){
			((BaseActivity) ctx).showProcessDialog();
		}
		// For example, School05Request becomes "School05" and then "school05", which is appended
		// to SERVER_URL.
		String trans = req.getClass().getSimpleName().replace("Request", "").toLowerCase();
		T resp;
		try{
			HttpURLConnection conn = (HttpURLConnection) new URL(SysConstant.SERVER_URL + trans).openConnection();
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(gson.toJson(req).getBytes("UTF-8"));
			out.close();
			Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
			resp = gson.fromJson(in, respClass);
			in.close();
		}catch(Exception e){
			callback.fail(new AzException("网络请求失败:" + e.getMessage()));
			return;
		}
		// This call sits outside the try, so an exception thrown inside success reaches the caller
		// instead of being turned into fail.
		callback.success(resp);
	}

	public interface Callback<T>{
		void success(T resp);

		void fail(AzException e);
	}
}
