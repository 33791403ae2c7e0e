package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/** 订单出库 */
public class OrderStockOut extends GatewayMessage<OrderStockOutReq, OrderStockOutRsp> {

	public OrderStockOut() {
	}

	/**
	 * 指定呼叫类型和监听器
	 * 
	 * @param request
	 * @param callType
	 * @param listener
	 */
	public OrderStockOut(OrderStockOutReq request, GatewayEnum.CallType callType,
			OnGatewayListener<OrderStockOutRsp> listener) {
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
	public OrderStockOut(OrderStockOutReq request, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<OrderStockOutRsp> listener) {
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
	public OrderStockOut(OrderStockOutReq request, int retryCount,
			OnGatewayListener<OrderStockOutRsp> listener) {
		super(request, retryCount, listener);
	}

	/**
	 * 构建使用监听接口
	 * 
	 * @param request
	 * @param listener
	 */
	public OrderStockOut(OrderStockOutReq request,
			OnGatewayListener<OrderStockOutRsp> listener) {
		super(request, listener);
	}

	/**
	 * The parameters come from the request's toMap, which already holds the checkCode made in the
	 * request constructor.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected OrderStockOutRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, OrderStockOutRsp.class);
	}

	/**
	 * The body is ignored. An empty response is returned so onMsgFailure can set its code without
	 * a null check.
	 */
	@Override
	protected OrderStockOutRsp parseFailure(String jsonRsp) {
		return new OrderStockOutRsp();
	}

	/**
	 * Only the success code reaches onSuccess, as in the detail, list and RFID messages; the rest
	 * go to onFailure with the body's message.
	 */
	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	/**
	 * The listener gets the MessageResult description of statusCode, not a message from the body.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(statusCode,
					MessageResult.getDescribe(statusCode));
		}
	}

}
