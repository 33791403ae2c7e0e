/*
 * Uploads debug wine-dispensing data to the gateway. DebugWineOutReportReq is sent as form
 * parameters, and the reply is parsed into the shared BaseResponse type, since no report-specific
 * reply fields are read. The result code then decides which listener callback fires.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.DebugWineOutReportReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 调试出酒数据上报
 *
 */
public class DebugWineOutReport extends GatewayMessage<DebugWineOutReportReq, BaseResponse> {
    public DebugWineOutReport() {
        super();
    }

    public DebugWineOutReport(DebugWineOutReportReq request, OnGatewayListener<BaseResponse> listener) {
        super(request, listener);
    }

    public DebugWineOutReport(DebugWineOutReportReq request, int retryTimes, OnGatewayListener<BaseResponse> listener) {
        super(request, retryTimes, listener);
    }

    public DebugWineOutReport(DebugWineOutReportReq request, GatewayEnum.CallType callType, OnGatewayListener<BaseResponse> listener) {
        super(request, callType, listener);
    }

    public DebugWineOutReport(DebugWineOutReportReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<BaseResponse> listener) {
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The parameters are exactly the entries returned by the request's toMap.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BaseResponse parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // Parsing into BaseResponse keeps only the fields BaseResponse declares; any other keys in
        // the reply are dropped.
        return gson.fromJson(response, BaseResponse.class);
    }

    @Override
    protected BaseResponse parseFailure(String response) {
        // On failure the body is not parsed, and a plain BaseResponse stands in.
        return new BaseResponse();
    }

    @Override
    protected void onMsgSuccess(int code) {
        // The given code overrides the parsed one, and MessageResult.isSuccess on it selects
        // onSuccess or onFailure.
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
            // The description for the code is taken from MessageResult, not from the server body.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
