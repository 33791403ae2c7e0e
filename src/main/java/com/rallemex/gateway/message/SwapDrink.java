/*
 * Packs a SwapDrinkReq into form parameters, parses the JSON answer into a SwapDrinkRsp and tells
 * an optional listener the outcome. The inherited mRequest is read by createRequest, parseSuccess
 * or parseFailure supplies a response, and the onMsg methods update mResponse and call mListener.
 * Both onMsg methods write mResponse.code before anything else, so mResponse has to be assigned
 * first.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.SwapDrinkReq;
import com.rallemex.gateway.wineBean.SwapDrinkRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：更换酒
 */
public class SwapDrink extends GatewayMessage<SwapDrinkReq, SwapDrinkRsp> {
    public SwapDrink() {
        super();
    }

    public SwapDrink(SwapDrinkReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<SwapDrinkRsp> listener) {
        super(mRequest, callType, listener);
    }

    public SwapDrink(SwapDrinkReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<SwapDrinkRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public SwapDrink(SwapDrinkReq mRequest, int retryTime, OnGatewayListener<SwapDrinkRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public SwapDrink(SwapDrinkReq mRequest, OnGatewayListener<SwapDrinkRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Form fields are taken one to one from mRequest.toMap().
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected SwapDrinkRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Fields are filled by JSON key name; missing keys keep default values.
        SwapDrinkRsp response = gson.fromJson(baseRsp, SwapDrinkRsp.class);
        return response;
    }

    @Override
    protected SwapDrinkRsp parseFailure(String baseRsp) {
        // The failed reply text is not parsed; an empty SwapDrinkRsp stands for the result.
        SwapDrinkRsp response = new SwapDrinkRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Writing the status code here means a code inside the JSON never affects the branch.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((SwapDrinkRsp) mResponse);
            } else {
                // The rejected code goes out with the message that parseSuccess read.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The description is looked up from the status code, not taken from the body.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
