/*
 * Sends an UpdateVersionLogReq as form parameters, decodes the JSON reply into an
 * UpdateVersionLogRsp and reports the result to an optional listener. The inherited mRequest feeds
 * createRequest, and parseSuccess or parseFailure builds the response. onMsgSuccess and
 * onMsgFailure then record the status code in mResponse and choose between onSuccess and
 * onFailure. Both onMsg methods touch mResponse with no null check, so it must be set before they
 * run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.UpdateVersionLogReq;
import com.rallemex.gateway.terminalBean.UpdateVersionLogRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：上传终端更新的日志
 */
public class UpdateVersionLog extends GatewayMessage<UpdateVersionLogReq, UpdateVersionLogRsp> {
    public UpdateVersionLog() {
        super();
    }

    public UpdateVersionLog(UpdateVersionLogReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<UpdateVersionLogRsp> listener) {
        super(mRequest, callType, listener);
    }

    public UpdateVersionLog(UpdateVersionLogReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<UpdateVersionLogRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public UpdateVersionLog(UpdateVersionLogReq mRequest, int retryTime, OnGatewayListener<UpdateVersionLogRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public UpdateVersionLog(UpdateVersionLogReq mRequest, OnGatewayListener<UpdateVersionLogRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Every pair from mRequest.toMap() is added as a form field; an empty map sends none.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected UpdateVersionLogRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Gson maps JSON keys onto UpdateVersionLogRsp fields by name; unknown keys are skipped.
        UpdateVersionLogRsp response = gson.fromJson(baseRsp, UpdateVersionLogRsp.class);
        return response;
    }

    @Override
    protected UpdateVersionLogRsp parseFailure(String baseRsp) {
        // Nothing is read from the failed body; the returned object holds only default values.
        UpdateVersionLogRsp response = new UpdateVersionLogRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Any code in the JSON is overwritten, so only the status code is tested below.
        mResponse.code = statusCode;

        // Without a listener, the outcome is only stored in mResponse.code.
        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((UpdateVersionLogRsp) mResponse);
            } else {
                // The listener gets the message that parseSuccess read from the reply.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The description is derived from the status code by MessageResult.getDescribe.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
