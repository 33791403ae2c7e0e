/*
 * Sends a findBrandsForStore request as a GatewayMessage and reports the outcome to an
 * OnGatewayListener. mRequest supplies the parameter map, Gson turns a reply body into a
 * StoreByBrandsRsp, and a failed reply yields a StoreByBrandsRsp with default fields. The onMsg
 * methods put the status code into mResponse before any listener call.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class StoreByBrands extends GatewayMessage<StoreByBrandsReq, StoreByBrandsRsp>
{
    public StoreByBrands()
    {
        super();
    }

    public StoreByBrands(StoreByBrandsReq request, GatewayEnum.CallType callType,
                         OnGatewayListener<StoreByBrandsRsp> listener)
    {
        super(request, callType, listener);
    }

    public StoreByBrands(StoreByBrandsReq request, int maxCount, int timeout,
                         GatewayEnum.CallType callType, OnGatewayListener<StoreByBrandsRsp> listener)
    {
        super(request, maxCount, timeout, callType, listener);
    }

    public StoreByBrands(StoreByBrandsReq request, int retryCount,
                         OnGatewayListener<StoreByBrandsRsp> listener)
    {
        super(request, retryCount, listener);
    }

    public StoreByBrands(StoreByBrandsReq request,
                         OnGatewayListener<StoreByBrandsRsp> listener)
    {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest()
    {
        // toMap on StoreByBrandsReq returns the map that already includes checkCode.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected StoreByBrandsRsp parseSuccess(String response)
    {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // A fresh Gson is built on each call. Keys the body lacks leave their fields at default
        // values, so data stays null when the reply has no data array.
        StoreByBrandsRsp rsp = gson.fromJson(response, StoreByBrandsRsp.class);

        return rsp;
    }

    @Override
    protected StoreByBrandsRsp parseFailure(String response)
    {
        // The failure body is ignored, so code is 0 and data and message are null until
        // onMsgFailure runs.
        StoreByBrandsRsp rsp = new StoreByBrandsRsp();
        return rsp;
    }

    @Override
    protected void onMsgSuccess(int statusCode)
    {
        // The statusCode argument replaces the code Gson parsed, so a body code and a different
        // statusCode resolve to statusCode.
        mResponse.code = statusCode;
        if (null != mListener)
        {
            if (MessageResult.isSuccess(mResponse.code))
            {
                mListener.onSuccess(mResponse);
            }
            else
            {
                mListener.onFailure(mResponse.code, mResponse.message);
            }
        }
    }

    @Override
    protected void onMsgFailure(int statusCode)
    {
        // The description sent to onFailure is looked up from statusCode through
        // MessageResult.getDescribe.
        mResponse.code = statusCode;
        if (null != mListener)
        {
            mListener.onFailure(statusCode,
                    MessageResult.getDescribe(statusCode));
        }
    }
}
