/*
 * Reports a cleaning event to the gateway. CleanReportReq fields become form parameters and the
 * reply is parsed into a CleanReportRsp. The result code given to onMsgSuccess or onMsgFailure
 * picks which listener callback fires.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.CleanReportReq;
import com.rallemex.gateway.terminalBean.CleanReportRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 清洗上报
 *
 */
public class CleanReport extends GatewayMessage<CleanReportReq, CleanReportRsp> {
    public CleanReport() {
        super();
    }

    public CleanReport(CleanReportReq request, OnGatewayListener<CleanReportRsp> listener) {
        super(request, listener);
    }

    public CleanReport(CleanReportReq request, int retryTimes, OnGatewayListener<CleanReportRsp> listener) {
        super(request, retryTimes, listener);
    }

    public CleanReport(CleanReportReq request, GatewayEnum.CallType callType, OnGatewayListener<CleanReportRsp> listener) {
        super(request, callType, listener);
    }

    public CleanReport(CleanReportReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<CleanReportRsp> listener) {
        // Every constructor just forwards to the matching GatewayMessage constructor, and the
        // no-argument one passes nothing on.
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CleanReportRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // The body must be a JSON object shaped like CleanReportRsp. Gson returns null for an
        // empty body.
        return gson.fromJson(response, CleanReportRsp.class);
    }

    @Override
    protected CleanReportRsp parseFailure(String response) {
        // The failure body's content is discarded, and the returned object keeps its constructor
        // defaults.
        return new CleanReportRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        if (mListener != null) {
            // Success is judged only by MessageResult.isSuccess on the code just assigned, not by
            // anything else in the body.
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
            // The description comes from MessageResult for this code, so any server text in the
            // failure body is lost.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
