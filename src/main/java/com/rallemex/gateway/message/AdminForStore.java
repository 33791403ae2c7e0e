/*
 * Sends an AdminForStoreReq through GatewayMessage and hands an AdminForStoreRsp to the listener.
 * createRequest wraps the request's toMap output in RequestParams. parseSuccess reads a JSON body
 * with Gson, while parseFailure ignores the body. The two onMsg hooks stamp the status code into
 * mResponse before calling the listener.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.AdminForStoreReq;
import com.rallemex.gateway.terminalBean.AdminForStoreRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 门店管理员查询列表
 */
public class AdminForStore extends GatewayMessage<AdminForStoreReq, AdminForStoreRsp> 
{

	public AdminForStore() 
	{
		super();
	}

	public AdminForStore(AdminForStoreReq request, GatewayEnum.CallType type, OnGatewayListener<AdminForStoreRsp> listener) 
	{
		// Constructors only forward their arguments to GatewayMessage.
		super(request, type, listener);
	}

	public AdminForStore(AdminForStoreReq request,int retryCount, int retryInterval, GatewayEnum.CallType type, OnGatewayListener<AdminForStoreRsp> listener) 
	{
		super(request, retryCount, retryInterval, type, listener);
	}

	public AdminForStore(AdminForStoreReq request, int retryCount, OnGatewayListener<AdminForStoreRsp> listener) 
	{
		super(request, retryCount, listener);
	}

	public AdminForStore(AdminForStoreReq request, OnGatewayListener<AdminForStoreRsp> listener) 
	{
		super(request, listener);
	}

	// 初始化请求消息
	@Override
	protected RequestParams createRequest() 
	{
		// Whatever toMap returns is sent as is, so any signing must already be done by the
		// request.
		return new RequestParams(mRequest.toMap());
	}

	// 解析服务器应答成功消息
	@Override
	protected AdminForStoreRsp parseSuccess(String jsonRsp) 
	{
		GsonBuilder gson = new GsonBuilder();
		// A new Gson is built for each parse; keys absent from the body leave field defaults.
		AdminForStoreRsp rsp = gson.create().fromJson(jsonRsp, AdminForStoreRsp.class);
		return rsp;
	}
	
	// 解析服务器应答错误消息
	@Override
	protected AdminForStoreRsp parseFailure(String jsonRsp) 
	{
		// The error body is discarded, so fields keep their defaults.
		return new AdminForStoreRsp();
	}
	
	// 服务器应答成功
	@Override
	protected void onMsgSuccess(int statusCode) 
	{
		// statusCode replaces any code parsed from the body, so success is judged on it alone.
		mResponse.code = statusCode;
		if(mListener != null)
		{
			if(MessageResult.isSuccess(mResponse.code))
			{
				mListener.onSuccess(mResponse);
			}
			else
			{
				// On a non-success code the body's message, which may be null, is passed on.
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	// 服务器应答错误
	@Override
	protected void onMsgFailure(int statusCode) 
	{
		mResponse.code = statusCode;
		if(mListener != null)
		{
			// Failure text comes from MessageResult for the status code, not from the response.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
