/*
 * Supplies the request and reply hooks of GatewayMessage for UserCardCheckReq and
 * UserCardCheckRsp. The request is flattened into form parameters and a success body is decoded
 * from JSON, while the failure parser ignores its text and returns an empty response. Both
 * completion hooks write the status code into the inherited mResponse before the optional listener
 * hears of it.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.UserCardCheckReq;
import com.rallemex.gateway.userBean.UserCardCheckRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class UserCardCheck extends GatewayMessage<UserCardCheckReq,UserCardCheckRsp>{
	public UserCardCheck() {
		super();
	}

	public UserCardCheck(UserCardCheckReq request, int retryCount,
			int timeoutMs, GatewayEnum.CallType callType,
			OnGatewayListener<UserCardCheckRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public UserCardCheck(UserCardCheckReq request, int retryCount,
			OnGatewayListener<UserCardCheckRsp> listener) {
		super(request, retryCount, listener);
	}

	public UserCardCheck(UserCardCheckReq request, GatewayEnum.CallType callType,
			OnGatewayListener<UserCardCheckRsp> listener) {
		super(request, callType, listener);
	}

	public UserCardCheck(UserCardCheckReq request,
			OnGatewayListener<UserCardCheckRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// Each map entry from toMap becomes one request parameter.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected UserCardCheckRsp parseSuccess(String response) {
		// Default Gson: unknown JSON fields are skipped and malformed text throws
		// JsonSyntaxException.
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		return gson.fromJson(response, UserCardCheckRsp.class);
	}

	@Override
	protected UserCardCheckRsp parseFailure(String response) {
		// The body is ignored, so every field of the result keeps its default value.
		return new UserCardCheckRsp();
	}
	
	@Override
	protected void onMsgSuccess(int statusCode) {
		// Overwriting first means isSuccess judges the status code, not any code decoded from the
		// body.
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
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}

}
