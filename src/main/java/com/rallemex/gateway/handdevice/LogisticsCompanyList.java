/*
 * Defines the findLogisticsCompany gateway call, typed to LogisticsCompanyListReq and
 * LogisticsCompanyListRsp. It supplies the four hooks GatewayMessage expects: building
 * RequestParams from the request, parsing success and failure bodies, and reacting to the status
 * code. Both reaction hooks write the status code into mResponse.code and then report to the
 * listener, if one was given.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class LogisticsCompanyList extends GatewayMessage<LogisticsCompanyListReq, LogisticsCompanyListRsp> {

    public LogisticsCompanyList() {
        super();
    }

    public LogisticsCompanyList(LogisticsCompanyListReq aReq, GatewayEnum.CallType aCallType, OnGatewayListener<LogisticsCompanyListRsp> aListener) {
        super(aReq, aCallType, aListener);
    }

    public LogisticsCompanyList(LogisticsCompanyListReq aReq, int aRetryCount, int aRetryTimeoutMs, GatewayEnum.CallType aCallType, OnGatewayListener<LogisticsCompanyListRsp> aListener) {
        super(aReq, aRetryCount, aRetryTimeoutMs, aCallType, aListener);
    }

    public LogisticsCompanyList(LogisticsCompanyListReq aReq, int aRetryCount, OnGatewayListener<LogisticsCompanyListRsp> aListener) {
        super(aReq, aRetryCount, aListener);
    }

    public LogisticsCompanyList(LogisticsCompanyListReq aReq, OnGatewayListener<LogisticsCompanyListRsp> aListener) {
        super(aReq, aListener);
    }

    @Override
    protected RequestParams createRequest() {
        // The name filter and the page fields arrive inside the map from toMap, already holding
        // checkCode and passed through GatewayUtil.encodeDesMap.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected LogisticsCompanyListRsp parseSuccess(String aJsonRsp) {
        // Gson maps the JSON onto LogisticsCompanyListRsp by field names. Absent fields stay null
        // or zero, and a body that is not valid JSON throws JsonSyntaxException.
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create().fromJson(aJsonRsp, LogisticsCompanyListRsp.class);
    }

    @Override
    protected LogisticsCompanyListRsp parseFailure(String aJsonRsp) {
        // The response body is discarded, so the returned object carries no message.
        return new LogisticsCompanyListRsp();
    }

    @Override
    protected void onMsgSuccess(int aStatusCode) {
        // 成功
        mResponse.code = aStatusCode;
        // The status code now held in mResponse.code decides the branch. A non-success code still
        // reaches onFailure, carrying whatever message mResponse holds.
        if(mListener != null) {
            if(MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int aStatusCode) {
        mResponse.code = aStatusCode;
        if(mListener != null) {
            // The description is looked up from the code, since mResponse holds no message text on
            // this path.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }

}
