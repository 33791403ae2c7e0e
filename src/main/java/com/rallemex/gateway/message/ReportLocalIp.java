/*
 * Builds a form request from a ReportLocalIpReq, reads the JSON reply into a ReportLocalIpRsp and
 * reports the outcome to an optional listener. The request, response and listener sit in the
 * inherited fields mRequest, mResponse and mListener. createRequest reads mRequest, and the two
 * parse methods each build a response object. The two onMsg methods read and write mResponse, so
 * it must be non-null before either of them runs.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.controlBean.ReportLocalIpReq;
import com.rallemex.gateway.controlBean.ReportLocalIpRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：告诉服务器终端的局域网IP
 */
public class ReportLocalIp extends GatewayMessage<ReportLocalIpReq, ReportLocalIpRsp> {
    public ReportLocalIp() {
        super();
    }

    public ReportLocalIp(ReportLocalIpReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<ReportLocalIpRsp> listener) {
        super(mRequest, callType, listener);
    }

    public ReportLocalIp(ReportLocalIpReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<ReportLocalIpRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public ReportLocalIp(ReportLocalIpReq mRequest, int retryTime, OnGatewayListener<ReportLocalIpRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public ReportLocalIp(ReportLocalIpReq mRequest, OnGatewayListener<ReportLocalIpRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Each key and value from toMap becomes one form parameter, so the request's map decides
        // exactly what is sent.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ReportLocalIpRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Gson fills fields whose names match the JSON keys; an empty body gives null here.
        ReportLocalIpRsp response = gson.fromJson(baseRsp, ReportLocalIpRsp.class);
        return response;
    }

    @Override
    protected ReportLocalIpRsp parseFailure(String baseRsp) {
        // The failed body is not read, so code and message keep the defaults of a new object.
        ReportLocalIpRsp response = new ReportLocalIpRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status code replaces any code parsed from the body, so the check below tests the
        // status code only.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((ReportLocalIpRsp) mResponse);
            } else {
                // A rejected code reaches the listener with the message parsed from the body, not
                // a looked-up text.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The text comes from MessageResult, since parseFailure left the message at its
            // default.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
