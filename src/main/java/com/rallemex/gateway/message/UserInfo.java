/*
 * Gives GatewayMessage its UserInfoReq and UserInfoRsp specifics: form parameters out, JSON in,
 * and an empty response from the failure parser. Each completion hook copies the status code into
 * the inherited mResponse. It then reports to the listener if there is one.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserInfoReq;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserInfo extends GatewayMessage<UserInfoReq,UserInfoRsp>{
	public UserInfo() {
		super();
	}

	public UserInfo(UserInfoReq request, int retryCount, int timeoutMs,
			GatewayEnum.CallType callType, OnGatewayListener<UserInfoRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserInfo(UserInfoReq request, int retryCount,
			OnGatewayListener<UserInfoRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserInfo(UserInfoReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserInfoRsp> listener) {
		super(request, callType, listener);
	}

	public UserInfo(UserInfoReq request,
			OnGatewayListener<UserInfoRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// toMap supplies the key/value pairs; each becomes one parameter.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserInfoRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Missing JSON fields keep their defaults; malformed JSON throws JsonSyntaxException.
		return gson.fromJson(response, UserInfoRsp.class);
	}

	@Override
	protected UserInfoRsp parseFailure(String response) {
		return new UserInfoRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// Set before the check so the listener sees the status code, not a decoded one.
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
		// Recorded whether or not a listener exists; the text sent out comes from MessageResult,
		// not from the reply body.
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}
}
