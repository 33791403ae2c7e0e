/*
 * Binds WineCodeCreateReq and WineCodeCreateRsp into a GatewayMessage. Request data leaves as form
 * parameters built from its map, and a success body is parsed from JSON. The failure parser
 * ignores its text and returns an empty response. The two completion hooks save the status code in
 * the inherited mResponse and then report to the listener when one exists.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.WineCodeCreateReq;
import com.rallemex.gateway.wineBean.WineCodeCreateRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class WineCodeCreate extends GatewayMessage<WineCodeCreateReq,WineCodeCreateRsp>{
	public WineCodeCreate() {
		super();
	}

	public WineCodeCreate(WineCodeCreateReq request, int retryCount,
			int timeoutMs, GatewayEnum.CallType callType,
			OnGatewayListener<WineCodeCreateRsp> listener) {
		super(request, retryCount, timeoutMs, callType, listener);
	}

	public WineCodeCreate(WineCodeCreateReq request, int retryCount,
			OnGatewayListener<WineCodeCreateRsp> listener) {
		super(request, retryCount, listener);
	}

	public WineCodeCreate(WineCodeCreateReq request, GatewayEnum.CallType callType,
			OnGatewayListener<WineCodeCreateRsp> listener) {
		super(request, callType, listener);
	}

	public WineCodeCreate(WineCodeCreateReq request,
			OnGatewayListener<WineCodeCreateRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// toMap decides the parameters, one per entry.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected WineCodeCreateRsp parseSuccess(String response) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		// Malformed JSON throws JsonSyntaxException; a null body gives null.
		return gson.fromJson(response, WineCodeCreateRsp.class);
	}

	@Override
	protected WineCodeCreateRsp parseFailure(String response) {
		return new WineCodeCreateRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// Stored before the isSuccess check, so the decision rests on the status code.
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code))
				mListener.onSuccess(mResponse);
			else
				mListener.onFailure(mResponse.code,mResponse.message);
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		// Example: status 500 reaches the listener as 500 with MessageResult's text for 500.
		mResponse.code = statusCode;
		if (mListener != null)
			mListener.onFailure(statusCode,MessageResult.getDescribe(statusCode));
	}

}
