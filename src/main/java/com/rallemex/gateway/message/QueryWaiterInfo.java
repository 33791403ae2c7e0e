/*
 * Sends a QueryWaiterInfoReq through the GatewayMessage base and returns a QueryWaiterInfoRsp to
 * an OnGatewayListener. The request is turned into form parameters. A success body is read as
 * JSON, and a failure body is replaced by an empty response. Both callbacks read the shared
 * mResponse field and write the status code into it, so mResponse must hold an object before
 * either callback runs.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryWaiterInfoReq;
import com.rallemex.gateway.queryBean.QueryWaiterInfoRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class QueryWaiterInfo extends GatewayMessage<QueryWaiterInfoReq, QueryWaiterInfoRsp> {

	public QueryWaiterInfo() {
		super();
	}

	/**
	 * Each overload passes its arguments unchanged to the matching GatewayMessage constructor.
	 */
	public QueryWaiterInfo(QueryWaiterInfoReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryWaiterInfoRsp> listener) {
		super(req, type, listener);
	}

	public QueryWaiterInfo(QueryWaiterInfoReq req, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<QueryWaiterInfoRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public QueryWaiterInfo(QueryWaiterInfoReq req, int retryCount,
			OnGatewayListener<QueryWaiterInfoRsp> listener) {
		super(req, retryCount, listener);
	}

	public QueryWaiterInfo(QueryWaiterInfoReq req,
			OnGatewayListener<QueryWaiterInfoRsp> listener) {
		super(req, listener);
	}

	/**
	 * Builds the parameters from the map that mRequest.toMap() returns, so only keys in that map
	 * are sent.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * A new default Gson maps the body onto QueryWaiterInfoRsp. An empty body gives null, and
	 * malformed JSON throws JsonSyntaxException.
	 */
	@Override
	protected QueryWaiterInfoRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, QueryWaiterInfoRsp.class);
	}

	/**
	 * Ignores the failure body and returns a new QueryWaiterInfoRsp with default field values.
	 */
	@Override
	protected QueryWaiterInfoRsp parseFailure(String rspStr) {
		QueryWaiterInfoRsp rsp = new QueryWaiterInfoRsp();
		return rsp;
	}

	/**
	 * The status code overwrites any code parsed from the body. MessageResult.isSuccess on that
	 * code then picks onSuccess with the whole response or onFailure with its message. With no
	 * listener, the result is dropped.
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
	 * Always reports failure, with text from MessageResult.getDescribe rather than from the
	 * response.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
