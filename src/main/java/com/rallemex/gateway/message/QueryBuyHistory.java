/*
 * Sends a QueryBuyHistoryReq to the gateway as form fields, decodes the JSON answer into a
 * QueryBuyHistoryRsp, and reports it to the listener. Its methods fill GatewayMessage hooks over
 * the inherited mRequest, mResponse and mListener, and the onMsg handlers stamp the status code
 * onto mResponse before notifying.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryBuyHistoryReq;
import com.rallemex.gateway.queryBean.QueryBuyHistoryRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询购买活动历史
 */
public class QueryBuyHistory extends GatewayMessage<QueryBuyHistoryReq, QueryBuyHistoryRsp> {
    public QueryBuyHistory() {
    }

    public QueryBuyHistory(QueryBuyHistoryReq data, GatewayEnum.CallType callType, OnGatewayListener<QueryBuyHistoryRsp> listener) {
        super(data, callType, listener);
    }

    public QueryBuyHistory(QueryBuyHistoryReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<QueryBuyHistoryRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public QueryBuyHistory(QueryBuyHistoryReq data, int retryCount, OnGatewayListener<QueryBuyHistoryRsp> listener) {
        super(data, retryCount, listener);
    }

    public QueryBuyHistory(QueryBuyHistoryReq data, OnGatewayListener<QueryBuyHistoryRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected QueryBuyHistoryRsp parseSuccess(String content) {
        Gson mGson = new GsonBuilder().create();
        // Gson with default settings fills QueryBuyHistoryRsp from the body, ignoring keys the
        // class does not declare.
        return mGson.fromJson(content, QueryBuyHistoryRsp.class);
    }

    @Override
    protected QueryBuyHistoryRsp parseFailure(String content) {
        // The error text is not parsed; a new QueryBuyHistoryRsp from the no-argument constructor
        // stands for the failed reply.
        return new QueryBuyHistoryRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // This branch runs when the overwritten code fails isSuccess; the listener
                // receives that code plus the message parsed from the body.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            // Here the text comes from MessageResult.getDescribe for the code rather than from a
            // message in the reply.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
