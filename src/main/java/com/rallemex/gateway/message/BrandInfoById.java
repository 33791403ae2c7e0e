/*
 * Queries a brand's product list through GatewayMessage. The BrandInfoByIdReq map becomes the
 * RequestParams, and a successful reply is parsed into BrandInfoByIdRsp with Gson. An error reply
 * yields a blank response. The onMsg hooks copy the status code into mResponse and then call the
 * listener's onSuccess or onFailure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoByIdReq;
import com.rallemex.gateway.appBean.BrandInfoByIdRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 品牌产品列表查询
 */
public class BrandInfoById extends GatewayMessage<BrandInfoByIdReq, BrandInfoByIdRsp> {

	public BrandInfoById() {
		super();
	}

	public BrandInfoById(BrandInfoByIdReq request, GatewayEnum.CallType type, OnGatewayListener<BrandInfoByIdRsp> listener) {
		// Forwards its arguments to GatewayMessage without change.
		super(request, type, listener);
	}

	public BrandInfoById(BrandInfoByIdReq request, int retryCount, int retryInterval, GatewayEnum.CallType type, OnGatewayListener<BrandInfoByIdRsp> listener) {
		super(request, retryCount, retryInterval, type, listener);
	}

	public BrandInfoById(BrandInfoByIdReq request, int retryCount, OnGatewayListener<BrandInfoByIdRsp> listener) {
		super(request, retryCount, listener);
	}

	public BrandInfoById(BrandInfoByIdReq request, OnGatewayListener<BrandInfoByIdRsp> listener) {
		super(request, listener);
	}

	// 初始化请求消息
	@Override
	protected RequestParams createRequest() {
		// The request's own toMap decides every parameter sent.
		return new RequestParams(mRequest.toMap());
	}

	// 解析服务器应答成功消息
	@Override
	protected BrandInfoByIdRsp parseSuccess(String jsonRsp) {
		GsonBuilder gson = new GsonBuilder();
		// Unmatched JSON keys are ignored and missing ones leave defaults.
		BrandInfoByIdRsp rsp = gson.create().fromJson(jsonRsp, BrandInfoByIdRsp.class);
		return rsp;
	}

	// 解析服务器应答错误消息
	@Override
	protected BrandInfoByIdRsp parseFailure(String jsonRsp) {
		// No attempt is made to read an error body.
		return new BrandInfoByIdRsp();
	}

	// 服务器应答成功
	@Override
	protected void onMsgSuccess(int statusCode) {
		// statusCode overrides any parsed code before the success check.
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				// The listener receives statusCode with the message parsed from the body.
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	// 服务器应答错误
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			// Failure text comes from MessageResult for the status code.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
