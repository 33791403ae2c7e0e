/*
 * Runs the activation-code list call: it sends an InviteCodeActiveReq through GatewayMessage and
 * hands the resulting InviteCodeActiveRsp to a listener. createRequest wraps the request's toMap
 * result as loopj RequestParams. parseSuccess or parseFailure builds the response, and the onMsg
 * callbacks stamp the status code on mResponse before notifying mListener. The constructors only
 * forward their arguments to GatewayMessage.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 激活码列表接口
 */
public class InviteCodeActive extends GatewayMessage<InviteCodeActiveReq, InviteCodeActiveRsp> {

    public InviteCodeActive() { }

    public InviteCodeActive(InviteCodeActiveReq req, GatewayEnum.CallType callType,
                            OnGatewayListener<InviteCodeActiveRsp> listener) {
        super(req, callType, listener);
    }

    public InviteCodeActive(InviteCodeActiveReq req, int retryCount, int retryTimeout,
                            GatewayEnum.CallType callType, OnGatewayListener<InviteCodeActiveRsp> listener) {
        super(req, retryCount, retryTimeout, callType, listener);
    }

    public InviteCodeActive(InviteCodeActiveReq req, int retryCount,
                            OnGatewayListener<InviteCodeActiveRsp> listener) {
        super(req, retryCount, listener);
    }

    public InviteCodeActive(InviteCodeActiveReq req, OnGatewayListener<InviteCodeActiveRsp> listener) {
        super(req, listener);
    }

    @Override
    protected RequestParams createRequest() {
        RequestParams params = new RequestParams(mRequest.toMap());
        return params;
    }

    @Override
    protected InviteCodeActiveRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // A default Gson instance maps the whole body onto InviteCodeActiveRsp and skips JSON keys
        // that have no matching field.
        return builder.create().fromJson(jsonRsp, InviteCodeActiveRsp.class);
    }

    @Override
    protected InviteCodeActiveRsp parseFailure(String jsonRsp) {
        // The reply body is not read. An empty response is returned, so data stays null.
        return new InviteCodeActiveRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // statusCode replaces any code read from the JSON, so isSuccess judges statusCode. On a
        // non-success code the listener gets the message parsed from the body.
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
        mResponse.code = statusCode;
        if(mListener != null) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
