/*
 * Adapts GatewayMessage to UserRegisterNoReq and UserRegisterNoRsp. The request becomes form
 * parameters via its map and success bodies are decoded from JSON, while the failure parser gives
 * an empty response. Both completion hooks put the status code into the inherited mResponse first
 * and only then consult the listener, which may be absent.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserRegisterNoReq;
import com.rallemex.gateway.userBean.UserRegisterNoRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserRegisterNo extends GatewayMessage<UserRegisterNoReq,UserRegisterNoRsp>{
	public UserRegisterNo() {
		super();
	}

	/**
	 * The widest overload; the others forward a subset of these settings.
	 */
	public UserRegisterNo(UserRegisterNoReq request, int retryCount,
			int timeoutMs, GatewayEnum.CallType callType,
			OnGatewayListener<UserRegisterNoRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserRegisterNo(UserRegisterNoReq request, int retryCount,
			OnGatewayListener<UserRegisterNoRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserRegisterNo(UserRegisterNoReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserRegisterNoRsp> listener) {
		super(request, callType, listener);
	}

	public UserRegisterNo(UserRegisterNoReq request,
			OnGatewayListener<UserRegisterNoRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserRegisterNoRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Default Gson: JSON keys match field names and extra keys are ignored.
		return gson.fromJson(response, UserRegisterNoRsp.class);
	}

	@Override
	protected UserRegisterNoRsp parseFailure(String response) {
		// Every field of the result keeps its default; the body is not read.
		return new UserRegisterNoRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			// When isSuccess rejects the code, onFailure gets the code and whatever message
			// mResponse holds.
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
