/*
 * Posts a ReplaceSellReq via the GatewayMessage base and returns a ReplaceSellRsp to the listener.
 * The request becomes form parameters. A success body is decoded with Gson, and a failure body is
 * replaced by an empty response. Both callbacks record the status code in the shared mResponse and
 * then notify the listener, so mResponse has to be non-null when they run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.ReplaceSellReq;
import com.rallemex.gateway.terminalBean.ReplaceSellRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class ReplaceSell extends GatewayMessage<ReplaceSellReq, ReplaceSellRsp> {

	public ReplaceSell() {
		super();
	}

	/**
	 * Forwards the request, call type and listener as given to the base constructor.
	 */
	public ReplaceSell(ReplaceSellReq req, GatewayEnum.CallType type,
			OnGatewayListener<ReplaceSellRsp> listener) {
		super(req, type, listener);
	}

	public ReplaceSell(ReplaceSellReq req, int retryCount, int retryTimeout,
			GatewayEnum.CallType type, OnGatewayListener<ReplaceSellRsp> listener) {
		super(req, retryCount, retryTimeout, type, listener);
	}

	public ReplaceSell(ReplaceSellReq req, int retryCount,
			OnGatewayListener<ReplaceSellRsp> listener) {
		super(req, retryCount, listener);
	}

	public ReplaceSell(ReplaceSellReq req,
			OnGatewayListener<ReplaceSellRsp> listener) {
		super(req, listener);
	}

	/**
	 * Sends exactly the entries of mRequest.toMap() as parameters.
	 */
	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * Decodes the body with a default Gson. An empty body gives null, and malformed JSON throws
	 * JsonSyntaxException.
	 */
	@Override
	protected ReplaceSellRsp parseSuccess(String rspStr) {
		GsonBuilder builder = new GsonBuilder(); 
		Gson gson = builder.create();
		return gson.fromJson(rspStr, ReplaceSellRsp.class);
	}

	/**
	 * The failure body is ignored, and a new ReplaceSellRsp with default fields is returned.
	 */
	@Override
	protected ReplaceSellRsp parseFailure(String rspStr) {
		ReplaceSellRsp rsp = new ReplaceSellRsp();
		return rsp;
	}

	/**
	 * statusCode replaces the parsed code. If MessageResult.isSuccess accepts it, the listener
	 * gets onSuccess with the response; otherwise it gets onFailure with the code and
	 * mResponse.message. A null listener means no callback is made.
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
	 * Always calls onFailure, with text from MessageResult.getDescribe.
	 */
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
