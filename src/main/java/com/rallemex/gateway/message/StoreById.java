/*
 * Sends a StoreByIdReq as form data, decodes the JSON reply into a StoreByIdRsp and reports
 * success or failure to an optional listener. createRequest relies on the inherited mRequest, and
 * the parse methods create the response. onMsgSuccess and onMsgFailure then set mResponse.code and
 * choose which listener call to make. mResponse must be set before either onMsg method, as both
 * write to it without a null check.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.StoreByIdReq;
import com.rallemex.gateway.appBean.StoreByIdRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Function：根据Id 获取单个商品数据
 */
public class StoreById extends GatewayMessage<StoreByIdReq, StoreByIdRsp> {
    public StoreById() {
        super();
    }

    public StoreById(StoreByIdReq mRequest, GatewayEnum.CallType callType, OnGatewayListener<StoreByIdRsp> listener) {
        super(mRequest, callType, listener);
    }

    public StoreById(StoreByIdReq mRequest, int retryTime, int retryInterval, GatewayEnum.CallType callType, OnGatewayListener<StoreByIdRsp> listener) {
        super(mRequest, retryTime, retryInterval, callType, listener);
    }

    public StoreById(StoreByIdReq mRequest, int retryTime, OnGatewayListener<StoreByIdRsp> listener) {
        super(mRequest, retryTime, listener);
    }

    public StoreById(StoreByIdReq mRequest, OnGatewayListener<StoreByIdRsp> listener) {
        super(mRequest, listener);
    }

    @Override
    protected RequestParams createRequest() {
        // The map from toMap is the whole parameter list sent with the request.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected StoreByIdRsp parseSuccess(String baseRsp) {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Gson matches JSON keys to StoreByIdRsp fields; a null or empty body yields null.
        StoreByIdRsp response = gson.fromJson(baseRsp, StoreByIdRsp.class);
        return response;
    }

    @Override
    protected StoreByIdRsp parseFailure(String baseRsp) {
        // The failure body is ignored; a fresh response with default fields is returned.
        StoreByIdRsp response = new StoreByIdRsp();

        return response;
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        // The code from the body is replaced here, so success depends on the status code only.
        mResponse.code = statusCode;

        if (mListener != null) {
            //检查消息是否成功
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess((StoreByIdRsp) mResponse);
            } else {
                // On a rejected code the listener sees the message parsed from the body.
                mListener.onFailure(mResponse.code, mResponse.message);
            }

        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        mResponse.code = statusCode;

        if (mListener != null) {
            // The message comes from MessageResult for this code, as parseFailure set none.
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }


}
