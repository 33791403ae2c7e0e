/*
 * Sends a QueryExchangeGoodsReq to the gateway as form fields and reads the JSON reply into a
 * QueryExchangeGoodsRsp for the listener. Request building, parsing and result delivery each
 * override a GatewayMessage hook and share the inherited mRequest, mResponse and mListener fields.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryExchangeGoodsReq;
import com.rallemex.gateway.queryBean.QueryExchangeGoodsRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询兑换物品
 */
public class QueryExchangeGoods extends GatewayMessage<QueryExchangeGoodsReq, QueryExchangeGoodsRsp> {
    public QueryExchangeGoods() {
    }

    public QueryExchangeGoods(QueryExchangeGoodsReq data, GatewayEnum.CallType callType, OnGatewayListener<QueryExchangeGoodsRsp> listener) {
        super(data, callType, listener);
    }

    public QueryExchangeGoods(QueryExchangeGoodsReq data, int retryCount, int retryTimeoutMs, GatewayEnum.CallType callType, OnGatewayListener<QueryExchangeGoodsRsp> listener) {
        super(data, retryCount, retryTimeoutMs, callType, listener);
    }

    public QueryExchangeGoods(QueryExchangeGoodsReq data, int retryCount, OnGatewayListener<QueryExchangeGoodsRsp> listener) {
        super(data, retryCount, listener);
    }

    public QueryExchangeGoods(QueryExchangeGoodsReq data, OnGatewayListener<QueryExchangeGoodsRsp> listener) {
        super(data, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // Only the entries returned by QueryExchangeGoodsReq.toMap become request parameters;
        // nothing else is added here.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected QueryExchangeGoodsRsp parseSuccess(String content) {
        Gson mGson = new GsonBuilder().create();
        return mGson.fromJson(content, QueryExchangeGoodsRsp.class);
    }

    @Override
    protected QueryExchangeGoodsRsp parseFailure(String content) {
        // The error content is discarded and a new, default QueryExchangeGoodsRsp is returned.
        return new QueryExchangeGoodsRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The status code received replaces the body's code. isSuccess on it decides between
        // onSuccess with the whole response and onFailure with its message, and with no listener
        // the result is only stored.
        mResponse.code = statusCode;
        if (null != mListener) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;
        if (null != mListener) {
            // The failure text is looked up from the code through MessageResult.getDescribe.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
