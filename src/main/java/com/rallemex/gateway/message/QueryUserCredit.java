/*
 * Queries a user's credit points and returns them to an OnGatewayListener as a QueryUserCreditRsp.
 * createRequest converts the request bean into parameters, and parseSuccess decodes the JSON reply
 * with a default Gson. parseFailure supplies an empty response, so the callbacks have an object
 * for the code. The listener receives onSuccess only for codes that MessageResult treats as
 * success.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryUserCreditReq;
import com.rallemex.gateway.queryBean.QueryUserCreditRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 查询用户积分
 */

public class QueryUserCredit extends
		GatewayMessage<QueryUserCreditReq, QueryUserCreditRsp> {

	public QueryUserCredit() {
		super();
	}

	public QueryUserCredit(QueryUserCreditReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryUserCreditRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryUserCredit(QueryUserCreditReq request, int retryCount,
			OnGatewayListener<QueryUserCreditRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryUserCredit(QueryUserCreditReq request, GatewayEnum.CallType callType,
			OnGatewayListener<QueryUserCreditRsp> listener) {
		super(request, callType, listener);
	}

	public QueryUserCredit(QueryUserCreditReq request,
			OnGatewayListener<QueryUserCreditRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryUserCreditRsp parseSuccess(String jsonRsp) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryUserCreditRsp.class);
	}

	@Override
	protected QueryUserCreditRsp parseFailure(String jsonRsp) {
		// Any failure body is discarded. The returned object has no message, which is why
		// onMsgFailure takes its text from MessageResult instead.
		return new QueryUserCreditRsp();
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
			// The code is passed directly rather than read back from mResponse. Both hold the same
			// value after the assignment above.
			mListener.onFailure(code, MessageResult.getDescribe(code));
		}
	}
}
