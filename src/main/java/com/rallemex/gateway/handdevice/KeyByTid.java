/*
 * Defines the getKeyByTid gateway call, typed to KeyByTidReq and KeyByTidRsp, in the same shape as
 * the other GatewayMessage subclasses. The request map goes out as RequestParams. A success body
 * is parsed by Gson, while a failure body is replaced by an empty KeyByTidRsp. Each callback
 * stamps mResponse.code with the status code and then tells the listener, if there is one.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class KeyByTid extends GatewayMessage<KeyByTidReq, KeyByTidRsp> {
	
    public KeyByTid() {
		super();
	}

	public KeyByTid(KeyByTidReq aReq, GatewayEnum.CallType aCallType, OnGatewayListener<KeyByTidRsp> aListener) {
		super(aReq, aCallType, aListener);
	}

	public KeyByTid(KeyByTidReq aReq, int aRetryCount, int aRetryTimeoutMs,
			GatewayEnum.CallType aCallType, OnGatewayListener<KeyByTidRsp> aListener) {
		super(aReq, aRetryCount, aRetryTimeoutMs, aCallType, aListener);
	}

	public KeyByTid(KeyByTidReq aReq, int aRetryCount, OnGatewayListener<KeyByTidRsp> aListener) {
		super(aReq, aRetryCount, aListener);
	}

	public KeyByTid(KeyByTidReq aReq, OnGatewayListener<KeyByTidRsp> aListener) {
		super(aReq, aListener);
	}

	@Override
	protected RequestParams createRequest() {
		// toMap has already added checkCode and run the map through GatewayUtil.encodeDesMap;
		// nothing else is added here.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected KeyByTidRsp parseSuccess(String aJsonRsp) {
        // Each call builds a fresh Gson. JSON keys map through @SerializedName, missing keys leave
        // null, and invalid JSON throws JsonSyntaxException.
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create().fromJson(aJsonRsp, KeyByTidRsp.class);
	}

	@Override
	protected KeyByTidRsp parseFailure(String aJsonRsp) {
		// The body is ignored, so the object carries no data and no message.
		return new KeyByTidRsp();
	}

	@Override
	protected void onMsgSuccess(int aStatusCode) {
		// 成功
		mResponse.code = aStatusCode;
		// The code tested here is the status code just written, not a code parsed from the body.
		if(mListener != null) {
    		if(MessageResult.isSuccess(mResponse.code)) {
    			mListener.onSuccess(mResponse);
    		} else {
    			mListener.onFailure(mResponse.code, mResponse.message);
    		}
		}
	}

	@Override
	protected void onMsgFailure(int aStatusCode) {
		mResponse.code = aStatusCode;
		if(mListener != null) {
		    // The text comes from MessageResult.getDescribe, because the failure path carries no
		    // message of its own.
		    mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
