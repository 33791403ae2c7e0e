/*
 * Runs the findSuppliers call on top of GatewayMessage. createRequest turns the SupplierListReq
 * into RequestParams, and parseSuccess reads the JSON body into a SupplierListRsp. The two onMsg
 * hooks then report to the listener. Both hooks dereference mResponse without a null check and
 * overwrite its code with the status code they are given.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 供应商列表
 */
public class SupplierList extends
		GatewayMessage<SupplierListReq, SupplierListRsp> {

	public SupplierList() {
		super();
	}

	public SupplierList(SupplierListReq request, GatewayEnum.CallType type,
			OnGatewayListener<SupplierListRsp> listener) {
		// Each constructor forwards its arguments unchanged to GatewayMessage.
		super(request, type, listener);
	}

	public SupplierList(SupplierListReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType type,
			OnGatewayListener<SupplierListRsp> listener) {
		super(request, retryCount, retryInterval, type, listener);
	}

	public SupplierList(SupplierListReq request, int retryCount,
			OnGatewayListener<SupplierListRsp> listener) {
		super(request, retryCount, listener);
	}

	public SupplierList(SupplierListReq request,
			OnGatewayListener<SupplierListRsp> listener) {
		super(request, listener);
	}

	// 初始化请求消息
	@Override
	protected RequestParams createRequest() {
		// The map already carries checkCode and has passed through encodeDesMap, so nothing more
		// is signed here.
		return new RequestParams(mRequest.toMap());
	}

	// 解析服务器应答成功消息
	@Override
	protected SupplierListRsp parseSuccess(String jsonRsp) {
		GsonBuilder gson = new GsonBuilder();
		// Gson ignores JSON keys with no matching field and leaves absent fields at their
		// defaults; a null or empty body gives null.
		SupplierListRsp rsp = gson.create().fromJson(jsonRsp,
				SupplierListRsp.class);
		return rsp;
	}

	// 解析服务器应答错误消息
	@Override
	protected SupplierListRsp parseFailure(String jsonRsp) {
		// The error body is not read; the returned response has default fields only.
		return new SupplierListRsp();
	}

	// 服务器应答成功
	@Override
	protected void onMsgSuccess(int statusCode) {
		// The parsed code is replaced before the check. If the body said one code and statusCode
		// is another, isSuccess and the listener see statusCode, while message still comes from
		// the body.
		mResponse.code = statusCode;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	// 服务器应答错误
	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if (mListener != null) {
			// Here the message text is looked up from the status code rather than taken from
			// mResponse.
			mListener.onFailure(statusCode,
					MessageResult.getDescribe(statusCode));
		}
	}
}
