/*
 * Wraps a GradevinPrivateReq as a gateway call whose typed reply is a GradevinPrivateRsp. The base
 * commit() sends the fields from toMap() as a POST form, fills mResponse from the decoded body,
 * and then calls back here. This class turns the stored code into a listener success or failure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.gradevinBean.GradevinPrivateReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class GradevinPrivateQuery extends GatewayMessage<GradevinPrivateReq, GradevinPrivateRsp> {

    public GradevinPrivateQuery() {


    }


    /**
     * Uses the default retry count and timeout but lets the caller pick SYNC_CALL or ASYNC_CALL,
     * which selects the factory client in commit().
     */
    public GradevinPrivateQuery(GradevinPrivateReq request, GatewayEnum.CallType callType, OnGatewayListener<GradevinPrivateRsp> listener) {

        super(request, callType, listener);

    }

    public GradevinPrivateQuery(GradevinPrivateReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<GradevinPrivateRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    public GradevinPrivateQuery(GradevinPrivateReq request, int retryCount, OnGatewayListener<GradevinPrivateRsp> listener) {

        super(request, retryCount, listener);

    }

    public GradevinPrivateQuery(GradevinPrivateReq request, OnGatewayListener<GradevinPrivateRsp> listener) {

        super(request, listener);

    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected GradevinPrivateRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, GradevinPrivateRsp.class);
    }

    @Override
    protected GradevinPrivateRsp parseFailure(String jsonRsp) {
        return new GradevinPrivateRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
        // Written again even if Gson already filled it, so the code reported equals what commit()
        // read from BaseResponse.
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
        mResponse.code = errorCode;
        if (mListener != null) {
            // The code here is, for example, 10000 for HTTP status 0, 11000 for a body that is not
            // valid JSON, or the HTTP status itself.
            mListener.onFailure(errorCode, MessageResult.getDescribe(errorCode));
        }
    }

}
