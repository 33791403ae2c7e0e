/*
 * Carries a StockCheckReq through GatewayMessage and delivers the parsed StockCheckRsp, with its
 * BarrelEntity list, to an optional listener. createRequest wraps the encoded map, Gson parses a
 * reply, and a failure gives an empty StockCheckRsp. The callbacks stamp the status code on
 * mResponse before choosing onSuccess or onFailure.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class StockCheck extends GatewayMessage<StockCheckReq, StockCheckRsp> {

    public StockCheck() {
    }

    public StockCheck(StockCheckReq request, GatewayEnum.CallType callType, OnGatewayListener<StockCheckRsp> listener) {
        super(request, callType, listener);
    }

    public StockCheck(StockCheckReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<StockCheckRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public StockCheck(StockCheckReq request, int retryCount, OnGatewayListener<StockCheckRsp> listener) {
        super(request, retryCount, listener);
    }

    public StockCheck(StockCheckReq request, OnGatewayListener<StockCheckRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected StockCheckRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // A reply without a "data" member leaves data null rather than an empty list.
        return builder.create().fromJson(jsonRsp, StockCheckRsp.class);
    }

    @Override
    protected StockCheckRsp parseFailure(String jsonRsp) {
        return new StockCheckRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // On a failing status the listener gets the parsed message, whereas onMsgFailure uses
        // MessageResult.getDescribe.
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
        // With no listener, the failure is only stored in mResponse.code.
        if (mListener != null)
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
    }
}
