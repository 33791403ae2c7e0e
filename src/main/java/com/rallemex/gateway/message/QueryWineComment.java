/*
 * Carries a QueryWineCommentReq to the gateway via GatewayMessage and returns a
 * QueryWineCommentRsp to an OnGatewayListener. createRequest flattens the request into parameters.
 * parseSuccess decodes JSON, and parseFailure yields an empty response. onMsgSuccess and
 * onMsgFailure both write the status code into the shared mResponse before notifying the listener,
 * so that field has to hold a response object by the time either is called.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryWineCommentReq;
import com.rallemex.gateway.queryBean.QueryWineCommentRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class QueryWineComment extends GatewayMessage<QueryWineCommentReq, QueryWineCommentRsp> {

	public QueryWineComment() {
		super();
	}

	/**
	 * Passes its arguments straight to the matching GatewayMessage constructor.
	 */
	public QueryWineComment(QueryWineCommentReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineCommentRsp> listener) {
		super(req, type, listener);
	}

	public QueryWineComment(QueryWineCommentReq req, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineCommentRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public QueryWineComment(QueryWineCommentReq req, int retryCount,
			OnGatewayListener<QueryWineCommentRsp> listener) {
		super(req, retryCount, listener);
	}

	public QueryWineComment(QueryWineCommentReq req,
			OnGatewayListener<QueryWineCommentRsp> listener) {
		super(req, listener);
	}

	/**
	 * The parameters are exactly the entries of mRequest.toMap(), so any field the map leaves out
	 * is not sent.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * Builds a plain Gson each call and maps the body onto QueryWineCommentRsp. An empty string
	 * returns null, and malformed input throws JsonSyntaxException.
	 */
	@Override
	protected QueryWineCommentRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, QueryWineCommentRsp.class);
	}

	/**
	 * Ignores the response text and returns a new QueryWineCommentRsp with default field values.
	 */
	@Override
	protected QueryWineCommentRsp parseFailure(String rspStr) {
		QueryWineCommentRsp rsp = new QueryWineCommentRsp();
		return rsp;
	}

	/**
	 * statusCode overwrites whatever code came from the body. MessageResult.isSuccess on it then
	 * sends either the full response to onSuccess or the code and message to onFailure. With no
	 * listener, nothing is reported.
	 */
	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			}else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	/**
	 * Always takes the failure path, describing the code through MessageResult.getDescribe.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
