/*
 * Wraps ChangePasswordReq as a gateway message whose reply is a plain BaseResponse. createRequest
 * hands the request's toMap output to RequestParams. parseSuccess reads the reply JSON with Gson,
 * while parseFailure ignores its text and returns an empty BaseResponse. The callbacks then stamp
 * the result code onto mResponse and report to the listener, so mResponse must already hold a
 * response object when they run.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 修改密码
 */

public class ChangePassword extends GatewayMessage<ChangePasswordReq, BaseResponse> {

    public ChangePassword() {
    }

    public ChangePassword(ChangePasswordReq request, GatewayEnum.CallType callType,
                          OnGatewayListener<BaseResponse> listener) {
        super(request, callType, listener);
    }

    public ChangePassword(ChangePasswordReq request, int retryCount,
                          int retryTimeout, GatewayEnum.CallType callbackType,
                          OnGatewayListener<BaseResponse> listener) {
        super(request, retryCount, retryTimeout, callbackType, listener);
    }

    public ChangePassword(ChangePasswordReq request, int retryCount,
                          OnGatewayListener<BaseResponse> listener) {
        super(request, retryCount, listener);
    }

    public ChangePassword(ChangePasswordReq request,
                          OnGatewayListener<BaseResponse> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BaseResponse parseSuccess(String jsonRsp) {
        GsonBuilder gb = new GsonBuilder();
        return gb.create().fromJson(jsonRsp, BaseResponse.class);
    }

    @Override
    protected BaseResponse parseFailure(String jsonRsp) {
        return new BaseResponse();
    }

    @Override
    protected void onMsgSuccess(int resultCode) {
        // Any code parsed from the JSON is overwritten by resultCode, so the listener decision
        // rests on resultCode alone. When MessageResult.isSuccess rejects it, the listener
        // receives the server's message field, which may be null.
        mResponse.code = resultCode;
        if (null != mListener) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int resultCode) {
        // Here the listener gets MessageResult's description for the code rather than any message
        // stored in mResponse.
        mResponse.code = resultCode;
        if (null != mListener) {
            mListener.onFailure(resultCode, MessageResult.getDescribe(resultCode));
        }
    }
}
