/*
 * Submits a drink purchase result through GatewayMessage. The AppendDrinkReq is turned into
 * RequestParams by its own toMap, and a successful body is parsed into an AppendDrinkRsp with
 * Gson. Both onMsg hooks write the status code into mResponse and then, if a listener is set,
 * report success or failure. A failure body is never parsed.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.AppendDrinkReq;
import com.rallemex.gateway.wineBean.AppendDrinkRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 *  酒饮购买结果提交
 */
public class AppendDrink extends GatewayMessage<AppendDrinkReq, AppendDrinkRsp> 
{

	public AppendDrink() 
	{
		super();
	}

	public AppendDrink(AppendDrinkReq request, GatewayEnum.CallType type, OnGatewayListener<AppendDrinkRsp> listener) 
	{
		// Forwards request, call type and listener unchanged to GatewayMessage.
		super(request, type, listener);
	}

	public AppendDrink(AppendDrinkReq request,int retryCount, int retryInterval, GatewayEnum.CallType type, OnGatewayListener<AppendDrinkRsp> listener) 
	{
		super(request, retryCount, retryInterval, type, listener);
	}

	public AppendDrink(AppendDrinkReq request, int retryCount, OnGatewayListener<AppendDrinkRsp> listener) 
	{
		super(request, retryCount, listener);
	}

	public AppendDrink(AppendDrinkReq request, OnGatewayListener<AppendDrinkRsp> listener) 
	{
		super(request, listener);
	}

	// 初始化请求消息
	@Override
	protected RequestParams createRequest() 
	{
		// The request map is used unchanged as the HTTP parameters.
		return new RequestParams(mRequest.toMap());
	}

	// 解析服务器应答成功消息
	@Override
	protected AppendDrinkRsp parseSuccess(String jsonRsp) 
	{
		GsonBuilder gson = new GsonBuilder();
		// Missing JSON keys leave defaults; a null or empty body makes rsp null.
		AppendDrinkRsp rsp = gson.create().fromJson(jsonRsp, AppendDrinkRsp.class);
		return rsp;
	}

	// 解析服务器应答错误消息
	@Override
	protected AppendDrinkRsp parseFailure(String jsonRsp) 
	{
		// Only a blank response is produced; the server's error text is lost here.
		return new AppendDrinkRsp();
	}

	// 服务器应答成功
	@Override
	protected void onMsgSuccess(int statusCode) 
	{
		// The parsed code is overwritten first, so a body code that disagrees with statusCode has
		// no effect.
		mResponse.code = statusCode;
		if(mListener != null)
		{
			if(MessageResult.isSuccess(mResponse.code))
			{
				mListener.onSuccess(mResponse);
			}
			else
			{
				// The listener gets statusCode and the message parsed from the body.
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
			// The description comes from MessageResult.getDescribe(statusCode).
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
