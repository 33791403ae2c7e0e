/*
 * Issues a member help-buy query and reports the outcome to an OnGatewayListener. The request bean
 * becomes form parameters, and a JSON reply is mapped onto QueryMemberHelpBuyRsp with Gson. A
 * failed exchange yields an empty response object instead. The result code is written into
 * mResponse before the listener is called, so a listener that reads response.code sees the final
 * value.
 */
package com.rallemex.gateway.message;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.queryBean.QueryMemberHelpBuyReq;
import com.rallemex.gateway.queryBean.QueryMemberHelpBuyRsp;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * 询问会员帮忙购买
 */

public class QueryMemberHelpBuy extends
		GatewayMessage<QueryMemberHelpBuyReq, QueryMemberHelpBuyRsp> {

	public QueryMemberHelpBuy() {
		super();
	}

	public QueryMemberHelpBuy(QueryMemberHelpBuyReq request, int retryCount,
			int retryInterval, GatewayEnum.CallType callType,
			OnGatewayListener<QueryMemberHelpBuyRsp> listener) {
		super(request, retryCount, retryInterval, callType, listener);
	}

	public QueryMemberHelpBuy(QueryMemberHelpBuyReq request, int retryCount,
			OnGatewayListener<QueryMemberHelpBuyRsp> listener) {
		super(request, retryCount, listener);
	}

	public QueryMemberHelpBuy(QueryMemberHelpBuyReq request,
			GatewayEnum.CallType callType,
			OnGatewayListener<QueryMemberHelpBuyRsp> listener) {
		super(request, callType, listener);
	}

	public QueryMemberHelpBuy(QueryMemberHelpBuyReq request,
			OnGatewayListener<QueryMemberHelpBuyRsp> listener) {
		super(request, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryMemberHelpBuyRsp parseSuccess(String jsonRsp) {
		// A new Gson with default settings is built on every call. Malformed JSON throws
		// JsonSyntaxException rather than returning a partial object. Fields that are missing from
		// the JSON are simply not set.
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(jsonRsp, QueryMemberHelpBuyRsp.class);
	}

	@Override
	protected QueryMemberHelpBuyRsp parseFailure(String jsonRsp) {
		return new QueryMemberHelpBuyRsp();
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
