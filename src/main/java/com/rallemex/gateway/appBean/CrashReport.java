/*
 * Gateway message that submits a crash report. createRequest sends the request's toMap as form
 * parameters, and parseSuccess reads the reply into a BaseResponse with Gson. The onMsg callbacks
 * pass the outcome to the listener. The reply carries only a status and message. The constructors
 * forward the request, retries, delay, call type and listener to GatewayMessage.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 闪退报告请求
 */
public class CrashReport extends GatewayMessage<CrashReportReq, BaseResponse> {

	public CrashReport() {
	}

	public CrashReport(CrashReportReq req, GatewayEnum.CallType type,
			OnGatewayListener<BaseResponse> listener) {
		super(req, type, listener);
	}

	public CrashReport(CrashReportReq req, int retryTimes,
			int delayTime, GatewayEnum.CallType type, OnGatewayListener<BaseResponse> listener) {
		super(req, retryTimes, delayTime, type, listener);
	}
	
	public CrashReport(CrashReportReq req, int retryTimes, OnGatewayListener<BaseResponse> listener)
    {
        super(req, retryTimes, listener);
    }

    public CrashReport(CrashReportReq req,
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
	 * Sets the response code to the HTTP status before MessageResult.isSuccess checks it, so a
	 * code in the body does not decide the branch. Rejected statuses reach onFailure with the
	 * body's message.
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
	 * Reports the status with the text from MessageResult.getDescribe; nothing happens without a
	 * listener.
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
