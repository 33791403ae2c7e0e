/*
 * Sends an RFID lookup and reports the result to a listener. The request's encoded map becomes
 * loopj RequestParams, and a successful body is parsed by Gson into an RFID response, while a
 * failure body is replaced by an empty one. onMsgSuccess writes statusCode into that response and
 * lets MessageResult.isSuccess choose onSuccess or onFailure. onMsgFailure reports the status code
 * with its MessageResult description. With no listener set, neither callback reports anything.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/** RFID查询 */
public class RFIDGet extends GatewayMessage<RFIDGetReq, RFIDGetRsp> {

	public RFIDGet() {
	}

	/**
	 * 指定呼叫类型和监听器
	 * 
	 * @param request
	 * @param callType
	 * @param listener
	 */
	public RFIDGet(RFIDGetReq request, GatewayEnum.CallType callType, OnGatewayListener<RFIDGetRsp> listener) {
		super(request, callType, listener);

	}

	/**
	 * 指定重试次数和重试间隔
	 * 
	 * @param request
	 * @param retryCount
	 *            重试次数
	 * @param retryTimeout
	 *            重试间隔
	 * @param listener
	 */
	public RFIDGet(RFIDGetReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<RFIDGetRsp> listener) {
		super(request, retryCount, retryTimeout, type, listener);
	}

	/**
	 * 指定重试次数
	 * 
	 * @param request
	 * @param retryCount
	 *            重试次数
	 * @param listener
	 */
	public RFIDGet(RFIDGetReq request, int retryCount, OnGatewayListener<RFIDGetRsp> listener) {
		super(request, retryCount, listener);
	}

	/**
	 * 构建使用监听接口
	 * 
	 * @param request
	 * @param listener
	 */
	public RFIDGet(RFIDGetReq request, OnGatewayListener<RFIDGetRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected RFIDGetRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		// A fresh default Gson is made per call, so only the field names and @SerializedName marks
		// of RFIDGetRsp decide what is filled.
		return builder.create().fromJson(jsonRsp, RFIDGetRsp.class);
	}
	
	@Override
	protected RFIDGetRsp parseFailure(String jsonRsp) {
		return new RFIDGetRsp();
	}
	
	@Override
	protected void onMsgSuccess(int statusCode) {
		// The status code replaces the parsed code before the check, so the decision follows
		// statusCode, while the failure message still comes from the body.
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			}else{
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}
	
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			// The text comes from MessageResult.getDescribe, because the failure body was dropped
			// in parseFailure.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
	
}
