/*
 * Sends a SynchroTimeReq as form parameters, reads the JSON reply into a SynchroTimeRsp and
 * notifies a listener when one is present. mRequest, mResponse and mListener are inherited.
 * createRequest reads the first, the parse methods produce the second, and onMsgSuccess and
 * onMsgFailure update mResponse and report through mListener. Each onMsg method assigns
 * mResponse.code without checking mResponse, so the response must exist by then.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.SynchroTimeReq;
import com.rallemex.gateway.terminalBean.SynchroTimeRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：同步时间
 */
public class SynchroTime extends GatewayMessage<SynchroTimeReq, SynchroTimeRsp> {
    public SynchroTime() {
        super();
    }

    public SynchroTime(SynchroTimeReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<SynchroTimeRsp> listener) {
        super(mRequest, callType, listener);
    }

    public SynchroTime(SynchroTimeReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<SynchroTimeRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public SynchroTime(SynchroTimeReq mRequest, int retryTime, OnGatewayListener<SynchroTimeRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public SynchroTime(SynchroTimeReq mRequest, OnGatewayListener<SynchroTimeRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The request's toMap output is copied into the form parameters.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected SynchroTimeRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Gson binds JSON keys to SynchroTimeRsp fields by name; empty input yields null.
        SynchroTimeRsp response = gson.fromJson(baseRsp, SynchroTimeRsp.class);
        return response;
    }

    @Override
    protected SynchroTimeRsp parseFailure(String baseRsp) {
        // On failure the reply body is dropped and a default SynchroTimeRsp is used.
        SynchroTimeRsp response = new SynchroTimeRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status code replaces the parsed code, so the success test ignores the body's own
        // code.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((SynchroTimeRsp) mResponse);
            } else {
                // The listener receives the body's message together with the rejected code.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The human-readable text is taken from MessageResult for this status code.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
