/*
 * Runs one message-list query on the GatewayMessage base. createRequest turns the request's map
 * into loopj RequestParams, and parseSuccess or parseFailure builds a response from the reply
 * text. onMsgSuccess or onMsgFailure then writes the status code into mResponse and reports to the
 * listener. Both callbacks dereference mResponse, so it must be non-null when they run.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * <pre>
 * ************************************
 * 接口名称：获取店铺消息
  *************************************
  * </pre>
 */

public class QueryMessage extends GatewayMessage<QueryMessageReq, QueryMessageRsp>
{
	public QueryMessage(){
		super();
	}
	
	/**
	 * Each constructor only forwards its arguments to the base constructor with the same parameter
	 * list.
	 */
	public QueryMessage(QueryMessageReq req, GatewayEnum.CallType type, OnGatewayListener<QueryMessageRsp> listener){
		super(req, type, listener);
	}
	
	public QueryMessage(QueryMessageReq req, int maxRetryCount, int timeout, GatewayEnum.CallType type, OnGatewayListener<QueryMessageRsp> listener){
		super(req, maxRetryCount, timeout, type, listener);
	}
	
	public QueryMessage(QueryMessageReq req, int maxRetryCount, OnGatewayListener<QueryMessageRsp> listener){
		super(req, maxRetryCount, listener);
	}
	
	public QueryMessage(QueryMessageReq req, OnGatewayListener<QueryMessageRsp> listener){
		super(req, listener);
	}
	
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryMessageRsp parseSuccess(String content) {
		GsonBuilder builder = new GsonBuilder();
		// A new Gson is built on every call. Malformed JSON makes fromJson throw
		// JsonSyntaxException, which this method does not catch.
		return builder.create().fromJson(content, QueryMessageRsp.class);
	}

	@Override
	protected QueryMessageRsp parseFailure(String content) {
		// The body text is ignored and an empty response is returned, so the failure callback
		// takes its message from MessageResult rather than from the reply.
		return new QueryMessageRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// The status code passed in replaces any "code" parsed from the JSON. It must be set
		// before the isSuccess check, which reads it. If isSuccess rejects the code, the listener
		// gets that code together with the message parsed from the body.
		mResponse.code = statusCode;
		if(null != mListener){
			if(MessageResult.isSuccess(mResponse.code)){
				mListener.onSuccess(mResponse);
			}else{
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if(null != mListener){
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
