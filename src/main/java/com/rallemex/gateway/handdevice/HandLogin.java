/*
 * Sends the hand-device login request and delivers the outcome to an OnGatewayListener. The
 * request's encoded map becomes the RequestParams, and a reply body is read into HandLoginRsp with
 * a fresh Gson; a failed call gets an empty HandLoginRsp instead. The status code then overrides
 * the parsed code, and MessageResult decides whether the listener hears onSuccess or onFailure.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 手持设备登录
 */
public class HandLogin extends GatewayMessage<HandLoginReq, HandLoginRsp> {

    /**
     * Leaves the request, listener and retry settings at whatever the base class defaults to.
     */
    public HandLogin() {}

    public HandLogin(HandLoginReq request, GatewayEnum.CallType type,
                     OnGatewayListener<HandLoginRsp> listener) {
        super(request, type, listener);
    }

    public HandLogin(HandLoginReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type,
                     OnGatewayListener<HandLoginRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public HandLogin(HandLoginReq request, int retryCount,
                     OnGatewayListener<HandLoginRsp> listener) {
        super(request, retryCount, listener);
    }

    public HandLogin(HandLoginReq request, OnGatewayListener<HandLoginRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected HandLoginRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.fromJson(jsonRsp, HandLoginRsp.class);
    }

    @Override
    protected HandLoginRsp parseFailure(String jsonRsp) {
        return new HandLoginRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (null == mListener) {
            return;
        }

        if (MessageResult.isSuccess(mResponse.code)) {
            mListener.onSuccess(mResponse);
        } else {
            mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        // Set even without a listener, so mResponse.code holds the last status; the text comes
        // from MessageResult.getDescribe rather than from the body.
        mResponse.code = statusCode;
        if (null != mListener) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }

    }

}
