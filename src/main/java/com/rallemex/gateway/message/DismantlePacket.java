/*
 * Posts a DismantlePacketReq through the shared GatewayMessage flow and reports a
 * DismantlePacketRsp to the listener. The constructors only forward to the base class. There,
 * commit() builds the form from createRequest() and stores parseSuccess() or parseFailure() in
 * mResponse. Only then does it call onMsgSuccess() or onMsgFailure(), which read that stored
 * object.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.DismantlePacketReq;
import com.rallemex.gateway.appBean.DismantlePacketRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 发送拆包数据
 */

public class DismantlePacket extends GatewayMessage<DismantlePacketReq, DismantlePacketRsp> {

    /**
     * Implicitly runs GatewayMessage(), so request and listener start null. Call setRequest()
     * before commit(), or commit() only logs an error.
     */
    public DismantlePacket() {


    }


    public DismantlePacket(DismantlePacketReq request, GatewayEnum.CallType callType, OnGatewayListener<DismantlePacketRsp> listener) {

        super(request, callType, listener);

    }

    public DismantlePacket(DismantlePacketReq request, int retryCount, int retryTimeout, GatewayEnum.CallType type, OnGatewayListener<DismantlePacketRsp> listener) {

        super(request, retryCount, retryTimeout, type, listener);

    }

    public DismantlePacket(DismantlePacketReq request, int retryCount, OnGatewayListener<DismantlePacketRsp> listener) {

        super(request, retryCount, listener);

    }

    public DismantlePacket(DismantlePacketReq request, OnGatewayListener<DismantlePacketRsp> listener) {

        super(request, listener);

    }




    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected DismantlePacketRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, DismantlePacketRsp.class);
    }

    @Override
    protected DismantlePacketRsp parseFailure(String jsonRsp) {
        return new DismantlePacketRsp();
    }


    @Override
    protected void onMsgSuccess(int code) {
        // The code comes from the body's BaseResponse fields, not the HTTP status, and it
        // overwrites the value Gson read into mResponse.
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
            // No server message exists on this path, so MessageResult supplies the text. For an
            // HTTP status of 0 the code is already 10000.
            mListener.onFailure(errorCode, MessageResult.getDescribe(errorCode));
        }
    }

}
