/*
 * Wraps a CardObtianWineReq for the gateway and turns the reply into a CardObtianWineRsp for the
 * caller's listener. createRequest and the two parse methods convert between the bean and the wire
 * format. The two onMsg methods then set mResponse.code from the status argument and report to the
 * listener if one exists. Nothing is reported when the listener is null.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.CardObtianWineReq;
import com.rallemex.gateway.wineBean.CardObtianWineRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**带出酒平台领取
 */
public class CardObtianWine extends GatewayMessage<CardObtianWineReq, CardObtianWineRsp> {

    public CardObtianWine() {
    }

    public CardObtianWine(CardObtianWineReq req, GatewayEnum.CallType callType, OnGatewayListener<CardObtianWineRsp> listener) {
        super(req, callType, listener);
    }

    public CardObtianWine(CardObtianWineReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<CardObtianWineRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public CardObtianWine(CardObtianWineReq req, int re_count, OnGatewayListener<CardObtianWineRsp> listener) {
        super(req, re_count, listener);
    }

    public CardObtianWine(CardObtianWineReq req, OnGatewayListener<CardObtianWineRsp> listener) {
        super(req, listener);
    }



    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected CardObtianWineRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        return builder.create().fromJson(jsonRsp, CardObtianWineRsp.class);
    }

    @Override
    protected CardObtianWineRsp parseFailure(String jsonRsp) {
        // The failure body is discarded; callers see a default-valued CardObtianWineRsp.
        return new CardObtianWineRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // Example: a status that MessageResult counts as failing leads to onFailure(code,
            // message), even though onMsgSuccess was the path taken.
            if (MessageResult.isSuccess(mResponse.code))
                mListener.onSuccess(mResponse);
            else
                mListener.onFailure(mResponse.code, mResponse.message);
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // getDescribe supplies the text because the empty response holds nothing read from the
            // server.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
