/*
 * Runs the findBoundNotConfig query as a gateway message. The EmptyBarrelListReq becomes
 * RequestParams, a reply body is parsed with Gson into EmptyBarrelListRsp, and the listener is
 * then notified. onMsgSuccess overwrites the response code with the status code it receives and
 * lets MessageResult.isSuccess choose between onSuccess and onFailure, using the reply's own
 * message. onMsgFailure reports a failure, when a listener is set, with text from
 * MessageResult.getDescribe.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询空桶没有关联的绑定信息
 */
public class EmptyBarrelList extends GatewayMessage<EmptyBarrelListReq, EmptyBarrelListRsp> {

    public EmptyBarrelList() {}

    public EmptyBarrelList(EmptyBarrelListReq request, GatewayEnum.CallType type,
                           OnGatewayListener<EmptyBarrelListRsp> listener) {
        super(request, type, listener);
    }

    public EmptyBarrelList(EmptyBarrelListReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type,
                           OnGatewayListener<EmptyBarrelListRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public EmptyBarrelList(EmptyBarrelListReq request, int retryCount, OnGatewayListener<EmptyBarrelListRsp> listener) {
        super(request, retryCount, listener);
    }

    public EmptyBarrelList(EmptyBarrelListReq request, OnGatewayListener<EmptyBarrelListRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The map from toMap already carries checkCode and is the encodeDesMap result;
        // RequestParams only wraps it.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected EmptyBarrelListRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        // Gson returns null for a null or empty body and throws JsonSyntaxException on malformed
        // JSON.
        return gson.fromJson(jsonRsp, EmptyBarrelListRsp.class);
    }

    @Override
    protected EmptyBarrelListRsp parseFailure(String jsonRsp) {
        // The failure body is ignored; the empty response gives onMsgFailure a non-null object to
        // write the code into.
        return new EmptyBarrelListRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (null == mListener) {
            return;
        }

        if (MessageResult.isSuccess(mResponse.code)) {
            mListener.onSuccess(mResponse);
        } else {
            mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }

    }

}
