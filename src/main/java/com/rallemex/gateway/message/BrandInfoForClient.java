/*
 * Sends a BrandInfoClientReq as form parameters built from its toMap() and delivers a
 * BrandInfoClientRsp to the registered listener. The GatewayMessage base drives the exchange:
 * parseSuccess or parseFailure turns the body into a response. Then onMsgSuccess or onMsgFailure
 * writes the status code onto mResponse and calls the listener, and the call is skipped when no
 * listener was given.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.BrandInfoClientReq;
import com.rallemex.gateway.terminalBean.BrandInfoClientRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**终端专属资料请求
 */
public class BrandInfoForClient extends GatewayMessage<BrandInfoClientReq, BrandInfoClientRsp> {

    public BrandInfoForClient() {
    }

    public BrandInfoForClient(BrandInfoClientReq req, GatewayEnum.CallType callType, OnGatewayListener<BrandInfoClientRsp> listener) {
        super(req, callType, listener);
    }

    public BrandInfoForClient(BrandInfoClientReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<BrandInfoClientRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public BrandInfoForClient(BrandInfoClientReq req, int re_count, OnGatewayListener<BrandInfoClientRsp> listener) {
        super(req, re_count, listener);
    }

    public BrandInfoForClient(BrandInfoClientReq req, OnGatewayListener<BrandInfoClientRsp> listener) {
        super(req, listener);
    }




    @Override
    protected RequestParams createRequest() {
        // Requires mRequest to be set; a null request throws NullPointerException at toMap().
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BrandInfoClientRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, BrandInfoClientRsp.class);
    }

    @Override
    protected BrandInfoClientRsp parseFailure(String jsonRsp) {
        // Returns a blank response whatever the body holds, so the content of a failed call is
        // never read.
        return new BrandInfoClientRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // Two failure routes reach the listener: a rejected code here forwards
            // mResponse.message, while onMsgFailure forwards a described text instead.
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
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
