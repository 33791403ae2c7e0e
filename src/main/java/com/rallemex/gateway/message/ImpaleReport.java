/*
 * Builds the form request for an ImpaleReportReq and turns the gateway's JSON reply into an
 * ImpaleReportRsp, using the mRequest, mResponse and mListener fields kept by the GatewayMessage
 * base class. The parse methods produce the response object, and the onMsg handlers then set its
 * code and report the outcome to the listener.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.ImpaleReportReq;
import com.rallemex.gateway.terminalBean.ImpaleReportRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 插刀包测试结果上报
 */
public class ImpaleReport extends GatewayMessage<ImpaleReportReq, ImpaleReportRsp> {
    public ImpaleReport() {
    }

    public ImpaleReport(ImpaleReportReq data, GatewayEnum.CallType callType, OnGatewayListener<ImpaleReportRsp> listener) {
        super(data, callType, listener);
    }

    public ImpaleReport(ImpaleReportReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<ImpaleReportRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public ImpaleReport(ImpaleReportReq data, int retryCount, OnGatewayListener<ImpaleReportRsp> listener) {
        super(data, retryCount, listener);
    }

    public ImpaleReport(ImpaleReportReq data, OnGatewayListener<ImpaleReportRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ImpaleReportRsp parseSuccess(String content) {
        // A default Gson is built for each reply, and JSON fields with no match in ImpaleReportRsp
        // are skipped.
        Gson mGson = new GsonBuilder().create();
        return mGson.fromJson(content, ImpaleReportRsp.class);
    }

    @Override
    protected ImpaleReportRsp parseFailure(String content) {
        return new ImpaleReportRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status code passed in overwrites any code read from the body, and
        // MessageResult.isSuccess judges that value. A reply that parsed but carries a failing
        // code therefore still reaches onFailure, with the body's message.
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
