/*
 * Performs the CheckChangeBarrelReq call through GatewayMessage and produces a
 * CheckChangeBarrelRsp for the listener. The bean's map is sent as RequestParams. Gson fills the
 * response from a successful body, while a failed body yields an empty instance. Both onMsg
 * callbacks set the response code from their argument, and nothing is reported if mListener is
 * null.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CheckChangeBarrelReq;
import com.rallemex.gateway.terminalBean.CheckChangeBarrelRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**出酒用酒杯鉴定
 */
public class CheckChangeBarrel extends GatewayMessage<CheckChangeBarrelReq, CheckChangeBarrelRsp> {

    public CheckChangeBarrel() {
    }

    public CheckChangeBarrel(CheckChangeBarrelReq req, GatewayEnum.CallType callType, OnGatewayListener<CheckChangeBarrelRsp> listener) {
        super(req, callType, listener);
    }

    public CheckChangeBarrel(CheckChangeBarrelReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<CheckChangeBarrelRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public CheckChangeBarrel(CheckChangeBarrelReq req, int re_count, OnGatewayListener<CheckChangeBarrelRsp> listener) {
        super(req, re_count, listener);
    }

    public CheckChangeBarrel(CheckChangeBarrelReq req, OnGatewayListener<CheckChangeBarrelRsp> listener) {
        super(req, listener);
    }



    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckChangeBarrelRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // A new GsonBuilder is created each time with default settings; null or empty input gives
        // null.
        return builder.create().fromJson(jsonRsp, CheckChangeBarrelRsp.class);
    }

    @Override
    protected CheckChangeBarrelRsp parseFailure(String jsonRsp) {
        return new CheckChangeBarrelRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // Example: if isSuccess(statusCode) is false, onFailure gets that code together with
            // the message parsed from the body.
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
            // This is the same listener method as in the rejected-code case, but it passes a
            // described text instead of mResponse.message.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
