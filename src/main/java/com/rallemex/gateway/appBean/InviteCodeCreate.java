/*
 * Runs the invite-code creation call on top of GatewayMessage. createRequest turns
 * InviteCodeCreateReq.toMap into loopj RequestParams, and the parse methods build an
 * InviteCodeCreateRsp. The onMsg callbacks write the status code into mResponse and then tell
 * mListener the outcome. Constructors pass the request, optional retries, retry timeout, call type
 * and listener straight to GatewayMessage.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 邀请码生成接口
 */
public class InviteCodeCreate extends GatewayMessage<InviteCodeCreateReq, InviteCodeCreateRsp> {

    public InviteCodeCreate() { }

    public InviteCodeCreate(InviteCodeCreateReq req, GatewayEnum.CallType callType,
                            OnGatewayListener<InviteCodeCreateRsp> listener) {
        super(req, callType, listener);
    }

    public InviteCodeCreate(InviteCodeCreateReq req, int retryCount, int retryTimeout,
                            GatewayEnum.CallType callType, OnGatewayListener<InviteCodeCreateRsp> listener) {
        super(req, retryCount, retryTimeout, callType, listener);
    }

    public InviteCodeCreate(InviteCodeCreateReq req, int retryCount,
                            OnGatewayListener<InviteCodeCreateRsp> listener) {
        super(req, retryCount, listener);
    }

    public InviteCodeCreate(InviteCodeCreateReq req, OnGatewayListener<InviteCodeCreateRsp> listener) {
        super(req, listener);
    }

    @Override
    protected RequestParams createRequest() {
        RequestParams params = new RequestParams(mRequest.toMap());
        return params;
    }

    @Override
    protected InviteCodeCreateRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Gson reads data, sharedURL and regPage straight from the body. Missing keys leave those
        // fields null.
        return builder.create().fromJson(jsonRsp, InviteCodeCreateRsp.class);
    }

    @Override
    protected InviteCodeCreateRsp parseFailure(String jsonRsp) {
        // Builds an empty response without reading the body, so its fields start out null.
        return new InviteCodeCreateRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if(mListener != null) {
            if(MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        // Unlike onMsgSuccess, the failure message here comes from MessageResult.getDescribe for
        // the status code, not from the response. With no listener, nothing is reported.
        mResponse.code = statusCode;
        if(mListener != null) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
