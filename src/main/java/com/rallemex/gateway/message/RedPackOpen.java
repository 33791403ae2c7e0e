/*
 * Sends a RedPackOpenReq through GatewayMessage and returns a RedPackOpenRsp to an
 * OnGatewayListener. The request is mapped to form parameters. A success body is decoded as JSON,
 * and a failure body becomes an empty response. Both callbacks write the status code into the
 * shared mResponse before calling the listener, so that field must already hold a response.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.RedPackOpenReq;
import com.rallemex.gateway.appBean.RedPackOpenRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class RedPackOpen extends GatewayMessage<RedPackOpenReq, RedPackOpenRsp> {

	public RedPackOpen() {
		super();
	}

	/**
	 * Passes its arguments unchanged to the matching base constructor.
	 */
	public RedPackOpen(RedPackOpenReq req, GatewayEnum.CallType type,
			OnGatewayListener<RedPackOpenRsp> listener) {
		super(req, type, listener);
	}

	public RedPackOpen(RedPackOpenReq req, int retryCount, int retryTimeout,
			GatewayEnum.CallType type, OnGatewayListener<RedPackOpenRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public RedPackOpen(RedPackOpenReq req, int retryCount,
			OnGatewayListener<RedPackOpenRsp> listener) {
		super(req, retryCount, listener);
	}

	public RedPackOpen(RedPackOpenReq req,
			OnGatewayListener<RedPackOpenRsp> listener) {
		super(req, listener);
	}

	/**
	 * The request parameters are built from mRequest.toMap() alone.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * A default Gson maps the JSON onto RedPackOpenRsp. It returns null for an empty body and
	 * throws JsonSyntaxException on malformed text.
	 */
	@Override
	protected RedPackOpenRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, RedPackOpenRsp.class);
	}

	/**
	 * Throws away the failure body and returns a new RedPackOpenRsp with default values.
	 */
	@Override
	protected RedPackOpenRsp parseFailure(String rspStr) {
		RedPackOpenRsp rsp = new RedPackOpenRsp();
		return rsp;
	}

	/**
	 * Any code from the body is overwritten by statusCode. MessageResult.isSuccess then chooses
	 * onSuccess with the response or onFailure with the code and mResponse.message. With no
	 * listener, the result is ignored.
	 */
	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			}else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	/**
	 * Always reports failure, using MessageResult.getDescribe for the message text.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
