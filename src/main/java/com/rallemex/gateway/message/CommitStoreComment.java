/*
 * Submits a store review through the gateway. A CommitStoreCommentReq is sent as form parameters
 * and the answer is read into a CommitStoreCommentRsp kept in mResponse. The onMsg callbacks then
 * set its code and notify the listener, which may be absent.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.CommitStoreCommentReq;
import com.rallemex.gateway.commonBean.CommitStoreCommentRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 门店评价
 *
 */
public class CommitStoreComment extends GatewayMessage<CommitStoreCommentReq, CommitStoreCommentRsp> {
    public CommitStoreComment() {
        super();
    }

    public CommitStoreComment(CommitStoreCommentReq request, OnGatewayListener<CommitStoreCommentRsp> listener) {
        super(request, listener);
    }

    public CommitStoreComment(CommitStoreCommentReq request, int retryTimes, OnGatewayListener<CommitStoreCommentRsp> listener) {
        super(request, retryTimes, listener);
    }

    public CommitStoreComment(CommitStoreCommentReq request, GatewayEnum.CallType callType, OnGatewayListener<CommitStoreCommentRsp> listener) {
        super(request, callType, listener);
    }

    public CommitStoreComment(CommitStoreCommentReq request, int retryTimes, int timeout, GatewayEnum.CallType callType,
                                       OnGatewayListener<CommitStoreCommentRsp> listener) {
        super(request, retryTimes, timeout, callType, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The map from toMap becomes the request parameters as is, so its keys are the names the
        // gateway receives.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CommitStoreCommentRsp parseSuccess(String response) {
        Gson gson = new GsonBuilder().create();
        // A new Gson instance is built on every call, using default settings with no custom
        // adapters.
        return gson.fromJson(response, CommitStoreCommentRsp.class);
    }

    @Override
    protected CommitStoreCommentRsp parseFailure(String response) {
        // No parsing is attempted on the failure path; an empty response object is returned
        // instead.
        return new CommitStoreCommentRsp();
    }

    @Override
    protected void onMsgSuccess(int code) {
        // Writing the code requires mResponse to be non-null, so a null parse result would make
        // this line throw.
        mResponse.code = code;
        if (mListener != null) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // A non-success code still reaches the listener through onFailure, with the
                // message text read from the response body.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int code) {
        mResponse.code = code;
        if (mListener != null) {
            // This path uses MessageResult.getDescribe for the text instead of the body.
            mListener.onFailure(code, MessageResult.getDescribe(code));
        }
    }
}
