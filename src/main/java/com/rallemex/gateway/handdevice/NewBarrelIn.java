/*
 * Defines the newBarrelIn gateway call, typed to NewBarrelInReq and NewBarrelInRsp. The request's
 * encoded map becomes the RequestParams. A success body is read by Gson into NewBarrelInRsp, whose
 * data is a single string, and a failure body is dropped in favour of an empty response. Both
 * callbacks first write the status code into mResponse.code, and onMsgFailure then supplies the
 * message text from MessageResult.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Gateway call for cmd newBarrelIn.
 */
public class NewBarrelIn extends GatewayMessage<NewBarrelInReq, NewBarrelInRsp> {

    public NewBarrelIn() {
        super();
    }

    public NewBarrelIn(NewBarrelInReq aReq, GatewayEnum.CallType aCallType, OnGatewayListener<NewBarrelInRsp> aListener) {
        super(aReq, aCallType, aListener);
    }

    public NewBarrelIn(NewBarrelInReq aReq, int aRetryCount, int aRetryTimeoutMs, GatewayEnum.CallType aCallType, OnGatewayListener<NewBarrelInRsp> aListener) {
        super(aReq, aRetryCount, aRetryTimeoutMs, aCallType, aListener);
    }

    public NewBarrelIn(NewBarrelInReq aReq, int aRetryCount, OnGatewayListener<NewBarrelInRsp> aListener) {
        super(aReq, aRetryCount, aListener);
    }

    public NewBarrelIn(NewBarrelInReq aReq, OnGatewayListener<NewBarrelInRsp> aListener) {
        super(aReq, aListener);
    }

    @Override
    protected RequestParams createRequest() {
        // The eleven fields and checkCode reach the wire only as the map GatewayUtil.encodeDesMap
        // produced in toMap.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected NewBarrelInRsp parseSuccess(String aJsonRsp) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A new Gson instance parses each body. A "data" value that is not a JSON string fails
        // with JsonSyntaxException, and missing fields stay null.
        return gsonBuilder.create().fromJson(aJsonRsp, NewBarrelInRsp.class);
    }

    @Override
    protected NewBarrelInRsp parseFailure(String aJsonRsp) {
        // Nothing from the failure body survives. message stays null, so the text comes from the
        // failure callback instead.
        return new NewBarrelInRsp();
    }

    @Override
    protected void onMsgSuccess(int aStatusCode) {
        // 成功
        mResponse.code = aStatusCode;
        if(mListener != null) {
            // Only the success code goes to onSuccess; the rest, with the body's message, to
            // onFailure. With no listener the result is lost.
            if (MessageResult.isSuccess(mResponse.code)) {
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
            // The listener receives the status code together with MessageResult.getDescribe of
            // that code, because the empty failure response has no message.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }

}
