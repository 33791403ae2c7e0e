/*
 * Queries the recharge records and delivers them to a listener as a QueryRechargeRsp. The request
 * bean is flattened into parameters, and a successful reply body is parsed by Gson. The two onMsg
 * callbacks then store the result code in mResponse and call onSuccess or onFailure. A null
 * listener turns every outcome into a silent update of mResponse.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryRechargeReq;
import com.rallemex.gateway.queryBean.QueryRechargeRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询充值记录
 */

public class QueryRecharge extends
		GatewayMessage<QueryRechargeReq, QueryRechargeRsp> {

	public QueryRecharge() {
		super();
	}

	public QueryRecharge(QueryRechargeReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryRechargeRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryRecharge(QueryRechargeReq request, int retryCount,
			OnGatewayListener<QueryRechargeRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryRecharge(QueryRechargeReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QueryRechargeRsp> listener) {
		super(request, callType, listener);
	}

	public QueryRecharge(QueryRechargeReq request,
			OnGatewayListener<QueryRechargeRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryRechargeRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryRechargeRsp.class);
	}

	@Override
	protected QueryRechargeRsp parseFailure(String jsonRsp) {
		return new QueryRechargeRsp();
	}

	@Override
	protected void onMsgSuccess(int code) {
		// The code is stored before branching, so onSuccess receives a response whose code field
		// matches the one just tested. A code that MessageResult.isSuccess rejects goes to
		// onFailure, paired with mResponse.message.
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
