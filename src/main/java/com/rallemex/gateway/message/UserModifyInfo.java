/*
 * Carries a UserModifyInfoReq through GatewayMessage and maps the reply onto UserModifyInfoRsp.
 * Outgoing data is the request's map as form parameters and success bodies are read as JSON, while
 * the failure parser returns an empty response. Completion hooks record the status code in the
 * inherited mResponse and then notify the listener if present.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserModifyInfoReq;
import com.rallemex.gateway.userBean.UserModifyInfoRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserModifyInfo extends GatewayMessage<UserModifyInfoReq,UserModifyInfoRsp>{
	public UserModifyInfo() {
		super();
	}

	/**
	 * Passes all settings on; the shorter overloads leave the omitted ones to the superclass.
	 */
	public UserModifyInfo(UserModifyInfoReq request, int retryCount,
			int timeoutMs, GatewayEnum.CallType callType,
			OnGatewayListener<UserModifyInfoRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserModifyInfo(UserModifyInfoReq request, int retryCount,
			OnGatewayListener<UserModifyInfoRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserModifyInfo(UserModifyInfoReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserModifyInfoRsp> listener) {
		super(request, callType, listener);
	}

	public UserModifyInfo(UserModifyInfoReq request,
			OnGatewayListener<UserModifyInfoRsp> listener) {
		super(request, listener);
	}
	
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserModifyInfoRsp parseSuccess(String response) {
		// A new default Gson each call: no custom adapters, and fields matched by name.
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		return gson.fromJson(response, UserModifyInfoRsp.class);
	}

	@Override
	protected UserModifyInfoRsp parseFailure(String response) {
		// The body is ignored, so every field starts at its default.
		return new UserModifyInfoRsp();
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
		// The description comes from MessageResult, not from the reply body.
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}
}
