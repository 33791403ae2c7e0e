/*
 * Submits a PasswordResetReq as form parameters and maps the gateway's JSON reply onto a
 * PasswordResetRsp, through GatewayMessage hooks that share its mRequest, mResponse and mListener
 * fields. The success hook judges the reply by the status code it is given, not by the code inside
 * the body.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.PasswordResetReq;
import com.rallemex.gateway.appBean.PasswordResetRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 重置密码
 */
public class PasswordReset extends GatewayMessage<PasswordResetReq, PasswordResetRsp> {
    public PasswordReset() {
    }

    public PasswordReset(PasswordResetReq data, GatewayEnum.CallType callType, OnGatewayListener<PasswordResetRsp> listener) {
        super(data, callType, listener);
    }

    public PasswordReset(PasswordResetReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<PasswordResetRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public PasswordReset(PasswordResetReq data, int retryCount, OnGatewayListener<PasswordResetRsp> listener) {
        super(data, retryCount, listener);
    }

    public PasswordReset(PasswordResetReq data, OnGatewayListener<PasswordResetRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected PasswordResetRsp parseSuccess(String content) {
        Gson mGson = new GsonBuilder().create();
        // Default Gson settings map the body onto PasswordResetRsp, and keys the class lacks are
        // skipped.
        return mGson.fromJson(content, PasswordResetRsp.class);
    }

    @Override
    protected PasswordResetRsp parseFailure(String content) {
        // The failure content is left unread, so the returned PasswordResetRsp holds only what its
        // constructor sets.
        return new PasswordResetRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        // The code is kept on mResponse even with no listener. When a listener exists, it gets the
        // code with MessageResult.getDescribe's text.
        mResponse.code = statusCode;
        if (null != mListener) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
