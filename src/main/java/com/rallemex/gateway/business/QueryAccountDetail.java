/*
 * Runs the account-detail query. QueryAccountDetailReq.toMap feeds RequestParams, and either a
 * Gson parse or an empty QueryAccountDetailRsp becomes the response. The callbacks pass the
 * outcome to the listener. Both callbacks write resultCode into mResponse first, so mResponse must
 * be non-null when they run, or the write throws NullPointerException.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询商家账户明细
 */

public class QueryAccountDetail extends GatewayMessage<QueryAccountDetailReq, QueryAccountDetailRsp> {
    public QueryAccountDetail() {
    }

    public QueryAccountDetail(QueryAccountDetailReq request, GatewayEnum.CallType callType,
                              OnGatewayListener<QueryAccountDetailRsp> listener) {
        super(request, callType, listener);
    }

    public QueryAccountDetail(QueryAccountDetailReq request, int retryCount,
                              int retryTimeout, GatewayEnum.CallType callbackType,
                              OnGatewayListener<QueryAccountDetailRsp> listener) {
        super(request, retryCount, retryTimeout, callbackType, listener);
    }

    public QueryAccountDetail(QueryAccountDetailReq request, int retryCount,
                              OnGatewayListener<QueryAccountDetailRsp> listener) {
        super(request, retryCount, listener);
    }

    public QueryAccountDetail(QueryAccountDetailReq request,
                              OnGatewayListener<QueryAccountDetailRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected QueryAccountDetailRsp parseSuccess(String jsonRsp) {
        GsonBuilder gb = new GsonBuilder();
        // A GsonBuilder with no options behaves like a plain Gson. Unknown JSON keys are ignored,
        // and missing ones leave fields at their constructed values.
        return gb.create().fromJson(jsonRsp, QueryAccountDetailRsp.class);
    }

    @Override
    protected QueryAccountDetailRsp parseFailure(String jsonRsp) {
        // The failure text is not parsed, so any body that came with the failure is dropped here.
        return new QueryAccountDetailRsp();
    }

    @Override
    protected void onMsgSuccess(int resultCode) {
        mResponse.code = resultCode;
        if (null != mListener) {
            // A result code that MessageResult.isSuccess rejects goes to onFailure together with
            // the message Gson read from the reply.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int resultCode) {
        mResponse.code = resultCode;
        if (null != mListener) {
            mListener.onFailure(resultCode, MessageResult.getDescribe(resultCode));
        }
    }
}
