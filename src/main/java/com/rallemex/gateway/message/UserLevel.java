/*
 * Implements the UserLevelReq to UserLevelRsp exchange of GatewayMessage: the request map becomes
 * form parameters and a success body is parsed as JSON. The failure parser yields a blank
 * response. Status codes are written into the inherited mResponse, and the listener, when present,
 * is told of success or failure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserLevelReq;
import com.rallemex.gateway.userBean.UserLevelRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserLevel  extends GatewayMessage<UserLevelReq,UserLevelRsp>{
	public UserLevel() {
		super();
	}

	/**
	 * All five settings go straight to the superclass; the overloads below omit some of them.
	 */
	public UserLevel(UserLevelReq request, int retryCount, int timeoutMs,
			GatewayEnum.CallType callType, OnGatewayListener<UserLevelRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserLevel(UserLevelReq request, int retryCount,
			OnGatewayListener<UserLevelRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserLevel(UserLevelReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserLevelRsp> listener) {
		super(request, callType, listener);
	}

	public UserLevel(UserLevelReq request,
			OnGatewayListener<UserLevelRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserLevelRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Default Gson maps JSON keys to fields by name; an empty body decodes to null.
		return gson.fromJson(response, UserLevelRsp.class);
	}

	@Override
	protected UserLevelRsp parseFailure(String response) {
		// The body is unread; a fresh object with default fields is returned.
		return new UserLevelRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code))
				mListener.onSuccess(mResponse);
			else
				mListener.onFailure(mResponse.code,mResponse.message);
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		// For example, status 404 reaches the listener as 404 plus MessageResult's description of
		// 404.
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}

}
