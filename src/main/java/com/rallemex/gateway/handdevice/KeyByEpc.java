/*
 * Defines the getKeyByEpc gateway call on top of GatewayMessage, typed to KeyByEpcReq and
 * KeyByEpcRsp. createRequest turns the request's encoded map into RequestParams. parseSuccess maps
 * a JSON body onto KeyByEpcRsp, and parseFailure returns an empty KeyByEpcRsp. Both callbacks
 * write the status code into mResponse.code before they notify the listener, if one is set.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class KeyByEpc extends GatewayMessage<KeyByEpcReq, KeyByEpcRsp> {
	
    public KeyByEpc() {
		super();
	}

	public KeyByEpc(KeyByEpcReq aReq, GatewayEnum.CallType aCallType, OnGatewayListener<KeyByEpcRsp> aListener) {
		super(aReq, aCallType, aListener);
	}

	public KeyByEpc(KeyByEpcReq aReq, int aRetryCount, int aRetryTimeoutMs,
			GatewayEnum.CallType aCallType, OnGatewayListener<KeyByEpcRsp> aListener) {
		super(aReq, aRetryCount, aRetryTimeoutMs, aCallType, aListener);
	}

	public KeyByEpc(KeyByEpcReq aReq, int aRetryCount, OnGatewayListener<KeyByEpcRsp> aListener) {
		super(aReq, aRetryCount, aListener);
	}

	public KeyByEpc(KeyByEpcReq aReq, OnGatewayListener<KeyByEpcRsp> aListener) {
		super(aReq, aListener);
	}

	@Override
	protected RequestParams createRequest() {
		// The map from toMap already holds checkCode and has been through
		// GatewayUtil.encodeDesMap, so RequestParams only wraps it.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected KeyByEpcRsp parseSuccess(String aJsonRsp) {
        // Gson fills fields by their @SerializedName keys, so {"data":[{...}]} becomes a list of
        // KeyTidEntity. Unknown keys are skipped, absent ones stay null, and malformed JSON throws
        // JsonSyntaxException.
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create().fromJson(aJsonRsp, KeyByEpcRsp.class);
	}

	@Override
	protected KeyByEpcRsp parseFailure(String aJsonRsp) {
		// The failure body is never read, so data and message stay null here.
		return new KeyByEpcRsp();
	}

	@Override
	protected void onMsgSuccess(int aStatusCode) {
		// 成功
		mResponse.code = aStatusCode;
		// The status code has just overwritten whatever code mResponse held, so that code alone
		// picks onSuccess or onFailure.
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
		    // On this path the text comes from MessageResult.getDescribe for the status code, not
		    // from mResponse.message.
		    mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
		}
	}

}
