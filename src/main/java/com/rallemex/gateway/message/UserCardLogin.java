/*
 * Pairs UserCardLoginReq with UserCardLoginRsp inside GatewayMessage, handing the request over as
 * form parameters and reading success bodies as JSON. The success and failure callbacks both write
 * the status code into the inherited mResponse. Each then passes the outcome to the listener when
 * one is set.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserCardLoginReq;
import com.rallemex.gateway.userBean.UserCardLoginRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserCardLogin extends GatewayMessage<UserCardLoginReq,UserCardLoginRsp>{
	public UserCardLogin() {
		super();
	}

	/**
	 * The fullest overload; the three shorter ones below hand fewer settings to the superclass.
	 */
	public UserCardLogin(UserCardLoginReq request, int retryCount,
			int timeoutMs, GatewayEnum.CallType callType,
			OnGatewayListener<UserCardLoginRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserCardLogin(UserCardLoginReq request, int retryCount,
			OnGatewayListener<UserCardLoginRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserCardLogin(UserCardLoginReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserCardLoginRsp> listener) {
		super(request, callType, listener);
	}

	public UserCardLogin(UserCardLoginReq request,
			OnGatewayListener<UserCardLoginRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserCardLoginRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// A fresh default Gson is built per call; a null body gives null back.
		return gson.fromJson(response, UserCardLoginRsp.class);
	}

	@Override
	protected UserCardLoginRsp parseFailure(String response) {
		// Built without reading the body, so every field holds its default.
		return new UserCardLoginRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			// Reaching onMsgSuccess does not guarantee onSuccess: when isSuccess rejects the code,
			// onFailure gets it with the message mResponse already holds.
			if (MessageResult.isSuccess(mResponse.code))
				mListener.onSuccess(mResponse);
			else
				mListener.onFailure(mResponse.code,mResponse.message);
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}
}
