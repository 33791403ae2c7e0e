/*
 * Sends a FeebackReq to the gateway server and reports a FeebackRsp, reusing GatewayMessage for
 * retries, the sync or async client choice and response decoding. The methods below are hooks that
 * commit() calls in order: createRequest() while posting, a parse method to fill mResponse, then
 * one of the two result callbacks.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.FeebackReq;
import com.rallemex.gateway.commonBean.FeebackRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class Feeback extends GatewayMessage<FeebackReq, FeebackRsp> {

    public Feeback() {


    }


    public Feeback(FeebackReq request, GatewayEnum.CallType callType, OnGatewayListener<FeebackRsp> listener) {

        super(request, callType, listener);

    }

    public Feeback(FeebackReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<FeebackRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    /**
     * Keeps the default 3000 retry timeout and async call type; only the retry count changes.
     */
    public Feeback(FeebackReq request, int retryCount, OnGatewayListener<FeebackRsp> listener) {

        super(request, retryCount, listener);

    }

    public Feeback(FeebackReq request, OnGatewayListener<FeebackRsp> listener) {

        super(request, listener);

    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected FeebackRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Gson fills only matching JSON fields. A JsonParseException thrown here is caught in
        // commit() and reported as code 11000.
        return builder.create().fromJson(jsonRsp, FeebackRsp.class);
    }

    @Override
    protected FeebackRsp parseFailure(String jsonRsp) {
        return new FeebackRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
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
    protected void onMsgFailure(int errorCode) {
        // Sets the code on the blank response from parseFailure(), so getResponse() shows the
        // error code after a failed call.
        mResponse.code = errorCode;
        if (mListener != null) {
            mListener.onFailure(errorCode, MessageResult.getDescribe(errorCode));
        }
    }

}
