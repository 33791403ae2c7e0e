/*
 * Fetches consumption details through the gateway. ConsumeDetailReq fields are posted as form
 * parameters and the reply is turned into a ConsumeDetailRsp. The onMsg callbacks then set the
 * code on mResponse and route the result to the listener.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.ConsumeDetailReq;
import com.rallemex.gateway.commonBean.ConsumeDetailRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 获取消费详情
 *
 */
public class ConsumeDetail extends GatewayMessage<ConsumeDetailReq, ConsumeDetailRsp> {
    public ConsumeDetail() {
        super();
    }

    public ConsumeDetail(ConsumeDetailReq request, OnGatewayListener<ConsumeDetailRsp> listener) {
        super(request, listener);
    }

    public ConsumeDetail(ConsumeDetailReq request, int retryTimes, OnGatewayListener<ConsumeDetailRsp> listener) {
        super(request, retryTimes, listener);
    }

    public ConsumeDetail(ConsumeDetailReq request, GatewayEnum.CallType callType, OnGatewayListener<ConsumeDetailRsp> listener) {
        super(request, callType, listener);
    }

    public ConsumeDetail(ConsumeDetailReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<ConsumeDetailRsp> listener) {
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // mRequest has to be set before this is called, since its toMap output is wrapped
        // directly.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ConsumeDetailRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // Gson throws JsonSyntaxException on malformed JSON; a null or empty body yields null.
        return gson.fromJson(response, ConsumeDetailRsp.class);
    }

    @Override
    protected ConsumeDetailRsp parseFailure(String response) {
        // The error response body is ignored, and a default ConsumeDetailRsp is returned.
        return new ConsumeDetailRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        if (mListener != null) {
            // The branch depends only on MessageResult.isSuccess for the code that was just
            // stored.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // The message shown on this path comes from the parsed body, unlike onMsgFailure,
                // which describes the code locally.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int code) {
        // The code is kept on mResponse even when no listener is registered.
        mResponse.code = code;
        if (mListener != null) {
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
