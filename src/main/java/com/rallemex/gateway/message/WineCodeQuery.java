/*
 * Supplies the request encoding, reply decoding and listener dispatch that GatewayMessage needs
 * for the WineCodeQueryReq and WineCodeQueryRsp beans. The request bean's fields go out as form
 * parameters, and Gson maps a reply body onto the response bean. The result reaches the listener
 * through onSuccess or onFailure. Both outcome hooks share mResponse, and it must be non-null when
 * they run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.WineCodeQueryReq;
import com.rallemex.gateway.wineBean.WineCodeQueryRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class WineCodeQuery extends GatewayMessage<WineCodeQueryReq, WineCodeQueryRsp> {
    public WineCodeQuery() {
        super();
    }

    public WineCodeQuery(WineCodeQueryReq request, GatewayEnum.CallType callType, OnGatewayListener<WineCodeQueryRsp> listener) {
        super(request, callType, listener);
    }

    public WineCodeQuery(WineCodeQueryReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType, OnGatewayListener<WineCodeQueryRsp> listener) {
        super(request, retryCount, retryTimeout, callType, listener);
    }

    public WineCodeQuery(WineCodeQueryReq request, int retryCount, OnGatewayListener<WineCodeQueryRsp> listener) {
        super(request, retryCount, listener);
    }

    public WineCodeQuery(WineCodeQueryReq request, OnGatewayListener<WineCodeQueryRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Form parameters are copied from the map that the request bean produces, one per entry.
        RequestParams requestParams = new RequestParams(mRequest.toMap());
        return requestParams;
    }

    @Override
    protected WineCodeQueryRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        // Malformed JSON makes Gson throw here, while a null or empty body gives back null.
        WineCodeQueryRsp rsp = gson.fromJson(jsonRsp, WineCodeQueryRsp.class);
        return rsp;
    }

    @Override
    protected WineCodeQueryRsp parseFailure(String jsonRsp) {
        return new WineCodeQueryRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (mListener != null) {
            // Success is judged by MessageResult from the status code just stored. Because that
            // store overwrites the code in the body, the body's code is never consulted.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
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
