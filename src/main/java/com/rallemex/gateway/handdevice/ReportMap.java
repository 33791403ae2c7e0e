/*
 * Sends a ReportMapReq through GatewayMessage and parses any reply as a plain BaseResponse, so
 * only the inherited fields are read. createRequest wraps the request's encoded map, and a failure
 * yields a new BaseResponse. The callbacks copy the status code into mResponse.code and, when a
 * listener is set, call its onSuccess or onFailure.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class ReportMap extends GatewayMessage<ReportMapReq, BaseResponse> {

    public ReportMap() {
    }

    public ReportMap(ReportMapReq request, GatewayEnum.CallType callType, OnGatewayListener<BaseResponse> listener) {
        super(request, callType, listener);
    }

    public ReportMap(ReportMapReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<BaseResponse> listener) {
        super(request, retryCount, retryTimeout, type, listener);
    }

    public ReportMap(ReportMapReq request, int retryCount, OnGatewayListener<BaseResponse> listener) {
        super(request, retryCount, listener);
    }

    public ReportMap(ReportMapReq request, OnGatewayListener<BaseResponse> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BaseResponse parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Gson fills only the fields BaseResponse declares; any other JSON members are dropped.
        return builder.create().fromJson(jsonRsp, BaseResponse.class);
    }

    @Override
    protected BaseResponse parseFailure(String jsonRsp) {
        return new BaseResponse();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status code replaces the parsed code, and MessageResult.isSuccess on that code picks
        // the listener method.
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
        // mResponse is used without a null check, so it must exist when a failure is reported.
        mResponse.code = statusCode;
        if (mListener != null)
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
    }
}
