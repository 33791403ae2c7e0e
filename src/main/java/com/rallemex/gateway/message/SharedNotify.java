/*
 * Sends a SharedNotifyReq as form parameters and reads the reply as a plain BaseResponse, which
 * the listener receives directly. The inherited mRequest supplies the parameters, parseSuccess or
 * parseFailure builds the response object, and the onMsg methods report it through mListener. Both
 * onMsg methods write to mResponse unconditionally, so mResponse must not be null at that point.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.SharedNotifyReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：分享酒数据到APP端
 */
public class SharedNotify extends GatewayMessage<SharedNotifyReq, BaseResponse> {
    public SharedNotify() {
        super();
    }

    public SharedNotify(SharedNotifyReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<BaseResponse> listener) {
        super(mRequest, callType, listener);
    }

    public SharedNotify(SharedNotifyReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<BaseResponse> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public SharedNotify(SharedNotifyReq mRequest, int retryTime, OnGatewayListener<BaseResponse> listener) {
        super(mRequest, retryTime, listener);
    }

    public SharedNotify(SharedNotifyReq mRequest, OnGatewayListener<BaseResponse> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Every entry of mRequest.toMap() is sent as a form field.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BaseResponse parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Only the fields BaseResponse declares are filled; extra JSON keys are skipped by Gson.
        BaseResponse response = gson.fromJson(baseRsp, BaseResponse.class);
        return response;
    }

    @Override
    protected BaseResponse parseFailure(String baseRsp) {
        // A new BaseResponse is returned whatever the failed body says.
        BaseResponse response = new BaseResponse();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status code overrides the code from the JSON, so it alone picks the branch below.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((BaseResponse) mResponse);
            } else {
                // The message passed on is the one Gson read from the reply.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The failure text is derived from the status code through MessageResult.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
