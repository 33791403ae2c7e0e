/*
 * Sends a LogisticsTraceReq as form parameters and decodes the reply into a LogisticsTraceRsp by
 * filling hooks of the GatewayMessage base class. That base class owns the mRequest, mResponse and
 * mListener state these methods share. Each outcome goes to the listener after the status code has
 * been written onto the response.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.LogisticsTraceReq;
import com.rallemex.gateway.wineBean.LogisticsTraceRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查看物流追踪
 */
public class LogisticsTrace extends GatewayMessage<LogisticsTraceReq, LogisticsTraceRsp> {
    public LogisticsTrace() {
    }

    public LogisticsTrace(LogisticsTraceReq data, GatewayEnum.CallType callType, OnGatewayListener<LogisticsTraceRsp> listener) {
        super(data, callType, listener);
    }

    public LogisticsTrace(LogisticsTraceReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<LogisticsTraceRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public LogisticsTrace(LogisticsTraceReq data, int retryCount, OnGatewayListener<LogisticsTraceRsp> listener) {
        super(data, retryCount, listener);
    }

    public LogisticsTrace(LogisticsTraceReq data, OnGatewayListener<LogisticsTraceRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Each entry of the map from toMap becomes one form field of the outgoing request.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected LogisticsTraceRsp parseSuccess(String content) {
        Gson mGson = new GsonBuilder().create();
        return mGson.fromJson(content, LogisticsTraceRsp.class);
    }

    @Override
    protected LogisticsTraceRsp parseFailure(String content) {
        // The failure body is ignored and a freshly constructed LogisticsTraceRsp is returned, so
        // nothing from the error text reaches it.
        return new LogisticsTraceRsp();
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
        mResponse.code = statusCode;
        if (null != mListener) {
            // The listener gets the description MessageResult.getDescribe gives for the code, not
            // any message text from the reply.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
