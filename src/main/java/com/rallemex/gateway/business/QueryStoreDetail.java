/*
 * Runs the store-detail query through GatewayMessage and reports the result to a listener. The
 * request's toMap output becomes the RequestParams, a reply body is mapped into
 * QueryStoreDetailRsp by Gson, and a failed call yields an empty response instead. The two onMsg
 * methods then write the status code onto mResponse and choose onSuccess or onFailure.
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
 * 查询商户详情消息
 */
public class QueryStoreDetail extends GatewayMessage<QueryStoreDetailReq, QueryStoreDetailRsp> {
	public QueryStoreDetail(QueryStoreDetailReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType, OnGatewayListener<QueryStoreDetailRsp> listener) {
		super(request, retryCount, retryTimeout, callType, listener);
	}
	public QueryStoreDetail(QueryStoreDetailReq request,int retry, OnGatewayListener<QueryStoreDetailRsp> listener) {
		super(request, retry, listener);
	}
	public QueryStoreDetail(QueryStoreDetailReq request, OnGatewayListener<QueryStoreDetailRsp> listener) {
		super(request, listener);
	}
	public QueryStoreDetail(QueryStoreDetailReq request, GatewayEnum.CallType callType, OnGatewayListener<QueryStoreDetailRsp> listener) {
		super(request, callType, listener);
	}
	public QueryStoreDetail(){}
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryStoreDetailRsp parseSuccess(String jsonRsp) {
		GsonBuilder mGsonBuilder = new GsonBuilder();
		Gson mGson = mGsonBuilder.create();
		return mGson.fromJson(jsonRsp, QueryStoreDetailRsp.class);
	}
	@Override
	protected QueryStoreDetailRsp parseFailure(String jsonRsp) {
		return new QueryStoreDetailRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// statusCode overwrites any code parsed from the body, so isSuccess judges statusCode
		// while a failure still reports the body's message; mResponse must be non-null here, since
		// it is written before any check.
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
		// On this path the listener gets MessageResult's description of the code rather than any
		// message from a reply body.
		mResponse.code = statusCode;
		if(mListener != null) {
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
