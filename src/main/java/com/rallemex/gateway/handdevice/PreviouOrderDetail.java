/*
 * Sends a paged order-detail query and reports the result to a listener. createRequest turns the
 * request's encoded map into loopj RequestParams. A successful body is parsed by Gson into a
 * detail response, while a failure body is ignored and replaced by an empty response. The two
 * onMsg callbacks then write the status code into the held response and choose between onSuccess
 * and onFailure. All constructors only pass their arguments to GatewayMessage.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/** 订单明细 */
public class PreviouOrderDetail extends GatewayMessage<PreviouOrderDetailReq, PreviouOrderDetailRsp> {

	public PreviouOrderDetail() {
	}

	/**
	 * 指定呼叫类型和监听器
	 * 
	 * @param request
	 * @param callType
	 * @param listener
	 */
	public PreviouOrderDetail(PreviouOrderDetailReq request, GatewayEnum.CallType callType,
			OnGatewayListener<PreviouOrderDetailRsp> listener) {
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
	public PreviouOrderDetail(PreviouOrderDetailReq request, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<PreviouOrderDetailRsp> listener) {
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
	public PreviouOrderDetail(PreviouOrderDetailReq request, int retryCount,
			OnGatewayListener<PreviouOrderDetailRsp> listener) {
		super(request, retryCount, listener);
	}

	/**
	 * 构建使用监听接口
	 * 
	 * @param request
	 * @param listener
	 */
	public PreviouOrderDetail(PreviouOrderDetailReq request,
			OnGatewayListener<PreviouOrderDetailRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected PreviouOrderDetailRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, PreviouOrderDetailRsp.class);
	}

	@Override
	protected PreviouOrderDetailRsp parseFailure(String jsonRsp) {
		return new PreviouOrderDetailRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// The code from the parsed body is overwritten by statusCode before the check. So
		// isSuccess judges statusCode, and a failing case reports that code together with the
		// message taken from the body.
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
			mListener.onFailure(statusCode,
					MessageResult.getDescribe(statusCode));
		}
	}

}
