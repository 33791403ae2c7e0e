/*
 * Submits drink purchase history through GatewayMessage. The AppendDrinkHistoryReq supplies its
 * own parameter map, which createRequest wraps in RequestParams, and parseSuccess turns the reply
 * body into an AppendDrinkHistoryRsp with Gson. onMsgSuccess and onMsgFailure write the status
 * code into mResponse and notify the listener if one was given. With no listener the result is
 * only stored in mResponse.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.AppendDrinkHistoryReq;
import com.rallemex.gateway.wineBean.AppendDrinkHistoryRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 *  酒饮购买历史提交
 */
public class AppendDrinkHistory extends GatewayMessage<AppendDrinkHistoryReq, AppendDrinkHistoryRsp> 
{

	public AppendDrinkHistory() 
	{
		super();
	}

	public AppendDrinkHistory(AppendDrinkHistoryReq request, GatewayEnum.CallType type, OnGatewayListener<AppendDrinkHistoryRsp> listener) 
	{
		// All constructors pass their arguments straight to GatewayMessage.
		super(request, type, listener);
	}

	public AppendDrinkHistory(AppendDrinkHistoryReq request,int retryCount, int retryInterval, GatewayEnum.CallType type, OnGatewayListener<AppendDrinkHistoryRsp> listener) 
	{
		super(request, retryCount, retryInterval, type, listener);
	}

	public AppendDrinkHistory(AppendDrinkHistoryReq request, int retryCount, OnGatewayListener<AppendDrinkHistoryRsp> listener) 
	{
		super(request, retryCount, listener);
	}

	public AppendDrinkHistory(AppendDrinkHistoryReq request, OnGatewayListener<AppendDrinkHistoryRsp> listener) 
	{
		super(request, listener);
	}

	// 初始化请求消息
	@Override
	protected RequestParams createRequest() 
	{
		// No extra fields are added; the request map is sent whole.
		return new RequestParams(mRequest.toMap());
	}

	// 解析服务器应答成功消息
	@Override
	protected AppendDrinkHistoryRsp parseSuccess(String jsonRsp) 
	{
		GsonBuilder gson = new GsonBuilder();
		// Fields without a matching JSON key keep their defaults.
		AppendDrinkHistoryRsp rsp = gson.create().fromJson(jsonRsp, AppendDrinkHistoryRsp.class);
		return rsp;
	}

	// 解析服务器应答错误消息
	@Override
	protected AppendDrinkHistoryRsp parseFailure(String jsonRsp) 
	{
		// The failure body is ignored and a blank response is returned.
		return new AppendDrinkHistoryRsp();
	}

	// 服务器应答成功
	@Override
	protected void onMsgSuccess(int statusCode) 
	{
		// mResponse must already be set, since it is used without a null check; its code is
		// replaced by statusCode.
		mResponse.code = statusCode;
		if(mListener != null)
		{
			// Success is decided on statusCode; on failure the parsed message travels with it.
			if(MessageResult.isSuccess(mResponse.code))
			{
				mListener.onSuccess(mResponse);
			}
			else
			{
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
			// Here the text comes from MessageResult for statusCode, not from the body.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
