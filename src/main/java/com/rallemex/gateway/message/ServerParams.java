/*
 * Turns a ServerParamsReq into form parameters and a JSON reply into a ServerParamsRsp, then tells
 * an optional listener whether the call succeeded. createRequest uses the inherited mRequest,
 * while parseSuccess and parseFailure build the response object. onMsgSuccess and onMsgFailure
 * then work on the inherited mResponse and mListener. Because both onMsg methods write
 * mResponse.code first, mResponse must already hold a response when they run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.terminalBean.ServerParamsReq;
import com.rallemex.gateway.terminalBean.ServerParamsRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：上传终端的参数
 */
public class ServerParams extends GatewayMessage<ServerParamsReq, ServerParamsRsp> {
    public ServerParams() {
        super();
    }

    public ServerParams(ServerParamsReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<ServerParamsRsp> listener) {
        super(mRequest, callType, listener);
    }

    public ServerParams(ServerParamsReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<ServerParamsRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public ServerParams(ServerParamsReq mRequest, int retryTime, OnGatewayListener<ServerParamsRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public ServerParams(ServerParamsReq mRequest, OnGatewayListener<ServerParamsRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // toMap decides the parameter set; an empty map gives a request with no form fields.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected ServerParamsRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // JSON keys are matched to ServerParamsRsp field names; an empty string makes Gson return
        // null.
        ServerParamsRsp response = gson.fromJson(baseRsp, ServerParamsRsp.class);
        return response;
    }

    @Override
    protected ServerParamsRsp parseFailure(String baseRsp) {
        // The reply text is not parsed on failure, leaving code and message at their initial
        // values.
        ServerParamsRsp response = new ServerParamsRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Storing the status code first makes the isSuccess test below depend on it alone, not on
        // the body.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((ServerParamsRsp) mResponse);
            } else {
                // The listener gets the message read from the JSON body alongside the rejected
                // code.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // Unlike the success path, the message here is looked up from the status code.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
