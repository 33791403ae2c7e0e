/*
 * Defines the gateway call that sends an OrderStockInReq and reports an OrderStockInRsp through an
 * OnGatewayListener. The request's toMap result becomes the RequestParams. Success bodies are
 * parsed with Gson, while failure bodies are replaced by an empty OrderStockInRsp. The two status
 * callbacks share mResponse: each one first writes the status code into it, and the failure
 * callback then takes the text from MessageResult.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Gateway call for OrderStockInReq.
 */
public class OrderStockIn extends GatewayMessage<OrderStockInReq, OrderStockInRsp> {

    public OrderStockIn() {
        super();
    }

    public OrderStockIn(OrderStockInReq aReq, GatewayEnum.CallType aCallType, OnGatewayListener<OrderStockInRsp> aListener) {
        super(aReq, aCallType, aListener);
    }

    public OrderStockIn(OrderStockInReq aReq, int aRetryCount, int aRetryTimeoutMs, GatewayEnum.CallType aCallType, OnGatewayListener<OrderStockInRsp> aListener) {
        super(aReq, aRetryCount, aRetryTimeoutMs, aCallType, aListener);
    }

    public OrderStockIn(OrderStockInReq aReq, int aRetryCount, OnGatewayListener<OrderStockInRsp> aListener) {
        super(aReq, aRetryCount, aListener);
    }

    public OrderStockIn(OrderStockInReq aReq, OnGatewayListener<OrderStockInRsp> aListener) {
        super(aReq, aListener);
    }

    @Override
    protected RequestParams createRequest() {
        // Whatever toMap on OrderStockInReq returns is passed straight to RequestParams, with
        // nothing added here.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected OrderStockInRsp parseSuccess(String aJsonRsp) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Fields are matched through their JSON names. Keys missing from the body leave defaults,
        // and text that is not JSON throws JsonSyntaxException.
        return gsonBuilder.create().fromJson(aJsonRsp, OrderStockInRsp.class);
    }

    @Override
    protected OrderStockInRsp parseFailure(String aJsonRsp) {
        // The failure body is not inspected, so the result has no message or data.
        return new OrderStockInRsp();
    }

    @Override
    protected void onMsgSuccess(int aStatusCode) {
        // 成功
        mResponse.code = aStatusCode;
        if(mListener != null) {
            // Only the success code goes to onSuccess; the rest, with the body's message, to
            // onFailure. A null listener hears nothing.
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int aStatusCode) {
        mResponse.code = aStatusCode;
        if(mListener != null) {
            // The message is MessageResult.getDescribe of the status code, not text from the
            // server, since the failure path returns no body data.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }

}
