/*
 * Reports device operation status to the backend. The DevOperationReq is sent as form parameters
 * and the answer is parsed into a DevOperationRsp held in mResponse. onMsgSuccess or onMsgFailure
 * then stamps the result code and notifies the listener if one was supplied.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.DevOperationReq;
import com.rallemex.gateway.terminalBean.DevOperationRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 设备操作状态上报到后台
 *
 */
public class DevOperation extends GatewayMessage<DevOperationReq, DevOperationRsp> {
    public DevOperation() {
        super();
    }

    public DevOperation(DevOperationReq request, OnGatewayListener<DevOperationRsp> listener) {
        super(request, listener);
    }

    public DevOperation(DevOperationReq request, int retryTimes, OnGatewayListener<DevOperationRsp> listener) {
        super(request, retryTimes, listener);
    }

    public DevOperation(DevOperationReq request, GatewayEnum.CallType callType, OnGatewayListener<DevOperationRsp> listener) {
        super(request, callType, listener);
    }

    public DevOperation(DevOperationReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<DevOperationRsp> listener) {
        // This constructor forwards retry count, timeout, call type and listener to GatewayMessage
        // unchanged.
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // A null mRequest would fail here, because toMap is called on it directly.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected DevOperationRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // Malformed JSON raises JsonSyntaxException, and an empty body gives null.
        return gson.fromJson(response, DevOperationRsp.class);
    }

    @Override
    protected DevOperationRsp parseFailure(String response) {
        // The response object is created without reading the failure body, so its fields hold
        // constructor defaults.
        return new DevOperationRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        // mResponse must be non-null; the passed code replaces the parsed one and decides the
        // branch.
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
        mResponse.code = code;
        if (mListener != null) {
            // Here the listener's message is MessageResult.getDescribe(code), not text from the
            // response.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
