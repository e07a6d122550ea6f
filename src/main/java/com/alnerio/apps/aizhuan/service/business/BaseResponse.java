/*
 * Base of the reply classes, so Gson fills resultCode in each of them.
 */
package com.alnerio.apps.aizhuan.service.business;

/**
 * 交易应答，resultCode为"0"表示成功
 */
public class BaseResponse{
	private String resultCode;

	public String getResultCode(){
		return resultCode;
	}
}
