/*
 * Runs the reportLostBarrel request through GatewayMessage and relays the result to an optional
 * listener. The request's encoded map becomes RequestParams, and a reply is parsed by Gson into
 * ReportLostBarrelRsp. A failure produces a blank response instead. Both callbacks write the
 * status code into mResponse.code before the listener sees it.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class ReportLostBarrel extends GatewayMessage<ReportLostBarrelReq, ReportLostBarrelRsp> {

    public ReportLostBarrel() {
    }

    public ReportLostBarrel(ReportLostBarrelReq request, GatewayEnum.CallType callType, OnGatewayListener<ReportLostBarrelRsp> listener) {
        super(request, callType, listener);
    }

    public ReportLostBarrel(ReportLostBarrelReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<ReportLostBarrelRsp> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public ReportLostBarrel(ReportLostBarrelReq request, int retryCount, OnGatewayListener<ReportLostBarrelRsp> listener) {
        super(request, retryCount, listener);
    }

    public ReportLostBarrel(ReportLostBarrelReq request, OnGatewayListener<ReportLostBarrelRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ReportLostBarrelRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, ReportLostBarrelRsp.class);
    }

    @Override
    protected ReportLostBarrelRsp parseFailure(String jsonRsp) {
        // The body is not read on failure; a response with default field values is returned.
        return new ReportLostBarrelRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Success is judged by MessageResult.isSuccess on the status code, not on any code in the
        // parsed body. A failing status hands mResponse.message to the listener.
        mResponse.code = statusCode;
        if (mListener != null) {
            if(MessageResult.isSuccess(mResponse.code)){
                mListener.onSuccess(mResponse);
            }else{
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        // The failure text comes from MessageResult.getDescribe(statusCode); without a listener
        // nothing else happens.
        mResponse.code = statusCode;
        if (mListener != null)
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
    }
}
