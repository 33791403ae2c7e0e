/*
 * Sends a GradevinPrivateByIdReq and reports a GradevinPrivateByIdRsp, leaving transport, retries
 * and body decoding to GatewayMessage.commit(). It adds only the typed steps: toMap() for the
 * form, a Gson parse for well-formed bodies, a blank object for failures, and routing to the
 * listener by code.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.gradevinBean.GradevinPrivateByIdReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateByIdRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class GradevinPrivateById extends GatewayMessage<GradevinPrivateByIdReq, GradevinPrivateByIdRsp> {

    public GradevinPrivateById() {


    }


    public GradevinPrivateById(GradevinPrivateByIdReq request, GatewayEnum.CallType callType, OnGatewayListener<GradevinPrivateByIdRsp> listener) {

        super(request, callType, listener);

    }

    /**
     * Sets every option at once: the retry count, the timeout passed with it to the HTTP client,
     * and whether a sync or async client is used.
     */
    public GradevinPrivateById(GradevinPrivateByIdReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<GradevinPrivateByIdRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    public GradevinPrivateById(GradevinPrivateByIdReq request, int retryCount, OnGatewayListener<GradevinPrivateByIdRsp> listener) {

        super(request, retryCount, listener);

    }

    public GradevinPrivateById(GradevinPrivateByIdReq request, OnGatewayListener<GradevinPrivateByIdRsp> listener) {

        super(request, listener);

    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected GradevinPrivateByIdRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, GradevinPrivateByIdRsp.class);
    }

    @Override
    protected GradevinPrivateByIdRsp parseFailure(String jsonRsp) {
        // The failure body is not read, so server text from an HTTP error never reaches the
        // listener; getDescribe() supplies the message instead.
        return new GradevinPrivateByIdRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
        mResponse.code = code;
        // Without a listener the result is still stored and can be read through getResponse().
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
        mResponse.code = errorCode;
        if (mListener != null) {
            mListener.onFailure(errorCode, MessageResult.getDescribe(errorCode));
        }
    }

}
