/*
 * Sends the emptyBarrelOut request through the gateway message base and reports the outcome.
 * createRequest wraps the request's encoded map, parseSuccess maps the body to EmptyBarrelOutRsp
 * with Gson, and parseFailure substitutes an empty one. Both callbacks first write the incoming
 * status code into mResponse.code, so any code from the JSON body is replaced before the listener
 * sees it.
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
 * 扫描空桶出库
 */
public class EmptyBarrelOut extends GatewayMessage<EmptyBarrelOutReq, EmptyBarrelOutRsp> {

    public EmptyBarrelOut() {}

    public EmptyBarrelOut(EmptyBarrelOutReq request, GatewayEnum.CallType type,
                          OnGatewayListener<EmptyBarrelOutRsp> listener) {
        super(request, type, listener);
    }

    public EmptyBarrelOut(EmptyBarrelOutReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type,
                          OnGatewayListener<EmptyBarrelOutRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public EmptyBarrelOut(EmptyBarrelOutReq request, int retryCount,
                          OnGatewayListener<EmptyBarrelOutRsp> listener) {
        super(request, retryCount, listener);
    }

    public EmptyBarrelOut(EmptyBarrelOutReq request, OnGatewayListener<EmptyBarrelOutRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected EmptyBarrelOutRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        return gson.fromJson(jsonRsp, EmptyBarrelOutRsp.class);
    }

    @Override
    protected EmptyBarrelOutRsp parseFailure(String jsonRsp) {
        return new EmptyBarrelOutRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Throws NullPointerException if no response object has been set; with a null listener the
        // code is still recorded.
        mResponse.code = statusCode;
        if (null == mListener) {
            return;
        }

        // Success is judged only on the status code. The message passed on failure is the one
        // parsed from the body, which is null for a response made by parseFailure.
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
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }

    }

}
