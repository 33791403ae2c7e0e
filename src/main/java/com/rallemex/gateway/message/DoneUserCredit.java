/*
 * Sends a DoneUserCreditReq as form fields to the gateway server and delivers the parsed
 * DoneUserCreditRsp to a listener. All network work happens in the inherited commit(). This class
 * supplies the form via toMap(), the Gson parse of a valid body, an empty response for failures,
 * and the routing of the final code to onSuccess or onFailure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.DoneUserCreditReq;
import com.rallemex.gateway.appBean.DoneUserCreditRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 用户获得积分
 */

public class DoneUserCredit extends GatewayMessage<DoneUserCreditReq, DoneUserCreditRsp> {

    public DoneUserCredit() {


    }


    public DoneUserCredit(DoneUserCreditReq request, GatewayEnum.CallType callType, OnGatewayListener<DoneUserCreditRsp> listener) {

        super(request, callType, listener);

    }

    public DoneUserCredit(DoneUserCreditReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<DoneUserCreditRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    public DoneUserCredit(DoneUserCreditReq request, int retryCount, OnGatewayListener<DoneUserCreditRsp> listener) {

        super(request, retryCount, listener);

    }

    public DoneUserCredit(DoneUserCreditReq request, OnGatewayListener<DoneUserCreditRsp> listener) {

        super(request, listener);

    }




    @Override
    protected RequestParams createRequest() {
        // mRequest is non-null here because commit() returns early with a log when no request is
        // set.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected DoneUserCreditRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, DoneUserCreditRsp.class);
    }

    @Override
    protected DoneUserCreditRsp parseFailure(String jsonRsp) {
        // Returns a blank response whatever the input, so onMsgFailure() can still write its code
        // into mResponse.
        return new DoneUserCreditRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        if (mListener != null) {
            // A well-formed body can still be a failure: only codes MessageResult accepts reach
            // onSuccess, and any rejected code goes to onFailure with the message the server sent.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }


    @Override
    protected void onMsgFailure(int errorCode) {
        mResponse.code = errorCode;
        if (mListener != null) {
            mListener.onFailure(errorCode, MessageResult.getDescribe(errorCode));
        }
    }

}
