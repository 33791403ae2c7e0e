/*
 * Requests a client version upgrade check. The CheckVersionClientReq is flattened into form
 * parameters, the reply is read into a CheckVersionClientRsp, and the two onMsg callbacks stamp a
 * result code on mResponse before routing it to the listener.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CheckVersionClientReq;
import com.rallemex.gateway.terminalBean.CheckVersionClientRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 客户端版本升级
 *
 */
public class CheckVersionForClient extends GatewayMessage<CheckVersionClientReq, CheckVersionClientRsp> {
    public CheckVersionForClient() {
        super();
    }

    public CheckVersionForClient(CheckVersionClientReq request, OnGatewayListener<CheckVersionClientRsp> listener) {
        super(request, listener);
    }

    public CheckVersionForClient(CheckVersionClientReq request, int retryTimes, OnGatewayListener<CheckVersionClientRsp> listener) {
        super(request, retryTimes, listener);
    }

    public CheckVersionForClient(CheckVersionClientReq request, GatewayEnum.CallType callType, OnGatewayListener<CheckVersionClientRsp> listener) {
        super(request, callType, listener);
    }

    public CheckVersionForClient(CheckVersionClientReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<CheckVersionClientRsp> listener) {
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Only what toMap returns is sent, so a request field left out of that map never reaches
        // the gateway.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckVersionClientRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning a partial
        // object.
        return gson.fromJson(response, CheckVersionClientRsp.class);
    }

    @Override
    protected CheckVersionClientRsp parseFailure(String response) {
        return new CheckVersionClientRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        // Example: if the body parsed with a success code but the passed code fails
        // MessageResult.isSuccess, the passed code wins and onFailure is called with the body's
        // message.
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
    protected void onMsgFailure(int code) {
        // The code is written even though the body is not read, so later readers of mResponse see
        // the failing code.
        mResponse.code = code;
        if (mListener != null) {
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
