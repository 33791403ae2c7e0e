/*
 * Adapts GatewayMessage to the WineCodeUpdateReq and WineCodeUpdateRsp beans. It builds form
 * parameters from the request, parses a JSON reply with Gson and reports to an optional listener.
 * The outcome hooks store the status on the inherited mResponse before choosing which listener
 * method to call, so mResponse must exist by then.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.wineBean.WineCodeUpdateReq;
import com.rallemex.gateway.wineBean.WineCodeUpdateRsp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class WineCodeUpdate extends GatewayMessage<WineCodeUpdateReq, WineCodeUpdateRsp> {
    public WineCodeUpdate() {
        super();
    }

    public WineCodeUpdate(WineCodeUpdateReq request, GatewayEnum.CallType callType, OnGatewayListener<WineCodeUpdateRsp> listener) {
        super(request, callType, listener);
    }

    /**
     * This five-argument overload is the only one here that sets both retry count and retry
     * timeout; both values go to the superclass untouched.
     */
    public WineCodeUpdate(WineCodeUpdateReq request, int retryCount, int retryTimeout, GatewayEnum.CallType callType, OnGatewayListener<WineCodeUpdateRsp> listener) {
        super(request, retryCount, retryTimeout, callType, listener);
    }

    public WineCodeUpdate(WineCodeUpdateReq request, int retryCount, OnGatewayListener<WineCodeUpdateRsp> listener) {
        super(request, retryCount, listener);
    }

    public WineCodeUpdate(WineCodeUpdateReq request, OnGatewayListener<WineCodeUpdateRsp> listener) {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest() {
        RequestParams requestParams = new RequestParams(mRequest.toMap());
        return requestParams;
    }

    @Override
    protected WineCodeUpdateRsp parseSuccess(String jsonRsp) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        WineCodeUpdateRsp rsp = gson.fromJson(jsonRsp, WineCodeUpdateRsp.class);
        return rsp;
    }

    @Override
    protected WineCodeUpdateRsp parseFailure(String jsonRsp) {
        // A new default response is returned, whatever the failure body holds.
        return new WineCodeUpdateRsp();
    }

    @Override
    protected void onMsgSuccess(int statusCode) {
        mResponse.code = statusCode;
        if (mListener != null) {
            if (MessageResult.isSuccess(mResponse.code)) {
                mListener.onSuccess(mResponse);
            } else {
                // A status that arrives through onMsgSuccess but is not a success is still
                // reported as a failure, with the message taken from the response.
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode) {
        // The listener gets a text looked up from the status, not anything held in mResponse.
        mResponse.code = statusCode;
        if (mListener != null) {
            mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
        }
    }
}
