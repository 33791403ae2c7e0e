/*
 * Runs the account query. The QueryAccountReq's toMap output becomes the RequestParams, and the
 * reply is read as QueryAccountRsp. parseSuccess builds a fresh Gson for each reply; parseFailure
 * ignores the text and returns an empty QueryAccountRsp for the callbacks to stamp. Both callbacks
 * set mResponse.code to resultCode before notifying, so the listener sees that code and never one
 * parsed from the JSON.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询商家账户
 */

public class QueryAccount extends GatewayMessage<QueryAccountReq, QueryAccountRsp> {

    public QueryAccount() {
    }

    public QueryAccount(QueryAccountReq request, GatewayEnum.CallType callType,
                        OnGatewayListener<QueryAccountRsp> listener) {
        super(request, callType, listener);
    }

    /**
     * This longest overload passes retry count, retry timeout and callback type straight to
     * GatewayMessage. The shorter overloads leave the omitted values to GatewayMessage.
     */
    public QueryAccount(QueryAccountReq request, int retryCount,
                        int retryTimeout, GatewayEnum.CallType callbackType,
                        OnGatewayListener<QueryAccountRsp> listener) {
        super(request, retryCount, retryTimeout, callbackType, listener);
    }

    public QueryAccount(QueryAccountReq request, int retryCount,
                        OnGatewayListener<QueryAccountRsp> listener) {
        super(request, retryCount, listener);
    }

    public QueryAccount(QueryAccountReq request,
                        OnGatewayListener<QueryAccountRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected QueryAccountRsp parseSuccess(String jsonRsp) {
        GsonBuilder gb = new GsonBuilder();
        return gb.create().fromJson(jsonRsp, QueryAccountRsp.class);
    }

    @Override
    protected QueryAccountRsp parseFailure(String jsonRsp) {
        return new QueryAccountRsp();
    }

    @Override
    protected void onMsgSuccess(int resultCode) {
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
        mResponse.code = resultCode;
        if (null != mListener) {
            // The failure text comes from MessageResult.getDescribe, so no server message reaches
            // the listener even if mResponse holds one.
            mListener.onFailure(resultCode, MessageResult.getDescribe(resultCode));
        }
    }
}
