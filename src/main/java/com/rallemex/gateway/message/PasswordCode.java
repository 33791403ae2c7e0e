/*
 * Turns a PasswordCodeReq into form parameters, parses the JSON answer into a PasswordCodeRsp, and
 * passes the outcome to the listener. Each method overrides a GatewayMessage hook and works on the
 * inherited mRequest, mResponse and mListener fields rather than on state of its own.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.PasswordCodeReq;
import com.rallemex.gateway.appBean.PasswordCodeRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 忘记密码
 */
public class PasswordCode extends GatewayMessage<PasswordCodeReq, PasswordCodeRsp> {
    public PasswordCode() {
    }

    public PasswordCode(PasswordCodeReq data, GatewayEnum.CallType callType, OnGatewayListener<PasswordCodeRsp> listener) {
        super(data, callType, listener);
    }

    public PasswordCode(PasswordCodeReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<PasswordCodeRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public PasswordCode(PasswordCodeReq data, int retryCount, OnGatewayListener<PasswordCodeRsp> listener) {
        super(data, retryCount, listener);
    }

    public PasswordCode(PasswordCodeReq data, OnGatewayListener<PasswordCodeRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // No field is added or renamed here; the request consists solely of what
        // PasswordCodeReq.toMap supplies.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected PasswordCodeRsp parseSuccess(String content) {
        // A fresh default Gson per call keeps no state between replies, and JSON keys with no
        // matching field are ignored.
        Gson mGson = new GsonBuilder().create();
        return mGson.fromJson(content, PasswordCodeRsp.class);
    }

    @Override
    protected PasswordCodeRsp parseFailure(String content) {
        return new PasswordCodeRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // This branch runs when isSuccess rejects the overwritten code; the listener then
                // sees the message from the parsed body.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            // Unlike the success path, the text here comes from MessageResult.getDescribe for the
            // code.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
