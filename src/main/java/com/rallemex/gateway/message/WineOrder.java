/*
 * Fills the GatewayMessage hooks for the WineOrderReq and WineOrderRsp beans. The request is sent
 * as form parameters built from its map, and the reply is decoded with Gson. The status code is
 * then stored on the inherited mResponse and reported to the listener when one is set. mResponse
 * must hold a response before either outcome hook runs.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.WineOrderReq;
import com.rallemex.gateway.wineBean.WineOrderRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class WineOrder extends GatewayMessage<WineOrderReq, WineOrderRsp> {
    public WineOrder() {
        super();
    }

    public WineOrder(WineOrderReq request, GatewayEnum.CallType callType, OnGatewayListener<WineOrderRsp> listener) {
        super(request, callType, listener);
    }

    public WineOrder(WineOrderReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType, OnGatewayListener<WineOrderRsp> listener) {
        super(request, retryCount, retryTimeout, callType, listener);
    }

    public WineOrder(WineOrderReq request, int retryCount, OnGatewayListener<WineOrderRsp> listener) {
        super(request, retryCount, listener);
    }

    public WineOrder(WineOrderReq request, OnGatewayListener<WineOrderRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Each map entry becomes a form parameter; a null mRequest would fail here.
        RequestParams requestParams = new RequestParams(mRequest.toMap());
        return requestParams;
    }

    @Override
    protected WineOrderRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        // Gson returns null for null or empty text and throws on malformed JSON, so the caller
        // gets a response, null or an exception.
        WineOrderRsp rsp = gson.fromJson(jsonRsp, WineOrderRsp.class);
        return rsp;
    }

    @Override
    protected WineOrderRsp parseFailure(String jsonRsp) {
        return new WineOrderRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (mListener != null) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // The failure message comes from the response itself, whereas onMsgFailure looks
                // one up by status.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        if (mListener != null) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
