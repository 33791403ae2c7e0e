/*
 * Sends a ReportBDIdReq through GatewayMessage and returns the reply as a BaseResponse, with no
 * request-specific response class. The request is flattened to form parameters. A success body is
 * parsed from JSON, and a failure body becomes an empty BaseResponse. Both callbacks write the
 * status code into the shared mResponse before notifying the listener, so mResponse must be set
 * first.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.ReportBDIdReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class ReportBDId extends GatewayMessage<ReportBDIdReq, BaseResponse> {

	public ReportBDId() {
		super();
	}

	/**
	 * Hands its arguments unchanged to the matching GatewayMessage constructor.
	 */
	public ReportBDId(ReportBDIdReq req, GatewayEnum.CallType type,
			OnGatewayListener<BaseResponse> listener) {
		super(req, type, listener);
	}

	public ReportBDId(ReportBDIdReq req, int retryCount, int retryTimeout,
			GatewayEnum.CallType type, OnGatewayListener<BaseResponse> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public ReportBDId(ReportBDIdReq req, int retryCount,
			OnGatewayListener<BaseResponse> listener) {
		super(req, retryCount, listener);
	}

	public ReportBDId(ReportBDIdReq req,
			OnGatewayListener<BaseResponse> listener) {
		super(req, listener);
	}

	/**
	 * The parameters come only from the map that mRequest.toMap() returns.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * A default Gson reads the body as BaseResponse, so JSON fields that BaseResponse lacks are
	 * skipped. An empty body gives null.
	 */
	@Override
	protected BaseResponse parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		return gson.fromJson(rspStr, BaseResponse.class);
	}

	/**
	 * Ignores the failure body and returns a new BaseResponse with default values.
	 */
	@Override
	protected BaseResponse parseFailure(String rspStr) {
		BaseResponse rsp = new BaseResponse();
		return rsp;
	}

	/**
	 * Overwrites the parsed code with statusCode. MessageResult.isSuccess then picks onSuccess
	 * with the response or onFailure with the code and mResponse.message. Nothing is reported
	 * without a listener.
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
	 * Always takes the failure callback, describing the code via MessageResult.getDescribe.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
