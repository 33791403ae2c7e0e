/*
 * Posts a HeartbeatReq to the gateway server and reports a HeartbeatRsp to the listener, using the
 * same commit() pipeline as the other GatewayMessage subclasses. createRequest() builds the form
 * when commit() posts, and the client then reports the start. A parse method fills mResponse
 * before onMsgSuccess() or onMsgFailure() runs.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.HeartbeatReq;
import com.rallemex.gateway.terminalBean.HeartbeatRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * @功能描述 向网关发送心跳
 */

public class Heartbeat extends GatewayMessage<HeartbeatReq, HeartbeatRsp> {

    public Heartbeat() {


    }


    public Heartbeat(HeartbeatReq request, GatewayEnum.CallType callType, OnGatewayListener<HeartbeatRsp> listener) {

        super(request, callType, listener);

    }

    public Heartbeat(HeartbeatReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<HeartbeatRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    public Heartbeat(HeartbeatReq request, int retryCount, OnGatewayListener<HeartbeatRsp> listener) {

        super(request, retryCount, listener);

    }

    /**
     * The shortest form takes the defaults: one retry, a 3000 timeout and an async client, so
     * commit() returns before the reply arrives.
     */
    public Heartbeat(HeartbeatReq request, OnGatewayListener<HeartbeatRsp> listener) {

        super(request, listener);

    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected HeartbeatRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, HeartbeatRsp.class);
    }

    @Override
    protected HeartbeatRsp parseFailure(String jsonRsp) {
        // Gives onMsgFailure() an object to write the error code into when the body is empty, is
        // invalid, or comes from an HTTP failure.
        return new HeartbeatRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        if (mListener != null) {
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
