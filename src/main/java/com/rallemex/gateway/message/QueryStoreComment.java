/*
 * Queries the comment list for a store and passes the parsed QueryStoreCommentRsp to a listener.
 * Parameters are copied from the request bean's map. A success body is decoded with Gson, and a
 * failure produces an empty response object. onMsgSuccess tests the code with MessageResult before
 * choosing a callback, while onMsgFailure always reports failure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryStoreCommentReq;
import com.rallemex.gateway.queryBean.QueryStoreCommentRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询门店评论信息列表
 */

public class QueryStoreComment extends
		GatewayMessage<QueryStoreCommentReq, QueryStoreCommentRsp> {

	/**
	 * Builds a message without a request. createRequest dereferences mRequest, so one must be set
	 * before the message is sent.
	 */
	public QueryStoreComment() {
		super();
	}

	public QueryStoreComment(QueryStoreCommentReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryStoreCommentRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryStoreComment(QueryStoreCommentReq request, int retryCount,
			OnGatewayListener<QueryStoreCommentRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryStoreComment(QueryStoreCommentReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QueryStoreCommentRsp> listener) {
		super(request, callType, listener);
	}

	public QueryStoreComment(QueryStoreCommentReq request,
			OnGatewayListener<QueryStoreCommentRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryStoreCommentRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		// With default Gson settings, JSON keys must match the field names exactly. A null jsonRsp
		// yields null instead of a response object.
		return builder.create().fromJson(jsonRsp, QueryStoreCommentRsp.class);
	}

	@Override
	protected QueryStoreCommentRsp parseFailure(String jsonRsp) {
		return new QueryStoreCommentRsp();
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
