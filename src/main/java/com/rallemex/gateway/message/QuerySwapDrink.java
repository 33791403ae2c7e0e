/*
 * Sends a drink-exchange pickup query and reports the reply to a listener. The request bean is
 * turned into parameters, and the JSON answer is decoded into QuerySwapDrinkRsp, or replaced by an
 * empty one on failure. Each callback first sets mResponse.code, then fires onSuccess only when
 * MessageResult.isSuccess accepts that code.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QuerySwapDrinkReq;
import com.rallemex.gateway.queryBean.QuerySwapDrinkRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 询问兑饮提货
 */

public class QuerySwapDrink extends
		GatewayMessage<QuerySwapDrinkReq, QuerySwapDrinkRsp> {

	public QuerySwapDrink() {
		super();
	}

	/**
	 * This is the most general form: every argument goes to GatewayMessage unchanged. The shorter
	 * constructors below pass fewer of them.
	 */
	public QuerySwapDrink(QuerySwapDrinkReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QuerySwapDrinkRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QuerySwapDrink(QuerySwapDrinkReq request, int retryCount,
			OnGatewayListener<QuerySwapDrinkRsp> listener) {
		super(request, retryCount, listener);
	}

	public QuerySwapDrink(QuerySwapDrinkReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QuerySwapDrinkRsp> listener) {
		super(request, callType, listener);
	}

	public QuerySwapDrink(QuerySwapDrinkReq request,
			OnGatewayListener<QuerySwapDrinkRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// Builds new parameters on every call from the current request bean, so changes made to
		// the bean before this runs are included.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QuerySwapDrinkRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QuerySwapDrinkRsp.class);
	}

	@Override
	protected QuerySwapDrinkRsp parseFailure(String jsonRsp) {
		return new QuerySwapDrinkRsp();
	}

	@Override
	protected void onMsgSuccess(int code) {
		mResponse.code = code;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int code) {
		mResponse.code = code;
		if (mListener != null) {
			mListener.onFailure(code, MessageResult.getDescribe(code));
		}
	}
}
