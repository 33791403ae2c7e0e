/*
 * Reports a barrel change alert through GatewayMessage. createRequest wraps the
 * BarrelChangeAlertReq map in RequestParams, and parseSuccess reads the JSON reply into a
 * BarrelChangeAlertRsp with Gson. parseFailure returns a blank response without reading the body.
 * The onMsg hooks both stamp the received status code into mResponse before notifying the
 * listener.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.BarrelChangeAlertReq;
import com.rallemex.gateway.terminalBean.BarrelChangeAlertRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

//////////////////////////////////////////////////
////
////	桶变化告警
////
/////////////////////////////////////////////////
public class BarrelChangeAlert extends GatewayMessage<BarrelChangeAlertReq, BarrelChangeAlertRsp> {

	public BarrelChangeAlert() {
		super();
	}

	public BarrelChangeAlert(BarrelChangeAlertReq request, GatewayEnum.CallType type, OnGatewayListener<BarrelChangeAlertRsp> listener) {
		// Constructors add nothing beyond passing their arguments to GatewayMessage.
		super(request, type, listener);
	}

	public BarrelChangeAlert(BarrelChangeAlertReq request, int retryCount, int retryInterval, GatewayEnum.CallType type, OnGatewayListener<BarrelChangeAlertRsp> listener) {
		super(request, retryCount, retryInterval, type, listener);
	}

	public BarrelChangeAlert(BarrelChangeAlertReq request, int retryCount, OnGatewayListener<BarrelChangeAlertRsp> listener) {
		super(request, retryCount, listener);
	}

	public BarrelChangeAlert(BarrelChangeAlertReq request, OnGatewayListener<BarrelChangeAlertRsp> listener) {
		super(request, listener);
	}

	// 初始化请求消息
	@Override
	protected RequestParams createRequest() {
		// Parameters are exactly what the request's toMap returns.
		return new RequestParams(mRequest.toMap());
	}

	// 解析服务器应答成功消息
	@Override
	protected BarrelChangeAlertRsp parseSuccess(String jsonRsp) {
		GsonBuilder gson = new GsonBuilder();
		// Keys with no matching field are dropped; a null or empty body gives null.
		BarrelChangeAlertRsp rsp = gson.create().fromJson(jsonRsp, BarrelChangeAlertRsp.class);
		return rsp;
	}

	// 解析服务器应答错误消息
	@Override
	protected BarrelChangeAlertRsp parseFailure(String jsonRsp) {
		// Only defaults reach the caller from a failed reply.
		return new BarrelChangeAlertRsp();
	}

	// 服务器应答成功
	@Override
	protected void onMsgSuccess(int statusCode) {
		// Overwriting code first means MessageResult judges statusCode, not the body's code.
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				// The body's message, possibly null, is passed with statusCode.
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	// 服务器应答错误
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			// A failed call reports the MessageResult description of statusCode.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
