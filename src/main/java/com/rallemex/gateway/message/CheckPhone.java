/*
 * Checks a phone number through the gateway. The CheckPhoneReq is sent as form parameters, the
 * reply is parsed into a CheckPhoneRsp held in mResponse, and the listener is told the outcome.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.userBean.CheckPhoneReq;
import com.rallemex.gateway.userBean.CheckPhoneRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 验证手机号
 *
 */
public class CheckPhone extends GatewayMessage<CheckPhoneReq, CheckPhoneRsp> {
    public CheckPhone() {
        super();
    }

    public CheckPhone(CheckPhoneReq request, OnGatewayListener<CheckPhoneRsp> listener) {
        super(request, listener);
    }

    public CheckPhone(CheckPhoneReq request, int retryTimes, OnGatewayListener<CheckPhoneRsp> listener) {
        super(request, retryTimes, listener);
    }

    public CheckPhone(CheckPhoneReq request, GatewayEnum.CallType callType, OnGatewayListener<CheckPhoneRsp> listener) {
        super(request, callType, listener);
    }

    public CheckPhone(CheckPhoneReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<CheckPhoneRsp> listener) {
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // mRequest must be non-null here, because its toMap result becomes the form parameters.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CheckPhoneRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // Gson throws JsonSyntaxException on malformed JSON and returns null for a null or empty
        // body.
        return gson.fromJson(response, CheckPhoneRsp.class);
    }

    @Override
    protected CheckPhoneRsp parseFailure(String response) {
        return new CheckPhoneRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        // The passed code overwrites any code parsed from the body and alone decides the branch.
        // mResponse must already be non-null when this runs.
        mResponse.code = code;
        if (mListener != null) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // For a non-success code, the listener gets the message text carried in the parsed
                // body.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int code) {
        mResponse.code = code;
        if (mListener != null) {
            // Here the failure text comes from MessageResult.getDescribe for the code, not from
            // the body.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
