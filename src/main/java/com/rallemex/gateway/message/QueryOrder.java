/*
 * Requests the order information list over the gateway and returns it to a listener as a
 * QueryOrderRsp. The parameters come straight from the request bean's map, and the reply body is
 * read with Gson. The code handed to onMsgSuccess or onMsgFailure decides which listener method
 * fires.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryOrderReq;
import com.rallemex.gateway.queryBean.QueryOrderRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询订单信息列表
 */

public class QueryOrder extends GatewayMessage<QueryOrderReq, QueryOrderRsp> {

	public QueryOrder() {
		super();
	}

	public QueryOrder(QueryOrderReq request, int retryCount, int retryInterval,
			GatewayEnum.CallType callType, OnGatewayListener<QueryOrderRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryOrder(QueryOrderReq request, int retryCount,
			OnGatewayListener<QueryOrderRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryOrder(QueryOrderReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QueryOrderRsp> listener) {
		super(request, callType, listener);
	}

	public QueryOrder(QueryOrderReq request,
			OnGatewayListener<QueryOrderRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryOrderRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryOrderRsp.class);
	}

	@Override
	protected QueryOrderRsp parseFailure(String jsonRsp) {
		// The failure body is ignored. An empty QueryOrderRsp is returned so that onMsgFailure
		// still has an object to write the code into, while its message stays unset.
		return new QueryOrderRsp();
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
