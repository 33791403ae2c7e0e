/*
 * Asks the gateway about an app version upgrade. The CheckVersionAppReq goes out as form
 * parameters and the reply becomes a CheckVersionAppRsp in mResponse. The result code set by the
 * onMsg callbacks then decides whether the listener sees success or failure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CheckVersionAppReq;
import com.rallemex.gateway.terminalBean.CheckVersionAppRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * App版本升级
 *
 */
public class CheckVersionForApp extends GatewayMessage<CheckVersionAppReq, CheckVersionAppRsp> {
    public CheckVersionForApp() {
        super();
    }

    public CheckVersionForApp(CheckVersionAppReq request, OnGatewayListener<CheckVersionAppRsp> listener) {
        super(request, listener);
    }

    public CheckVersionForApp(CheckVersionAppReq request, int retryTimes, OnGatewayListener<CheckVersionAppRsp> listener) {
        super(request, retryTimes, listener);
    }

    public CheckVersionForApp(CheckVersionAppReq request, GatewayEnum.CallType callType, OnGatewayListener<CheckVersionAppRsp> listener) {
        super(request, callType, listener);
    }

    public CheckVersionForApp(CheckVersionAppReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<CheckVersionAppRsp> listener) {
        // Retry count, timeout and call type are handed unchanged to GatewayMessage. This class
        // applies no checks or defaults of its own.
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckVersionAppRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // Fields are matched to CheckVersionAppRsp by name, and Gson skips JSON keys with no
        // matching field.
        return gson.fromJson(response, CheckVersionAppRsp.class);
    }

    @Override
    protected CheckVersionAppRsp parseFailure(String response) {
        // The error body is ignored. A fresh object still exists so the failure code has somewhere
        // to be stored.
        return new CheckVersionAppRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        // With no listener the code is still recorded, but nobody is notified.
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
        mResponse.code = code;
        if (mListener != null) {
            // The listener receives the code together with its MessageResult description.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
