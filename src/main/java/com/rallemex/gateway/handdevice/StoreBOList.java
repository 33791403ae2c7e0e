/*
 * Deprecated GatewayMessage for the Store brandOrderList query. createRequest sends the
 * StoreBOListReq map, and parseSuccess reads the body into a StoreBOListRsp with Gson.
 * parseFailure returns a StoreBOListRsp with default fields. onMsgSuccess and onMsgFailure record
 * the status code in mResponse and report to the listener when one is set.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

@Deprecated
public class StoreBOList extends GatewayMessage<StoreBOListReq, StoreBOListRsp>
{
    public StoreBOList()
    {
        super();
    }

    public StoreBOList(StoreBOListReq request, GatewayEnum.CallType callType,
                        OnGatewayListener<StoreBOListRsp> listener)
    {
        super(request, callType, listener);
    }

    public StoreBOList(StoreBOListReq request, int maxCount, int timeout,
                        GatewayEnum.CallType callType, OnGatewayListener<StoreBOListRsp> listener)
    {
        super(request, maxCount, timeout, callType, listener);
    }

    public StoreBOList(StoreBOListReq request, int retryCount,
                        OnGatewayListener<StoreBOListRsp> listener)
    {
        super(request, retryCount, listener);
    }

    public StoreBOList(StoreBOListReq request,
                        OnGatewayListener<StoreBOListRsp> listener)
    {
        super(request, listener);
    }

    @Override
    protected RequestParams createRequest()
    {
        // RequestParams wraps the map from StoreBOListReq.toMap, which already includes checkCode.
        return new RequestParams(mRequest.toMap());
    }

    @Override
    protected StoreBOListRsp parseSuccess(String response)
    {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        StoreBOListRsp rsp = gson.fromJson(response, StoreBOListRsp.class);

        return rsp;
    }

    @Override
    protected StoreBOListRsp parseFailure(String response)
    {
        StoreBOListRsp rsp = new StoreBOListRsp();
        return rsp;
    }

    @Override
    protected void onMsgSuccess(int statusCode)
    {
        // After statusCode replaces the parsed code, MessageResult.isSuccess decides the path. A
        // success code delivers the whole StoreBOListRsp; any other code delivers the code with
        // the message read from the body.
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
        // With a null listener this method only records the code.
        mResponse.code = statusCode;
        if (null != mListener)
        {
            mListener.onFailure(statusCode,
                    MessageResult.getDescribe(statusCode));
        }
    }
}
