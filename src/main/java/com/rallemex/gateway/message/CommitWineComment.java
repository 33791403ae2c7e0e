/*
 * Submits a product review to the gateway. The CommitWineCommentReq is sent as form parameters and
 * a CommitWineCommentRsp is parsed from the reply. Depending on the result code, the listener then
 * gets either the response or a code with message text.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.CommitWineCommentReq;
import com.rallemex.gateway.commonBean.CommitWineCommentRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 商品评价
 *
 */
public class CommitWineComment extends GatewayMessage<CommitWineCommentReq, CommitWineCommentRsp> {
    public CommitWineComment() {
        super();
    }

    public CommitWineComment(CommitWineCommentReq request, OnGatewayListener<CommitWineCommentRsp> listener) {
        super(request, listener);
    }

    public CommitWineComment(CommitWineCommentReq request, int retryTimes, OnGatewayListener<CommitWineCommentRsp> listener) {
        super(request, retryTimes, listener);
    }

    public CommitWineComment(CommitWineCommentReq request, GatewayEnum.CallType callType, OnGatewayListener<CommitWineCommentRsp> listener) {
        super(request, callType, listener);
    }

    public CommitWineComment(CommitWineCommentReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<CommitWineCommentRsp> listener) {
        // All four tuning values go straight to GatewayMessage; this subclass only fixes the
        // request and response types.
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CommitWineCommentRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // JSON keys are bound to CommitWineCommentRsp fields by name, and keys with no matching
        // field are ignored.
        return gson.fromJson(response, CommitWineCommentRsp.class);
    }

    @Override
    protected CommitWineCommentRsp parseFailure(String response) {
        // The raw failure text is not inspected, and a blank response object takes its place.
        return new CommitWineCommentRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        // The argument replaces any code from the body. For example, a body holding a success code
        // paired with a failing argument ends in onFailure.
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
            // When the listener is null, the failure is recorded on mResponse but not reported.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
