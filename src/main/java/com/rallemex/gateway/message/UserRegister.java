/*
 * Defines the UserRegisterReq and UserRegisterRsp message on top of GatewayMessage. The request's
 * key/value map goes out as form parameters and a success body is read as JSON. The failure parser
 * discards its text for an empty response. Each completion hook overwrites mResponse.code with the
 * status code, then tells the listener, when set, which way it went.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserRegisterReq;
import com.rallemex.gateway.userBean.UserRegisterRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserRegister extends GatewayMessage<UserRegisterReq,UserRegisterRsp>{
	public UserRegister() {
		super();
	}

	public UserRegister(UserRegisterReq request, int retryCount, int timeoutMs,
			GatewayEnum.CallType callType, OnGatewayListener<UserRegisterRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserRegister(UserRegisterReq request, int retryCount,
			OnGatewayListener<UserRegisterRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserRegister(UserRegisterReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserRegisterRsp> listener) {
		super(request, callType, listener);
	}

	public UserRegister(UserRegisterReq request,
			OnGatewayListener<UserRegisterRsp> listener) {
		super(request, listener);
	}
	
	@Override
	protected RequestParams createRequest() {
		// One parameter per entry of toMap.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserRegisterRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// A null or empty body yields null; malformed JSON throws JsonSyntaxException.
		return gson.fromJson(response, UserRegisterRsp.class);
	}

	@Override
	protected UserRegisterRsp parseFailure(String response) {
		return new UserRegisterRsp();
	}


	@Override
	protected void onMsgSuccess(int statusCode) {
		// Overwritten first so isSuccess tests the status code rather than any decoded one.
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
		// The status is stored even without a listener to report to.
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}
}
