/*
 * Posts a GetLocalIpReq through GatewayMessage and delivers a GetLocalIpRsp to the listener. This
 * class provides the hooks for building the request, parsing and routing the result. The base
 * commit() decides which hook runs and fills mResponse before the routing methods read it.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.controlBean.GetLocalIpReq;
import com.rallemex.gateway.controlBean.GetLocalIpRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 获取本地分配的IP地址
 */

public class GetLocalIp extends GatewayMessage<GetLocalIpReq, GetLocalIpRsp> {

    /**
     * With no arguments the base defaults apply: one retry, a 3000 timeout, an async call, and a
     * null request and listener.
     */
    public GetLocalIp() {


    }


    public GetLocalIp(GetLocalIpReq request, GatewayEnum.CallType callType, OnGatewayListener<GetLocalIpRsp> listener) {

        super(request, callType, listener);

    }

    public GetLocalIp(GetLocalIpReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<GetLocalIpRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    public GetLocalIp(GetLocalIpReq request, int retryCount, OnGatewayListener<GetLocalIpRsp> listener) {

        super(request, retryCount, listener);

    }

    public GetLocalIp(GetLocalIpReq request, OnGatewayListener<GetLocalIpRsp> listener) {

        super(request, listener);

    }



    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected GetLocalIpRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // A new Gson is built on each parse. commit() assigns the result to mResponse, replacing
        // any object from an earlier call.
        return builder.create().fromJson(jsonRsp, GetLocalIpRsp.class);
    }

    @Override
    protected GetLocalIpRsp parseFailure(String jsonRsp) {
        return new GetLocalIpRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        if (mListener != null) {
            // Success is decided by MessageResult on the code from the body. A body with a
            // rejected code still reaches onFailure, carrying mResponse.message.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }


    @Override
    protected void onMsgFailure(int errorCode) {
        mResponse.code = errorCode;
        if (mListener != null) {
            mListener.onFailure(errorCode, MessageResult.getDescribe(errorCode));
        }
    }

}
