/*
 * Turns one request bean into form parameters and turns the reply into a response bean for the
 * GatewayMessage base. The reply is decoded with Gson. The status code is then stored on the
 * inherited mResponse, and the optional listener is told of success or failure. Both outcome hooks
 * dereference mResponse, so it must already hold a response before either runs.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.WineCodeObtainReq;
import com.rallemex.gateway.wineBean.WineCodeObtainRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class WineCodeObtain extends GatewayMessage<WineCodeObtainReq, WineCodeObtainRsp> {
    public WineCodeObtain() {
        super();
    }

    public WineCodeObtain(WineCodeObtainReq request, GatewayEnum.CallType callType, OnGatewayListener<WineCodeObtainRsp> listener) {
        super(request, callType, listener);
    }

    public WineCodeObtain(WineCodeObtainReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType, OnGatewayListener<WineCodeObtainRsp> listener) {
        super(request, retryCount, retryTimeout, callType, listener);
    }

    public WineCodeObtain(WineCodeObtainReq request, int retryCount, OnGatewayListener<WineCodeObtainRsp> listener) {
        super(request, retryCount, listener);
    }

    public WineCodeObtain(WineCodeObtainReq request, OnGatewayListener<WineCodeObtainRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Each entry of mRequest.toMap() becomes one form parameter, so mRequest must not be null
        // here.
        RequestParams requestParams = new RequestParams(mRequest.toMap());
        return requestParams;
    }

    @Override
    protected WineCodeObtainRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        // A fresh Gson with default settings is built on every call; it returns null for a null or
        // empty body and throws on malformed JSON.
        WineCodeObtainRsp rsp = gson.fromJson(jsonRsp, WineCodeObtainRsp.class);
        return rsp;
    }

    @Override
    protected WineCodeObtainRsp parseFailure(String jsonRsp) {
        // The body is ignored, so nothing it contains reaches the blank response returned here.
        return new WineCodeObtainRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status argument replaces any code read from the body, and it is stored even when no
        // listener is attached.
        mResponse.code = statusCode;
        if (mListener != null) {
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
