/*
 * Gateway message for the ADV resourceDownload call. createRequest sends the form map produced by
 * the request's toMap, and parseSuccess reads the reply into a plain BaseResponse with Gson. The
 * onMsg callbacks report the stored response to the listener. Only a status and message come back;
 * no payload type is parsed.
 */
package com.rallemex.gateway.adbean;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 下载资源
 */
public class ResDownload extends GatewayMessage<ResDownloadReq, BaseResponse> 
{
    public ResDownload()
    {
    }

    public ResDownload(ResDownloadReq req, GatewayEnum.CallType type,
            OnGatewayListener<BaseResponse> listener)
    {
        super(req, type, listener);
    }

    public ResDownload(ResDownloadReq req, int retryTimes,
            int delayTime, GatewayEnum.CallType type, OnGatewayListener<BaseResponse> listener)
    {
        super(req, retryTimes, delayTime, type, listener);
    }
	
	public ResDownload(ResDownloadReq req, int retryTimes, OnGatewayListener<BaseResponse> listener)
    {
        super(req, retryTimes, listener);
    }

    public ResDownload(ResDownloadReq req,
                             OnGatewayListener<BaseResponse> listener)
    {
        super(req, listener);
    }

	@Override
	protected RequestParams createRequest() {
		RequestParams params = new RequestParams(mRequest.toMap());
		return params;
	}

	@Override
	protected BaseResponse parseSuccess(String json) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		BaseResponse rsp = gson.fromJson(json, BaseResponse.class);
		
		return rsp;
	}

	@Override
	protected BaseResponse parseFailure(String json) {
		BaseResponse rsp = new BaseResponse();
		
		return rsp;
	}

	/**
	 * The HTTP status overwrites the parsed code before MessageResult.isSuccess checks it. A
	 * status that check rejects reaches onFailure with the message parsed from the body. With no
	 * listener, the result is dropped.
	 */
	@Override
	protected void onMsgSuccess(int httpStatusCode) {
		mResponse.code = httpStatusCode;
		if (mListener != null)
		{
			if(MessageResult.isSuccess(mResponse.code)){
				mListener.onSuccess(mResponse);
			}else{
				mListener.onFailure(mResponse.code, mResponse.message);
			}
			
		}
	}
	
	/**
	 * Reports the HTTP status with MessageResult's description for it, instead of any message from
	 * the body.
	 */
	@Override
	protected void onMsgFailure(int httpStatusCode)
	{
		mResponse.code = httpStatusCode;
		if (mListener != null)
		{
			mListener.onFailure(httpStatusCode, MessageResult.getDescribe(httpStatusCode));
		}
	}
}
