/*
 * Runs a wine-code query through GatewayMessage, turning a QueryWineCodeReq into form parameters
 * and a reply into a QueryWineCodeRsp for the listener. Success bodies are parsed as JSON, and
 * failure bodies become an empty response. The two callbacks then write the status code into the
 * shared mResponse and choose the listener method. mResponse must already be set when they run, or
 * they throw NullPointerException.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryWineCodeReq;
import com.rallemex.gateway.queryBean.QueryWineCodeRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class QueryWineCode extends GatewayMessage<QueryWineCodeReq, QueryWineCodeRsp> {

	public QueryWineCode() {
		super();
	}

	/**
	 * Forwards the request, call type and listener unchanged to the base constructor.
	 */
	public QueryWineCode(QueryWineCodeReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineCodeRsp> listener) {
		super(req, type, listener);
	}

	public QueryWineCode(QueryWineCodeReq req, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineCodeRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public QueryWineCode(QueryWineCodeReq req, int retryCount,
			OnGatewayListener<QueryWineCodeRsp> listener) {
		super(req, retryCount, listener);
	}

	public QueryWineCode(QueryWineCodeReq req,
			OnGatewayListener<QueryWineCodeRsp> listener) {
		super(req, listener);
	}

	/**
	 * Only the keys in the map from mRequest.toMap() end up in the request parameters.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * Deserializes with a default Gson. Unknown JSON fields are skipped, an empty body returns
	 * null, and bad JSON throws JsonSyntaxException.
	 */
	@Override
	protected QueryWineCodeRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, QueryWineCodeRsp.class);
	}

	/**
	 * Discards the body and hands back a new QueryWineCodeRsp with default values.
	 */
	@Override
	protected QueryWineCodeRsp parseFailure(String rspStr) {
		QueryWineCodeRsp rsp = new QueryWineCodeRsp();
		return rsp;
	}

	/**
	 * Any code that Gson read from the body is replaced by statusCode. For example, if isSuccess
	 * rejects that code, the listener gets onFailure with the code and mResponse.message instead
	 * of onSuccess.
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
	 * The failure text comes from MessageResult.getDescribe for the code, not from
	 * mResponse.message.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
