/*
 * Turns a TransferDrinkReq into form parameters and a JSON reply into a TransferDrinkRsp, then
 * tells an optional listener whether the call went through. The inherited mRequest drives
 * createRequest, and parseSuccess or parseFailure creates the response. onMsgSuccess and
 * onMsgFailure write the status code into mResponse before calling mListener, so mResponse must
 * already be non-null when they run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.TransferDrinkReq;
import com.rallemex.gateway.wineBean.TransferDrinkRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：转接酒
 */
public class TransferDrink extends GatewayMessage<TransferDrinkReq, TransferDrinkRsp> {
    public TransferDrink() {
        super();
    }

    public TransferDrink(TransferDrinkReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<TransferDrinkRsp> listener) {
        super(mRequest, callType, listener);
    }

    public TransferDrink(TransferDrinkReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<TransferDrinkRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public TransferDrink(TransferDrinkReq mRequest, int retryTime, OnGatewayListener<TransferDrinkRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public TransferDrink(TransferDrinkReq mRequest, OnGatewayListener<TransferDrinkRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // What toMap returns is exactly what is sent; no other fields are added here.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected TransferDrinkRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // JSON is decoded by field name into TransferDrinkRsp; a null or empty body gives null.
        TransferDrinkRsp response = gson.fromJson(baseRsp, TransferDrinkRsp.class);
        return response;
    }

    @Override
    protected TransferDrinkRsp parseFailure(String baseRsp) {
        // The failed response text is ignored; code and message start at the new object's
        // defaults.
        TransferDrinkRsp response = new TransferDrinkRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Setting code from the status code first makes that code, not the body's, decide success.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((TransferDrinkRsp) mResponse);
            } else {
                // The message reported here is the one parsed from the reply body.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The failure text comes from MessageResult because the failure response carries no
            // parsed message.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
