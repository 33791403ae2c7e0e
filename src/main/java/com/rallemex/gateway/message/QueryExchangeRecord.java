/*
 * Sends an exchange-balance-record query through the shared GatewayMessage machinery and passes
 * the typed reply to a listener. createRequest turns the request bean into form parameters,
 * parseSuccess or parseFailure builds the response object, and onMsgSuccess or onMsgFailure writes
 * the result code onto mResponse and chooses the listener callback. Both callbacks read and write
 * the inherited mResponse, so a response object must already be held there when they run.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryExchangeRecordReq;
import com.rallemex.gateway.queryBean.QueryExchangeRecordRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 询问抵换余额记录
 */

public class QueryExchangeRecord extends
		GatewayMessage<QueryExchangeRecordReq, QueryExchangeRecordRsp> {

	/**
	 * Passes no request or listener to the superclass. createRequest later calls mRequest.toMap(),
	 * so a request must be in place before that method runs.
	 */
	public QueryExchangeRecord() {
		super();
	}

	public QueryExchangeRecord(QueryExchangeRecordReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryExchangeRecordRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryExchangeRecord(QueryExchangeRecordReq request, int retryCount,
			OnGatewayListener<QueryExchangeRecordRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryExchangeRecord(QueryExchangeRecordReq request,
			GatewayEnum.CallType callType, OnGatewayListener<QueryExchangeRecordRsp> listener) {
		super(request, callType, listener);
	}

	public QueryExchangeRecord(QueryExchangeRecordReq request,
			OnGatewayListener<QueryExchangeRecordRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// Each entry of the map from toMap becomes one request parameter. A null mRequest would
		// throw here.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryExchangeRecordRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryExchangeRecordRsp.class);
	}

	@Override
	protected QueryExchangeRecordRsp parseFailure(String jsonRsp) {
		return new QueryExchangeRecordRsp();
	}

	@Override
	protected void onMsgSuccess(int code) {
		mResponse.code = code;
		if (mListener != null) {
			if (MessageResult.isSuccess(mResponse.code)) {
				mListener.onSuccess(mResponse);
			} else {
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int code) {
		mResponse.code = code;
		if (mListener != null) {
			mListener.onFailure(code, MessageResult.getDescribe(code));
		}
	}
}
