/*
 * Carries an EmptyBarrelInReq through the GatewayMessage base. createRequest wraps the request's
 * map in RequestParams. A successful reply is parsed with Gson, and a failed one becomes an empty
 * EmptyBarrelInRsp. The onMsg callbacks set the status code and pick the listener method, and each
 * constructor only forwards its arguments to the base.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class EmptyBarrelIn extends
		GatewayMessage<EmptyBarrelInReq, EmptyBarrelInRsp> {

	public EmptyBarrelIn(EmptyBarrelInReq request, GatewayEnum.CallType type,
			OnGatewayListener<EmptyBarrelInRsp> listener) {
		super(request, type, listener);
	}

	public EmptyBarrelIn(EmptyBarrelInReq request, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<EmptyBarrelInRsp> listener) {
		super(request, retryCount, retryTimeout, type, listener);
	}

	public EmptyBarrelIn(EmptyBarrelInReq request, int retryCount,
			OnGatewayListener<EmptyBarrelInRsp> listener) {
		super(request, retryCount, listener);
	}

	public EmptyBarrelIn(EmptyBarrelInReq request,
			OnGatewayListener<EmptyBarrelInRsp> listener) {
		super(request, listener);
	}

	public EmptyBarrelIn() {
		super();
	}

	@Override
	protected RequestParams createRequest() {
		return (new RequestParams(mRequest.toMap()));
	}

	@Override
	protected EmptyBarrelInRsp parseSuccess(String content) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Malformed JSON makes Gson throw instead of returning a response.
		EmptyBarrelInRsp data = gson.fromJson(content,
				EmptyBarrelInRsp.class);
		return data;
	}

	@Override
	protected EmptyBarrelInRsp parseFailure(String content) {
		EmptyBarrelInRsp data = new EmptyBarrelInRsp();
		return data;
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// The passed status code replaces any code read from the body, so success is judged by
		// MessageResult.isSuccess on that value alone.
		mResponse.code = statusCode;

		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		// Failures report the MessageResult.getDescribe text, not a server message, and the code
		// is stored even when there is no listener.
		mResponse.code = statusCode;

		if (mListener != null) {
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
