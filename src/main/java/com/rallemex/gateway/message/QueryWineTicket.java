/*
 * Sends a QueryWineTicketReq through the GatewayMessage base and returns a QueryWineTicketRsp to
 * the listener. The request is expanded into form parameters. A success body is read with Gson,
 * and a failure body is swapped for an empty response. Each callback writes the status code into
 * the shared mResponse before choosing a listener method, which requires mResponse to be non-null
 * at that point.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryWineTicketReq;
import com.rallemex.gateway.queryBean.QueryWineTicketRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class QueryWineTicket extends GatewayMessage<QueryWineTicketReq, QueryWineTicketRsp> {

	public QueryWineTicket() {
		super();
	}

	/**
	 * Delegates unchanged to the base constructor with the same parameter list.
	 */
	public QueryWineTicket(QueryWineTicketReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineTicketRsp> listener) {
		super(req, type, listener);
	}

	public QueryWineTicket(QueryWineTicketReq req, int retryCount,
			int retryTimeout, GatewayEnum.CallType type,
			OnGatewayListener<QueryWineTicketRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public QueryWineTicket(QueryWineTicketReq req, int retryCount,
			OnGatewayListener<QueryWineTicketRsp> listener) {
		super(req, retryCount, listener);
	}

	public QueryWineTicket(QueryWineTicketReq req,
			OnGatewayListener<QueryWineTicketRsp> listener) {
		super(req, listener);
	}

	/**
	 * Each entry of mRequest.toMap() becomes one request parameter, and nothing else is added.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * A default Gson reads the body into QueryWineTicketRsp. It returns null for an empty body and
	 * throws JsonSyntaxException for malformed JSON.
	 */
	@Override
	protected QueryWineTicketRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, QueryWineTicketRsp.class);
	}

	/**
	 * The body is not read. A new QueryWineTicketRsp with default values is returned.
	 */
	@Override
	protected QueryWineTicketRsp parseFailure(String rspStr) {
		QueryWineTicketRsp rsp = new QueryWineTicketRsp();
		return rsp;
	}

	/**
	 * Replaces the body's code with statusCode, then lets MessageResult.isSuccess decide between
	 * onSuccess with the response and onFailure with the code and mResponse.message. The outcome
	 * is dropped when mListener is null.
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
	 * Always calls onFailure, taking its message from MessageResult.getDescribe for the code.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
