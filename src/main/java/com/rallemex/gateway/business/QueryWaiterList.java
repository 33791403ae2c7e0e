/*
 * Runs the waiter-list query through GatewayMessage and delivers the outcome to a listener.
 * RequestParams come from the request's toMap result, a successful body is parsed by Gson into
 * QueryWaiterListRsp, and a failed call gets a blank QueryWaiterListRsp instead. The onMsg methods
 * set mResponse.code to the status code and then call onSuccess or onFailure.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询服务员列表消息
 */
public class QueryWaiterList extends GatewayMessage<QueryWaiterListReq, QueryWaiterListRsp> {
	public QueryWaiterList(QueryWaiterListReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType,
						   OnGatewayListener<QueryWaiterListRsp> listener) {
		super(request, retryCount, retryTimeout, callType, listener);
	}
	public QueryWaiterList(QueryWaiterListReq request, int retry, OnGatewayListener<QueryWaiterListRsp> listener) {
		super(request, retry, listener);
	}
	public QueryWaiterList(QueryWaiterListReq request, OnGatewayListener<QueryWaiterListRsp> listener) {
		super(request, listener);
	}
	public QueryWaiterList(QueryWaiterListReq request, GatewayEnum.CallType callType, OnGatewayListener<QueryWaiterListRsp> listener) {
		super(request, callType, listener);
	}
	public QueryWaiterList(){}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryWaiterListRsp parseSuccess(String jsonRsp) {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		Gson mGson = mGsonBuilder.create();
		return mGson.fromJson(jsonRsp, QueryWaiterListRsp.class);
	}

	@Override
	protected QueryWaiterListRsp parseFailure(String jsonRsp) {
		return new QueryWaiterListRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// The status code replaces whatever code the body carried, so isSuccess tests statusCode
		// while onFailure still receives the body's message; mResponse must be non-null by now.
		mResponse.code = statusCode;
		if(mListener != null) {
			if(MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if(mListener != null) {
			// The text passed on is MessageResult's description of statusCode; no body content is
			// consulted.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
