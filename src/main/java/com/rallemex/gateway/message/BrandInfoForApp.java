/*
 * Carries a BrandInfoAppReq through the GatewayMessage base and reports a BrandInfoAppRsp to the
 * listener. The request map becomes form parameters, a successful body is parsed with Gson, and a
 * failed body is dropped in favour of an empty response. Each onMsg callback stamps the status
 * code on the response before choosing onSuccess or onFailure.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppReq;
import com.rallemex.gateway.appBean.BrandInfoAppRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/** 品牌自定义资料
 */
public class BrandInfoForApp extends GatewayMessage<BrandInfoAppReq, BrandInfoAppRsp> {

    public BrandInfoForApp() {
    }

    public BrandInfoForApp(BrandInfoAppReq req, GatewayEnum.CallType callType, OnGatewayListener<BrandInfoAppRsp> listener) {
        super(req, callType, listener);
    }

    public BrandInfoForApp(BrandInfoAppReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<BrandInfoAppRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public BrandInfoForApp(BrandInfoAppReq req, int re_count, OnGatewayListener<BrandInfoAppRsp> listener) {
        super(req, re_count, listener);
    }

    public BrandInfoForApp(BrandInfoAppReq req, OnGatewayListener<BrandInfoAppRsp> listener) {
        super(req, listener);
    }


    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BrandInfoAppRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Builds a new Gson on every call; a null or empty body gives null, and malformed JSON
        // throws JsonSyntaxException.
        return builder.create().fromJson(jsonRsp, BrandInfoAppRsp.class);
    }

    @Override
    protected BrandInfoAppRsp parseFailure(String jsonRsp) {
        return new BrandInfoAppRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Replaces any code parsed from the body; mResponse must be non-null by now or this line
        // throws.
        mResponse.code = statusCode;

        if (mListener != null) {
            // Even on this success path, a code that MessageResult rejects reaches onFailure with
            // the response's own message.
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
            // The text comes from MessageResult.getDescribe because parseFailure ignores the body.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
