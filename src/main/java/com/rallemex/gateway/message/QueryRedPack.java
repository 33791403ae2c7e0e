/*
 * Fetches the recharge red-pack list and hands the result to a listener. Request fields become
 * form parameters, a success body is mapped with Gson onto QueryRedPackRsp, and a failure body is
 * replaced by an empty response. The callbacks stamp the code onto mResponse first, then notify
 * the listener according to that code.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryRedPackReq;
import com.rallemex.gateway.queryBean.QueryRedPackRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询充值红包列表
 */

public class QueryRedPack extends
		GatewayMessage<QueryRedPackReq, QueryRedPackRsp> {

	public QueryRedPack() {
		super();
	}

	public QueryRedPack(QueryRedPackReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryRedPackRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryRedPack(QueryRedPackReq request, int retryCount,
			OnGatewayListener<QueryRedPackRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryRedPack(QueryRedPackReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QueryRedPackRsp> listener) {
		super(request, callType, listener);
	}

	public QueryRedPack(QueryRedPackReq request,
			OnGatewayListener<QueryRedPackRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryRedPackRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryRedPackRsp.class);
	}

	@Override
	protected QueryRedPackRsp parseFailure(String jsonRsp) {
		return new QueryRedPackRsp();
	}

	@Override
	protected void onMsgSuccess(int code) {
		mResponse.code = code;
		// With no listener the code is still recorded on mResponse, but nobody is notified.
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				// A reply that reached onMsgSuccess can still carry a failing business code. In
				// that case the text comes from the response body's message field, not from
				// MessageResult.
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
