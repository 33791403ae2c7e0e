/*
 * Issues a CheckChangeRFIDReq through GatewayMessage and returns a CheckChangeRFIDRsp to
 * OnGatewayListener. toMap() supplies the request parameters, Gson parses a successful reply, and
 * a failed reply is swapped for an empty response. The onMsg callbacks overwrite mResponse.code
 * with the status and then pick the listener method.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CheckChangeRFIDReq;
import com.rallemex.gateway.terminalBean.CheckChangeRFIDRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**允许换酒杯验证
 */
public class CheckChangeRFID extends GatewayMessage<CheckChangeRFIDReq, CheckChangeRFIDRsp> {

    public CheckChangeRFID() {
    }

    public CheckChangeRFID(CheckChangeRFIDReq req, GatewayEnum.CallType callType, OnGatewayListener<CheckChangeRFIDRsp> listener) {
        super(req, callType, listener);
    }

    public CheckChangeRFID(CheckChangeRFIDReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<CheckChangeRFIDRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public CheckChangeRFID(CheckChangeRFIDReq req, int re_count, OnGatewayListener<CheckChangeRFIDRsp> listener) {
        super(req, re_count, listener);
    }

    public CheckChangeRFID(CheckChangeRFIDReq req, OnGatewayListener<CheckChangeRFIDRsp> listener) {
        super(req, listener);
    }



    @Override
    protected RequestParams createRequest() {
        // A null mRequest throws NullPointerException at toMap().
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckChangeRFIDRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, CheckChangeRFIDRsp.class);
    }

    @Override
    protected CheckChangeRFIDRsp parseFailure(String jsonRsp) {
        // Whatever the failed body says is dropped; fields keep whatever the no-arg constructor
        // gives them.
        return new CheckChangeRFIDRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Dereferences mResponse, so it must be set before this callback runs; any parsed code is
        // lost.
        mResponse.code = statusCode;

        if (mListener != null) {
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
            // Reports only the code and MessageResult's text for it.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
