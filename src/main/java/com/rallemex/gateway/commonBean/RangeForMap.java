/*
 * Runs the map-area store lookup through the gateway. A RangeForMapReq becomes HTTP parameters,
 * and Gson reads a successful body into a RangeForMapRsp. The outcome then goes to the listener
 * through the GatewayMessage hooks, which use its mRequest, mResponse and mListener fields. Both
 * result hooks write into mResponse without a null check, so it must be set before either runs.
 */
package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/***
 * 网关消息处理类</p>是异步的网路请求
 */
public class RangeForMap extends GatewayMessage<RangeForMapReq, RangeForMapRsp> {

	public RangeForMap() {
	}

	/***
	 * @param callType
	 *            网络请求方式
	 * @param listener
	 *            返回事件监听
	 */
	public RangeForMap(RangeForMapReq requestObj, GatewayEnum.CallType callType,
			OnGatewayListener<RangeForMapRsp> listener) {
		super(requestObj, callType, listener);
	}

	/**
	 * maxTryCount and connectTimeout are forwarded unchanged; GatewayMessage handles their limits
	 * and units.
	 */
	public RangeForMap(RangeForMapReq requestObj, int maxTryCount,
			int connectTimeout, GatewayEnum.CallType callType,
			OnGatewayListener<RangeForMapRsp> listener) {
		super(requestObj, maxTryCount, connectTimeout, callType, listener);
	}

	public RangeForMap(RangeForMapReq requestObj, int maxTryCount,
			OnGatewayListener<RangeForMapRsp> listener) {
		super(requestObj, maxTryCount, listener);
	}

	public RangeForMap(RangeForMapReq requestObj,
			OnGatewayListener<RangeForMapRsp> listener) {
		super(requestObj, listener);
	}

	/**
	 * 创建请求参数
	 */
	@Override
	protected RequestParams createRequest() {
		// Exactly the key/value pairs returned by the request's toMap become the form parameters.
		return new RequestParams(mRequest.toMap());
	}

	/**
	 * 将json解析成为指定java对象
	 */
	@Override
	protected RangeForMapRsp parseSuccess(String jsonRsp) {
		// A default Gson matches JSON keys to fields by name or @SerializedName, so a missing
		// "data" key leaves the list null.
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		RangeForMapRsp respObj = gson.fromJson(jsonRsp, RangeForMapRsp.class);
		return respObj;
	}

	/**
	 * http请求失败，消息验证失败
	 */
	@Override
	protected RangeForMapRsp parseFailure(String jsonRsp) {
		// The failure body is ignored; an empty response is returned so the failure path still has
		// an object to store the code on.
		return new RangeForMapRsp();
	}

	/**
	 * http请求成功，校验成功，
	 * 
	 */
	@Override
	protected void onMsgSuccess(int checkCode) {
		// checkCode overwrites any code parsed from the body, so it alone picks onSuccess or
		// onFailure, while onFailure gets the parsed message text.
		mResponse.code = checkCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {// 消息验证成功
				mListener.onSuccess(mResponse);
			} else {//服务器返回错误
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	/**
	 * 校验失败或访问失败
	 * @param checkCode 错误码
	 */
	@Override
	protected void onMsgFailure(int checkCode) {
		// The message here is MessageResult's description of the code, not text from the response
		// body.
		mResponse.code = checkCode;
		if (mListener != null) {
			mListener.onFailure(checkCode, MessageResult.getDescribe(checkCode));
		}
	}
}
