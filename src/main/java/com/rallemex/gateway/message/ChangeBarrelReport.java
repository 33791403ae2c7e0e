/*
 * Submits a ChangeBarrelReportReq through the shared GatewayMessage flow and answers with a
 * ChangeBarrelReportRsp. The request bean is flattened to a map for RequestParams. A good body is
 * deserialized with Gson, and a failed one is replaced by an empty response object. The status
 * code then overrides mResponse.code before the listener receives onSuccess or onFailure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.ChangeBarrelReportReq;
import com.rallemex.gateway.terminalBean.ChangeBarrelReportRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**出酒后酒杯上报
 */
public class ChangeBarrelReport extends GatewayMessage<ChangeBarrelReportReq, ChangeBarrelReportRsp> {

    /**
     * This class assigns no request or listener here.
     */
    public ChangeBarrelReport() {
    }

    public ChangeBarrelReport(ChangeBarrelReportReq req, GatewayEnum.CallType callType, OnGatewayListener<ChangeBarrelReportRsp> listener) {
        super(req, callType, listener);
    }

    public ChangeBarrelReport(ChangeBarrelReportReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<ChangeBarrelReportRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public ChangeBarrelReport(ChangeBarrelReportReq req, int re_count, OnGatewayListener<ChangeBarrelReportRsp> listener) {
        super(req, re_count, listener);
    }

    public ChangeBarrelReport(ChangeBarrelReportReq req, OnGatewayListener<ChangeBarrelReportRsp> listener) {
        super(req, listener);
    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ChangeBarrelReportRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Malformed JSON makes Gson throw JsonSyntaxException out of this method.
        return builder.create().fromJson(jsonRsp, ChangeBarrelReportRsp.class);
    }

    @Override
    protected ChangeBarrelReportRsp parseFailure(String jsonRsp) {
        return new ChangeBarrelReportRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // At this level, MessageResult.isSuccess on the overwritten code decides success, not
            // which callback ran.
            if (MessageResult.isSuccess(mResponse.code))
                mListener.onSuccess(mResponse);
            else
                mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The listener gets MessageResult's description of the code instead of
            // mResponse.message.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
