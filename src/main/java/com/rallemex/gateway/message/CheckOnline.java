/*
 * Runs a CheckOnlineReq through the GatewayMessage base and delivers a CheckOnlineRsp to the
 * listener. The request map goes out as RequestParams, Gson decodes a successful reply, and a
 * failed reply becomes an empty CheckOnlineRsp. The onMsg callbacks record the status code before
 * notifying the listener.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CheckOnlineReq;
import com.rallemex.gateway.terminalBean.CheckOnlineRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**终端在线检查
 */
public class CheckOnline extends GatewayMessage<CheckOnlineReq, CheckOnlineRsp> {

    public CheckOnline() {
    }

    public CheckOnline(CheckOnlineReq req, GatewayEnum.CallType callType, OnGatewayListener<CheckOnlineRsp> listener) {
        super(req, callType, listener);
    }

    public CheckOnline(CheckOnlineReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<CheckOnlineRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public CheckOnline(CheckOnlineReq req, int re_count, OnGatewayListener<CheckOnlineRsp> listener) {
        super(req, re_count, listener);
    }

    public CheckOnline(CheckOnlineReq req, OnGatewayListener<CheckOnlineRsp> listener) {
        super(req, listener);
    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckOnlineRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Gson skips unknown JSON keys; malformed JSON throws JsonSyntaxException from here.
        return builder.create().fromJson(jsonRsp, CheckOnlineRsp.class);
    }

    @Override
    protected CheckOnlineRsp parseFailure(String jsonRsp) {
        return new CheckOnlineRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // mResponse must already exist; its code becomes the status argument, discarding any
        // parsed one.
        mResponse.code = statusCode;

        if (mListener != null) {
            // A code that MessageResult.isSuccess rejects still goes to onFailure, passing the
            // message field from the body.
            if (MessageResult.isSuccess(mResponse.code))
                mListener.onSuccess(mResponse);
            else
                mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The message text comes from MessageResult.getDescribe because parseFailure fills
            // nothing from the body.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
