/*
 * Wraps a QueryWineobtainReq as a GatewayMessage whose reply is a QueryWineobtainRsp delivered to
 * an OnGatewayListener. The request becomes form parameters. A success body is decoded from JSON,
 * and a failure body is replaced by an empty response. Both callbacks stamp the status code into
 * the shared mResponse and then notify the listener, so mResponse must be set before either one is
 * invoked.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryWineobtainReq;
import com.rallemex.gateway.queryBean.QueryWineobtainRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class QueryWineobtain extends GatewayMessage<QueryWineobtainReq, QueryWineobtainRsp> {

	public QueryWineobtain() {
		super();
	}

	/**
	 * Each overload forwards its arguments unchanged to the GatewayMessage constructor of the same
	 * shape.
	 */
	public QueryWineobtain(QueryWineobtainReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineobtainRsp> listener) {
		super(req, type, listener);
	}

	public QueryWineobtain(QueryWineobtainReq req, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineobtainRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public QueryWineobtain(QueryWineobtainReq req, int retryCount,
			OnGatewayListener<QueryWineobtainRsp> listener) {
		super(req, retryCount, listener);
	}

	public QueryWineobtain(QueryWineobtainReq req,
			OnGatewayListener<QueryWineobtainRsp> listener) {
		super(req, listener);
	}

	/**
	 * Uses only the map returned by mRequest.toMap(), so omitted fields are simply absent from the
	 * request.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * Parses with a freshly built default Gson. An empty body returns null, and invalid JSON
	 * throws JsonSyntaxException.
	 */
	@Override
	protected QueryWineobtainRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, QueryWineobtainRsp.class);
	}

	/**
	 * Skips the body entirely and returns a new QueryWineobtainRsp with default field values.
	 */
	@Override
	protected QueryWineobtainRsp parseFailure(String rspStr) {
		QueryWineobtainRsp rsp = new QueryWineobtainRsp();
		return rsp;
	}

	/**
	 * The transport statusCode replaces any parsed code. The listener then gets onSuccess with the
	 * response when MessageResult.isSuccess accepts it, and otherwise onFailure with the code and
	 * mResponse.message.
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
	 * Always reports failure, with the description that MessageResult.getDescribe gives for the
	 * code.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
