/*
 * Sends a paged order-list query and reports the outcome to a listener. The request's encoded map
 * becomes loopj RequestParams, and a successful body is parsed by Gson into a list response. A
 * failure body is dropped in favour of an empty response. onMsgSuccess decides between onSuccess
 * and onFailure from the code already held in the response. onMsgFailure stores the status code
 * and reports it with its MessageResult description.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/** 订单列表 */
public class PreviouOrderList extends GatewayMessage<PreviouOrderListReq, PreviouOrderListRsp> {

	public PreviouOrderList() {
	}

	/**
	 * 指定呼叫类型和监听器
	 * 
	 * @param request
	 * @param callType
	 * @param listener
	 */
	public PreviouOrderList(PreviouOrderListReq request, GatewayEnum.CallType callType,
			OnGatewayListener<PreviouOrderListRsp> listener) {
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
	public PreviouOrderList(PreviouOrderListReq request, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<PreviouOrderListRsp> listener) {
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
	public PreviouOrderList(PreviouOrderListReq request, int retryCount,
			OnGatewayListener<PreviouOrderListRsp> listener) {
		super(request, retryCount, listener);
	}

	/**
	 * 构建使用监听接口
	 * 
	 * @param request
	 * @param listener
	 */
	public PreviouOrderList(PreviouOrderListReq request,
			OnGatewayListener<PreviouOrderListRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected PreviouOrderListRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, PreviouOrderListRsp.class);
	}

	@Override
	protected PreviouOrderListRsp parseFailure(String jsonRsp) {
		// The body is not read, so the listener's failure text comes from
		// MessageResult.getDescribe and not from the server.
		return new PreviouOrderListRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// statusCode is not used here. The check rests on whatever code mResponse already holds,
		// so a body whose code fails isSuccess goes to onFailure with the body's message.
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
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(statusCode,
					MessageResult.getDescribe(statusCode));
		}
	}

}
