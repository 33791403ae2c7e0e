/*
 * Posts a ModifyRunStatusReq to the gateway as form fields and reads the reply as a plain
 * BaseResponse rather than a dedicated reply type. It plugs into GatewayMessage, whose mRequest,
 * mResponse and mListener fields are shared by the request builder, the parsers and the result
 * handlers.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.ModifyRunStatusReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 终端上报运行状态
 */
public class ModifyRunStatus extends GatewayMessage<ModifyRunStatusReq, BaseResponse> {
    public ModifyRunStatus() {
    }

    public ModifyRunStatus(ModifyRunStatusReq data, GatewayEnum.CallType callType, OnGatewayListener<BaseResponse> listener) {
        super(data, callType, listener);
    }

    public ModifyRunStatus(ModifyRunStatusReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<BaseResponse> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public ModifyRunStatus(ModifyRunStatusReq data, int retryCount, OnGatewayListener<BaseResponse> listener) {
        super(data, retryCount, listener);
    }

    public ModifyRunStatus(ModifyRunStatusReq data, OnGatewayListener<BaseResponse> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BaseResponse parseSuccess(String content) {
        // Gson maps the JSON body onto BaseResponse with default settings, and unknown keys are
        // dropped.
        Gson mGson = new GsonBuilder().create();
        return mGson.fromJson(content, BaseResponse.class);
    }

    @Override
    protected BaseResponse parseFailure(String content) {
        return new BaseResponse();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The code handed in replaces whatever code the body held before isSuccess is checked. A
        // failing code sends the parsed message to onFailure, and onSuccess is skipped.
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
        // On this path the code is recorded on mResponse and, if a listener exists, paired with
        // the MessageResult.getDescribe text.
        mResponse.code = statusCode;
        if (null != mListener) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
