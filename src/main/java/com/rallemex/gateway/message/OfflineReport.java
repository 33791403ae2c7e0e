/*
 * Encodes an OfflineReportReq as request parameters, decodes the JSON reply into an
 * OfflineReportRsp, and reports the result through the listener held by the GatewayMessage base
 * class. Both onMsg handlers work on the same mResponse and overwrite its code with the status
 * they receive.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.OfflineReportReq;
import com.rallemex.gateway.terminalBean.OfflineReportRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 离线上报通知
 */
public class OfflineReport extends GatewayMessage<OfflineReportReq, OfflineReportRsp> {
    public OfflineReport() {
    }

    public OfflineReport(OfflineReportReq data, GatewayEnum.CallType callType, OnGatewayListener<OfflineReportRsp> listener) {
        super(data, callType, listener);
    }

    public OfflineReport(OfflineReportReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<OfflineReportRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public OfflineReport(OfflineReportReq data, int retryCount, OnGatewayListener<OfflineReportRsp> listener) {
        super(data, retryCount, listener);
    }

    public OfflineReport(OfflineReportReq data, OnGatewayListener<OfflineReportRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The form fields are exactly the entries toMap returns, so OfflineReportReq.toMap alone
        // defines what the request carries.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected OfflineReportRsp parseSuccess(String content) {
        Gson mGson = new GsonBuilder().create();
        return mGson.fromJson(content, OfflineReportRsp.class);
    }

    @Override
    protected OfflineReportRsp parseFailure(String content) {
        // No part of the error content is parsed; the result is a new OfflineReportRsp built by
        // its no-argument constructor.
        return new OfflineReportRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        // Without a listener the result is dropped once the code is set. Otherwise isSuccess on
        // that code picks onSuccess or onFailure.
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
