/*
 * Sends the fields of a SalesAmountReq as form parameters, decodes the reply into a SalesAmountRsp
 * and passes success or failure to a listener when one is set. All state is inherited: mRequest
 * feeds createRequest, the parse methods produce response objects, and onMsgSuccess and
 * onMsgFailure write the status code into mResponse before deciding what to report. Both onMsg
 * methods dereference mResponse, so it has to be assigned before they are called.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.SalesAmountReq;
import com.rallemex.gateway.commonBean.SalesAmountRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：上传本机累计的售卖数量
 */
public class SalesAmount extends GatewayMessage<SalesAmountReq, SalesAmountRsp> {
    public SalesAmount() {
        super();
    }

    public SalesAmount(SalesAmountReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<SalesAmountRsp> listener) {
        super(mRequest, callType, listener);
    }

    public SalesAmount(SalesAmountReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<SalesAmountRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public SalesAmount(SalesAmountReq mRequest, int retryTime, OnGatewayListener<SalesAmountRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public SalesAmount(SalesAmountReq mRequest, OnGatewayListener<SalesAmountRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The form body holds exactly the entries returned by mRequest.toMap().
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected SalesAmountRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Decoding is by field name; keys absent from the JSON leave fields at their defaults.
        SalesAmountRsp response = gson.fromJson(baseRsp, SalesAmountRsp.class);
        return response;
    }

    @Override
    protected SalesAmountRsp parseFailure(String baseRsp) {
        // The body of a failed call is discarded; only an empty SalesAmountRsp is returned.
        SalesAmountRsp response = new SalesAmountRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Overwriting code means a code in the JSON body never decides success here.
        mResponse.code = statusCode;

        // With no listener the result is kept only in mResponse.
        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((SalesAmountRsp) mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The status code is turned into readable text by MessageResult.getDescribe.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
