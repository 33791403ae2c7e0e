/*
 * Gateway message that asks for the ad resources of a store. createRequest turns the
 * QueryAdResourceReq into HTTP form parameters through its toMap, and parseSuccess maps the reply
 * body into a QueryAdResourceRsp with Gson. The onMsg callbacks then route the stored mResponse to
 * the listener. The constructors only forward the request, retry and delay counts, call type and
 * listener to GatewayMessage.
 */
package com.rallemex.gateway.adbean;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询广告资源
 */
public class QueryAdResource extends
		GatewayMessage<QueryAdResourceReq, QueryAdResourceRsp> {

	public QueryAdResource() {
	}

	public QueryAdResource(QueryAdResourceReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryAdResourceRsp> listener) {
		super(req, type, listener);
	}

	public QueryAdResource(QueryAdResourceReq req, int retryTimes,
			int delayTime, GatewayEnum.CallType type, OnGatewayListener<QueryAdResourceRsp> listener) {
		super(req, retryTimes, delayTime, type, listener);
	}
	
	public QueryAdResource(QueryAdResourceReq req, int retryTimes, OnGatewayListener<QueryAdResourceRsp> listener)
    {
        super(req, retryTimes, listener);
    }

    public QueryAdResource(QueryAdResourceReq req,
                             OnGatewayListener<QueryAdResourceRsp> listener)
    {
        super(req, listener);
    }

	@Override
	protected RequestParams createRequest() {
		RequestParams params = new RequestParams(mRequest.toMap());
		return params;
	}

	@Override
	protected QueryAdResourceRsp parseSuccess(String json) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		QueryAdResourceRsp rsp = gson.fromJson(json, QueryAdResourceRsp.class);
		
		return rsp;
	}

	@Override
	protected QueryAdResourceRsp parseFailure(String json) {
		QueryAdResourceRsp rsp = new QueryAdResourceRsp();
		
		return rsp;
	}

	/**
	 * Replaces the code parsed from the body with the HTTP status, so MessageResult.isSuccess
	 * judges the status and not the body's code. A rejected status still reaches onFailure with
	 * the message parsed from the body. Nothing is reported when mListener is null.
	 */
	@Override
	protected void onMsgSuccess(int httpStatusCode) {
		mResponse.code = httpStatusCode;
		if (mListener != null)
		{
			if(MessageResult.isSuccess(mResponse.code)){
				mListener.onSuccess(mResponse);
			}else{
				mListener.onFailure(mResponse.code, mResponse.message);
			}
			
		}
	}
	
	/**
	 * On failure the listener gets the description MessageResult.getDescribe gives for the status,
	 * rather than any message from the body.
	 */
	@Override
	protected void onMsgFailure(int httpStatusCode)
	{
		mResponse.code = httpStatusCode;
		if (mListener != null)
		{
			mListener.onFailure(httpStatusCode, MessageResult.getDescribe(httpStatusCode));
		}
	}
}
