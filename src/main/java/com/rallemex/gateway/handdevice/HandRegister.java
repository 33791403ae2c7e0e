/*
 * Sends the hand-device register request through the gateway message base; the reply type adds no
 * fields, so only the inherited code and message matter. createRequest wraps the request's encoded
 * map, parseSuccess reads the body with Gson, and parseFailure returns an empty HandRegisterRsp.
 * The two callbacks then stamp the status code and notify the listener.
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
 * 手持设备注册
 */
public class HandRegister extends GatewayMessage<HandRegisterReq, HandRegisterRsp> {

    public HandRegister() {}

    /**
     * The constructors differ only in which retry and call-type settings they hand to the base
     * class.
     */
    public HandRegister(HandRegisterReq request, GatewayEnum.CallType type,
                        OnGatewayListener<HandRegisterRsp> listener) {
        super(request, type, listener);
    }

    public HandRegister(HandRegisterReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type,
                        OnGatewayListener<HandRegisterRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public HandRegister(HandRegisterReq request, int retryCount,
                        OnGatewayListener<HandRegisterRsp> listener) {
        super(request, retryCount, listener);
    }

    public HandRegister(HandRegisterReq request, OnGatewayListener<HandRegisterRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected HandRegisterRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.fromJson(jsonRsp, HandRegisterRsp.class);
    }

    @Override
    protected HandRegisterRsp parseFailure(String jsonRsp) {
        return new HandRegisterRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (null == mListener) {
            return;
        }

        // A reply counts as success only when MessageResult.isSuccess accepts the status code;
        // otherwise the failure carries the body's message.
        if (MessageResult.isSuccess(mResponse.code)) {
            mListener.onSuccess(mResponse);
        } else {
            mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            // Here the description is looked up from the status code instead of being taken from
            // the body.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }

    }

}
