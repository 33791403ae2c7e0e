/*
 * Runs a store login request as a GatewayMessage. The StoreLoginReq in mRequest becomes
 * RequestParams, a reply body becomes a StoreLoginRsp through Gson, and a failed reply becomes a
 * StoreLoginRsp with default fields. onMsgSuccess and onMsgFailure record the status code in
 * mResponse and tell the listener, if one is set.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class StoreLogin extends GatewayMessage<StoreLoginReq, StoreLoginRsp>
{

	public StoreLogin()
	{
		super();
	}

	public StoreLogin(StoreLoginReq request, GatewayEnum.CallType callType, OnGatewayListener<StoreLoginRsp> listener)
	{
		super(request, callType, listener);
	}

	public StoreLogin(StoreLoginReq request, int maxCount, int timeout, GatewayEnum.CallType callType, OnGatewayListener<StoreLoginRsp> listener)
	{
		super(request, maxCount, timeout, callType, listener);
	}

	public StoreLogin(StoreLoginReq request, int retryCount, OnGatewayListener<StoreLoginRsp> listener)
	{
		super(request, retryCount, listener);
	}

	public StoreLogin(StoreLoginReq request, OnGatewayListener<StoreLoginRsp> listener)
	{
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest()
	{
		// StoreLoginReq must provide toMap, whose map is handed to RequestParams as is.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected StoreLoginRsp parseSuccess(String response)
	{
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		StoreLoginRsp rsp = gson.fromJson(response, StoreLoginRsp.class);

		return rsp;
	}

	@Override
	protected StoreLoginRsp parseFailure(String response)
	{
		StoreLoginRsp rsp = new StoreLoginRsp();
		return rsp;
	}

	@Override
	protected void onMsgSuccess(int statusCode)
	{
		// statusCode replaces the parsed code before MessageResult.isSuccess checks it. mResponse
		// is used without a null check and must already be set.
		mResponse.code = statusCode;
		if (null != mListener)
		{
			if (MessageResult.isSuccess(mResponse.code))
			{
				mListener.onSuccess(mResponse);
			}
			else
			{
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int statusCode)
	{
		mResponse.code = statusCode;
		if (null != mListener)
		{
			// Only statusCode and its MessageResult.getDescribe text reach the listener. Nothing
			// from the failure body is passed on.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}

}
