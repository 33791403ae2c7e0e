/*
 * Runs the single-store statistics query on the GatewayMessage base. The request's map becomes
 * loopj RequestParams. A successful reply is parsed by Gson into QueryStatisticsRsp, while a
 * failed one yields an empty QueryStatisticsRsp. The status callbacks write the status code into
 * mResponse before telling the listener. The listener is optional: with none set, the code is
 * still written but nobody is notified.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.GatewayMessage;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * <pre>
 * ************************************
 * 接口名称：获取后台门店单个门店统计
  *************************************
  * </pre>
 */

public class QueryStatistics extends GatewayMessage<QueryStatisticsReq, QueryStatisticsRsp>
{
	public QueryStatistics() {
		super();
	}

	/**
	 * Each constructor only forwards to the base constructor with the same parameters; the no-arg
	 * form passes nothing.
	 */
	public QueryStatistics(QueryStatisticsReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryStatisticsRsp> listener) {
		super(req, type, listener);
	}

	public QueryStatistics(QueryStatisticsReq req, int maxRetryCount,
			int timeout, GatewayEnum.CallType type, OnGatewayListener<QueryStatisticsRsp> listener) {
		super(req, maxRetryCount, timeout, type, listener);
	}

	public QueryStatistics(QueryStatisticsReq req, int maxRetryCount,
			OnGatewayListener<QueryStatisticsRsp> listener) {
		super(req, maxRetryCount, listener);
	}

	public QueryStatistics(QueryStatisticsReq req, OnGatewayListener<QueryStatisticsRsp> listener) {
		super(req, listener);
	}

	@Override
	protected RequestParams createRequest() {
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryStatisticsRsp parseSuccess(String content) {
		GsonBuilder builder = new GsonBuilder();
		// JSON keys must match the @SerializedName keys of QueryStatisticsRsp. Unknown keys are
		// skipped, and absent ones leave their fields null.
		return builder.create().fromJson(content, QueryStatisticsRsp.class);
	}

	@Override
	protected QueryStatisticsRsp parseFailure(String content) {
		return new QueryStatisticsRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		mResponse.code = statusCode;
		if(null != mListener){
			// Success is decided by MessageResult.isSuccess on the status code just written, not
			// on any code in the body. The failure branch forwards the body's message field, which
			// may be null.
			if(MessageResult.isSuccess(mResponse.code)){
				mListener.onSuccess(mResponse);
			}else{
				mListener.onFailure(mResponse.code, mResponse.message);
			}
		}
	}

	@Override
	protected void onMsgFailure(int statusCode) {
		mResponse.code = statusCode;
		if(null != mListener){
			// The message comes from MessageResult.getDescribe(statusCode), because parseFailure
			// keeps no body text.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
