/*
 * Sends a findStockList request through the GatewayMessage base class and reports the outcome to
 * an OnGatewayListener. createRequest turns mRequest into RequestParams, and parseSuccess reads a
 * reply body into a StockListRsp with Gson. parseFailure yields a StockListRsp with default
 * fields. onMsgSuccess or onMsgFailure then writes the status code into mResponse and picks the
 * listener callback.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class StockList extends GatewayMessage<StockListReq, StockListRsp> {
	public StockList() {
		super();
	}

	public StockList(StockListReq request, GatewayEnum.CallType callType,
			OnGatewayListener<StockListRsp> listener) {
		super(request, callType, listener);
	}

	public StockList(StockListReq request, int maxCount, int timeout,
			GatewayEnum.CallType callType, OnGatewayListener<StockListRsp> listener) {
		super(request, maxCount, timeout, callType, listener);
	}

	public StockList(StockListReq request, int retryCount,
			OnGatewayListener<StockListRsp> listener) {
		super(request, retryCount, listener);
	}

	public StockList(StockListReq request,
			OnGatewayListener<StockListRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// The map comes from StockListReq.toMap, so it already carries checkCode and has passed
		// through GatewayUtil.encodeDesMap.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected StockListRsp parseSuccess(String response) {
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		StockListRsp rsp = gson.fromJson(response, StockListRsp.class);
		return rsp;
	}

	@Override
	protected StockListRsp parseFailure(String response) {
		StockListRsp rsp = new StockListRsp();
		return rsp;
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// statusCode overwrites any code Gson read from the body, so isSuccess judges statusCode
		// alone. mResponse is used without a null check and must be set before this runs.
		mResponse.code = statusCode;
		if (null != mListener) {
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
		if (null != mListener) {
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
