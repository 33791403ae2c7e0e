/*
 * Sends a LoginReq through the gateway message base and delivers a LoginRsp. createRequest turns
 * the request's toMap result into RequestParams. parseSuccess deserializes the reply JSON with a
 * default Gson, while parseFailure discards the text and returns an empty LoginRsp. The two
 * callbacks then write resultCode into that stored response and notify the listener if one is set.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 用户登录
 */

public class Login extends GatewayMessage<LoginReq, LoginRsp> {

    public Login() {
    }

    public Login(LoginReq request, GatewayEnum.CallType callType,
                 OnGatewayListener<LoginRsp> listener) {
        super(request, callType, listener);
    }

    public Login(LoginReq request, int retryCount,
                 int retryTimeout, GatewayEnum.CallType callbackType,
                 OnGatewayListener<LoginRsp> listener) {
        super(request, retryCount, retryTimeout, callbackType, listener);
    }

    public Login(LoginReq request, int retryCount,
                 OnGatewayListener<LoginRsp> listener) {
        super(request, retryCount, listener);
    }

    public Login(LoginReq request,
                 OnGatewayListener<LoginRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected LoginRsp parseSuccess(String jsonRsp) {
        GsonBuilder gb = new GsonBuilder();
        // Gson throws JsonSyntaxException on malformed text, and a reply without a "data" key
        // leaves data null.
        return gb.create().fromJson(jsonRsp, LoginRsp.class);
    }

    @Override
    protected LoginRsp parseFailure(String jsonRsp) {
        return new LoginRsp();
    }

    @Override
    protected void onMsgSuccess(int resultCode) {
        mResponse.code = resultCode;
        if (null != mListener) {
            // Success is judged on the resultCode just written, not on any code in the JSON. For a
            // failing code, the listener gets the message field read from the reply.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int resultCode) {
        mResponse.code = resultCode;
        if (null != mListener) {
            mListener.onFailure(resultCode, MessageResult.getDescribe(resultCode));
        }
    }
}
