/*
 * Sends an EmptyBarrelDetailReq through the GatewayMessage base and reports the outcome to a
 * listener. createRequest turns the request's map into RequestParams, and parseSuccess or
 * parseFailure produces the response object. The onMsg callbacks then stamp the status code on the
 * response and choose which listener method to call. The constructors only forward retry, timeout,
 * call type and listener to the base.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class EmptyBarrelDetail extends
		GatewayMessage<EmptyBarrelDetailReq, EmptyBarrelDetailRsp> {

	public EmptyBarrelDetail(EmptyBarrelDetailReq request, GatewayEnum.CallType type,
			OnGatewayListener<EmptyBarrelDetailRsp> listener) {
		super(request, type, listener);
	}

	public EmptyBarrelDetail(EmptyBarrelDetailReq request, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<EmptyBarrelDetailRsp> listener) {
		super(request, retryCount, retryTimeout, type, listener);
	}

	public EmptyBarrelDetail(EmptyBarrelDetailReq request, int retryCount,
			OnGatewayListener<EmptyBarrelDetailRsp> listener) {
		super(request, retryCount, listener);
	}

	public EmptyBarrelDetail(EmptyBarrelDetailReq request,
			OnGatewayListener<EmptyBarrelDetailRsp> listener) {
		super(request, listener);
	}

	public EmptyBarrelDetail() {
		super();
	}

	@Override
	protected RequestParams createRequest() {
		return (new RequestParams(mRequest.toMap()));
	}

	@Override
	protected EmptyBarrelDetailRsp parseSuccess(String content) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Gson throws on malformed JSON rather than returning a partial response.
		EmptyBarrelDetailRsp data = gson.fromJson(content,
				EmptyBarrelDetailRsp.class);
		return data;
	}

	@Override
	protected EmptyBarrelDetailRsp parseFailure(String content) {
		// A failed reply yields an empty response; this method sets no message on it.
		EmptyBarrelDetailRsp data = new EmptyBarrelDetailRsp();
		return data;
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// The status code passed in overwrites any code parsed from the body.
		// MessageResult.isSuccess on that code then decides between onSuccess and onFailure with
		// the response's message.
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
		mResponse.code = statusCode;

		if (mListener != null) {
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
	
}
