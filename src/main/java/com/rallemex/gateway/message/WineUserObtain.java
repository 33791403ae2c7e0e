/*
 * Implements the GatewayMessage hooks for WineUserObtainReq and WineUserObtainRsp. Parameters come
 * from the request's map, and a default Gson reads a reply body into the response type. The
 * outcome hooks stamp the status on mResponse and pass it to an optional listener. Both outcome
 * hooks dereference mResponse, so it must be set before they run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.WineUserObtainReq;
import com.rallemex.gateway.wineBean.WineUserObtainRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class WineUserObtain extends GatewayMessage<WineUserObtainReq, WineUserObtainRsp> {
    public WineUserObtain() {
        super();
    }

    public WineUserObtain(WineUserObtainReq request, GatewayEnum.CallType callType, OnGatewayListener<WineUserObtainRsp> listener) {
        super(request, callType, listener);
    }

    public WineUserObtain(WineUserObtainReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType, OnGatewayListener<WineUserObtainRsp> listener) {
        super(request, retryCount, retryTimeout, callType, listener);
    }

    public WineUserObtain(WineUserObtainReq request, int retryCount, OnGatewayListener<WineUserObtainRsp> listener) {
        super(request, retryCount, listener);
    }

    public WineUserObtain(WineUserObtainReq request, OnGatewayListener<WineUserObtainRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Every key and value of mRequest.toMap() is sent as a form parameter.
        RequestParams requestParams = new RequestParams(mRequest.toMap());
        return requestParams;
    }

    @Override
    protected WineUserObtainRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        // A Gson built for this call does the mapping; null or empty text gives null, and
        // malformed text throws.
        WineUserObtainRsp rsp = gson.fromJson(jsonRsp, WineUserObtainRsp.class);
        return rsp;
    }

    @Override
    protected WineUserObtainRsp parseFailure(String jsonRsp) {
        return new WineUserObtainRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Any code Gson read from the body is overwritten here, so only the status argument
        // decides success.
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
        // With no listener the failure status is still recorded on mResponse.
        mResponse.code = statusCode;
        if (mListener != null) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
