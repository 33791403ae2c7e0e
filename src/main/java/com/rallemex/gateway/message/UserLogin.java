/*
 * Specialises GatewayMessage for UserLoginReq and UserLoginRsp. It converts the request to form
 * parameters and decodes JSON success bodies into UserLoginRsp. The failure parser ignores its
 * text and returns an empty UserLoginRsp. Both completion hooks set mResponse.code to the status
 * code before the listener, if any, is called.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserLogin extends GatewayMessage<UserLoginReq,UserLoginRsp>{
	public UserLogin() {
		super();
	}

	public UserLogin(UserLoginReq request, int retryCount, int timeoutMs,
			GatewayEnum.CallType callType, OnGatewayListener<UserLoginRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserLogin(UserLoginReq request, int retryCount,
			OnGatewayListener<UserLoginRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserLogin(UserLoginReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserLoginRsp> listener) {
		super(request, callType, listener);
	}

	public UserLogin(UserLoginReq request,
			OnGatewayListener<UserLoginRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// The map from toMap supplies one parameter per entry.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserLoginRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Malformed JSON throws JsonSyntaxException; unknown fields are dropped.
		return gson.fromJson(response, UserLoginRsp.class);
	}

	@Override
	protected UserLoginRsp parseFailure(String response) {
		return new UserLoginRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// With no listener the code is still stored, but nobody is notified.
		mResponse.code = statusCode;
		if (mListener != null) {
			// isSuccess decides on the stored status code; on a reject, onFailure receives that
			// code and mResponse's message.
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
