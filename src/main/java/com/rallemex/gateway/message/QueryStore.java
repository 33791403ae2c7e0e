/*
 * Requests the store information list and returns it as a QueryStoreRsp to an OnGatewayListener.
 * createRequest supplies the parameters from the request bean. parseSuccess reads JSON with Gson,
 * and parseFailure yields an empty object. The code passed to the callbacks is written to
 * mResponse, and its value decides between onSuccess and onFailure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryStoreReq;
import com.rallemex.gateway.queryBean.QueryStoreRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询门店信息列表
 */

public class QueryStore extends GatewayMessage<QueryStoreReq, QueryStoreRsp> {

	public QueryStore() {
		super();
	}

	public QueryStore(QueryStoreReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryStoreRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryStore(QueryStoreReq request, int retryCount,
			OnGatewayListener<QueryStoreRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryStore(QueryStoreReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QueryStoreRsp> listener) {
		super(request, callType, listener);
	}

	public QueryStore(QueryStoreReq request,
			OnGatewayListener<QueryStoreRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryStoreRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryStoreRsp.class);
	}

	@Override
	protected QueryStoreRsp parseFailure(String jsonRsp) {
		return new QueryStoreRsp();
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
		// Unlike onMsgSuccess, this method makes no success check. Every code arriving here is
		// reported through onFailure.
		mResponse.code = code;
		if (mListener != null) {
			// The text is looked up from the code with MessageResult.getDescribe rather than taken
			// from mResponse.message.
			mListener.onFailure(code, MessageResult.getDescribe(code));
		}
	}
}
