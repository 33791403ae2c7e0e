/*
 * Wraps the Store findOrderDetail query as a GatewayMessage. The StoreBODetailReq in mRequest
 * becomes RequestParams, a reply body becomes a StoreBODetailRsp through Gson, and a failed reply
 * becomes an empty StoreBODetailRsp. The two onMsg methods copy the status code into mResponse and
 * call the listener, if one was given, with either the response or a failure code and text.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

public class StoreBODetail extends GatewayMessage<StoreBODetailReq, StoreBODetailRsp>
{
    public StoreBODetail()
    {
        super();
    }

    public StoreBODetail(StoreBODetailReq request, GatewayEnum.CallType callType,
                        OnGatewayListener<StoreBODetailRsp> listener)
    {
        super(request, callType, listener);
    }

    public StoreBODetail(StoreBODetailReq request, int maxCount, int timeout,
                        GatewayEnum.CallType callType, OnGatewayListener<StoreBODetailRsp> listener)
    {
        super(request, maxCount, timeout, callType, listener);
    }

    public StoreBODetail(StoreBODetailReq request, int retryCount,
                        OnGatewayListener<StoreBODetailRsp> listener)
    {
        super(request, retryCount, listener);
    }

    public StoreBODetail(StoreBODetailReq request,
                        OnGatewayListener<StoreBODetailRsp> listener)
    {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest()
    {
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected StoreBODetailRsp parseSuccess(String response)
    {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Gson skips JSON keys with no matching field, and fields absent from the body keep Java
        // defaults. For example, a reply without recordCount leaves it at 0 and one without data
        // leaves data null.
        StoreBODetailRsp rsp = gson.fromJson(response, StoreBODetailRsp.class);

        return rsp;
    }

    @Override
    protected StoreBODetailRsp parseFailure(String response)
    {
        // The failure body is not read, so every field keeps its default value.
        StoreBODetailRsp rsp = new StoreBODetailRsp();
        return rsp;
    }

    @Override
    protected void onMsgSuccess(int statusCode)
    {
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
        // Only statusCode is used here. The text passed to onFailure comes from
        // MessageResult.getDescribe, not from mResponse.message as in onMsgSuccess.
        mResponse.code = statusCode;
        if (null != mListener)
        {
            mListener.onFailure(statusCode,
                    MessageResult.getDescribe(statusCode));
        }
    }
}
