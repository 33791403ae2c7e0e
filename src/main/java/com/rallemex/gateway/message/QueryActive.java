/*
 * Sends the map of a QueryActiveReq as form parameters, then parses the JSON reply into a
 * QueryActiveRsp that is handed to the listener. The GatewayMessage base class owns mRequest,
 * mResponse and mListener, which the builder, the parsers and the result handlers here all read or
 * write.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryActiveReq;
import com.rallemex.gateway.queryBean.QueryActiveRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查看活动详情
 */
public class QueryActive extends GatewayMessage<QueryActiveReq, QueryActiveRsp> {
    public QueryActive() {
    }

    public QueryActive(QueryActiveReq data, GatewayEnum.CallType callType, OnGatewayListener<QueryActiveRsp> listener) {
        super(data, callType, listener);
    }

    public QueryActive(QueryActiveReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<QueryActiveRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public QueryActive(QueryActiveReq data, int retryCount, OnGatewayListener<QueryActiveRsp> listener) {
        super(data, retryCount, listener);
    }

    public QueryActive(QueryActiveReq data, OnGatewayListener<QueryActiveRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The form parameters are built straight from the entries that QueryActiveReq.toMap
        // returns.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected QueryActiveRsp parseSuccess(String content) {
        Gson mGson = new GsonBuilder().create();
        // A new default Gson decodes the body on each call, and unknown JSON keys do not cause an
        // error.
        return mGson.fromJson(content, QueryActiveRsp.class);
    }

    @Override
    protected QueryActiveRsp parseFailure(String content) {
        return new QueryActiveRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The given status code overwrites the parsed code first, so isSuccess and the listener
        // both see that value, not the one from the body.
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
        mResponse.code = statusCode;
        if (null != mListener) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
