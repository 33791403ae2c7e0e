/*
 * Posts a BrandNearStoreReq through the GatewayMessage base and returns a BrandNearStoreRsp
 * through OnGatewayListener. Request fields travel as RequestParams built from toMap(). On success
 * Gson maps the JSON onto the response class, and on failure an empty response is used. Both onMsg
 * callbacks write the status code into mResponse first, so the listener sees the code passed in
 * rather than one from the JSON.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandNearStoreReq;
import com.rallemex.gateway.appBean.BrandNearStoreRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/** 查询门店排序
 */
public class BrandNearStore extends GatewayMessage<BrandNearStoreReq, BrandNearStoreRsp> {

    public BrandNearStore() {
    }

    public BrandNearStore(BrandNearStoreReq req, GatewayEnum.CallType callType, OnGatewayListener<BrandNearStoreRsp> listener) {
        super(req, callType, listener);
    }

    public BrandNearStore(BrandNearStoreReq req, int re_count, int tid_timeout, GatewayEnum.CallType type, OnGatewayListener<BrandNearStoreRsp> listener) {
        super(req, re_count, tid_timeout, type, listener);
    }

    public BrandNearStore(BrandNearStoreReq req, int re_count, OnGatewayListener<BrandNearStoreRsp> listener) {
        super(req, re_count, listener);
    }

    public BrandNearStore(BrandNearStoreReq req, OnGatewayListener<BrandNearStoreRsp> listener) {
        super(req, listener);
    }


    @Override
    protected RequestParams createRequest() {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected BrandNearStoreRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        // Only fields whose JSON names match BrandNearStoreRsp are filled; Gson skips unknown
        // keys.
        return builder.create().fromJson(jsonRsp, BrandNearStoreRsp.class);
    }

    @Override
    protected BrandNearStoreRsp parseFailure(String jsonRsp) {
        return new BrandNearStoreRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // Must run after mResponse exists; the assignment discards any code that came from the
        // JSON.
        mResponse.code = statusCode;

        if (mListener != null) {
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
            // No response payload is forwarded here, only the code and its MessageResult
            // description.
            mListener.onFailure(mResponse.code, MessageResult.getDescribe(mResponse.code));
        }
    }
}
