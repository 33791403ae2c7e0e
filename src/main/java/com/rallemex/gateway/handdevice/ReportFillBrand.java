/*
 * Sends a ReportFillBrandReq through the GatewayMessage flow and reports the outcome to an
 * optional listener. createRequest turns the request's encoded map into RequestParams. Gson parses
 * a reply body into ReportFillBrandRsp, while a failed call yields an empty response. The
 * callbacks overwrite mResponse.code with the status code before choosing onSuccess or onFailure.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class ReportFillBrand extends GatewayMessage<ReportFillBrandReq, ReportFillBrandRsp> {

    public ReportFillBrand() {
    }

    public ReportFillBrand(ReportFillBrandReq request, GatewayEnum.CallType callType,
                           OnGatewayListener<ReportFillBrandRsp> listener) {
        super(request, callType, listener);
    }

    public ReportFillBrand(ReportFillBrandReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type,
                           OnGatewayListener<ReportFillBrandRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public ReportFillBrand(ReportFillBrandReq request, int retryCount,
                           OnGatewayListener<ReportFillBrandRsp> listener) {
        super(request, retryCount, listener);
    }

    public ReportFillBrand(ReportFillBrandReq request, OnGatewayListener<ReportFillBrandRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ReportFillBrandRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, ReportFillBrandRsp.class);
    }

    @Override
    protected ReportFillBrandRsp parseFailure(String jsonRsp) {
        // The failure body is not read; a response with default field values is returned.
        return new ReportFillBrandRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Any code already in mResponse is overwritten by statusCode, so MessageResult.isSuccess
        // decides on the status alone. mResponse is used without a null check, so it must be set
        // before this runs.
        mResponse.code = statusCode;
        if (mListener != null) {
            if (MessageResult.isSuccess(mResponse.code))
                mListener.onSuccess(mResponse);
            else
                mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        mResponse.code = statusCode;
        // With no listener, the failure is only recorded in mResponse.code. Otherwise the message
        // comes from MessageResult.getDescribe rather than from the response.
        if (mListener != null)
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
    }
}
