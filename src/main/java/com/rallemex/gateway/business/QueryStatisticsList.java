/*
 * Runs the store statistics list query on the GatewayMessage base. createRequest wraps the
 * request's parameter map in loopj RequestParams. parseSuccess turns the reply JSON into a
 * QueryStatisticsListRsp whose elements reuse QueryStatisticsRsp.StatisticsData, and parseFailure
 * discards the body. onMsgSuccess and onMsgFailure then write the status code into mResponse and
 * call the listener's onSuccess or onFailure, choosing between them with MessageResult.isSuccess.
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
 * 接口名称：获取经营统计列表
  *************************************
  * </pre>
 */

public class QueryStatisticsList extends GatewayMessage<QueryStatisticsListReq, QueryStatisticsListRsp>
{
	public QueryStatisticsList() {
		super();
	}

	/**
	 * Each constructor forwards its arguments unchanged to the base constructor with the same
	 * parameters.
	 */
	public QueryStatisticsList(QueryStatisticsListReq req, GatewayEnum.CallType type,
			OnGatewayListener<QueryStatisticsListRsp> listener) {
		super(req, type, listener);
	}

	public QueryStatisticsList(QueryStatisticsListReq req, int maxRetryCount,
			int timeout, GatewayEnum.CallType type, OnGatewayListener<QueryStatisticsListRsp> listener) {
		super(req, maxRetryCount, timeout, type, listener);
	}

	public QueryStatisticsList(QueryStatisticsListReq req, int maxRetryCount,
			OnGatewayListener<QueryStatisticsListRsp> listener) {
		super(req, maxRetryCount, listener);
	}

	public QueryStatisticsList(QueryStatisticsListReq req, OnGatewayListener<QueryStatisticsListRsp> listener) {
		super(req, listener);
	}

	@Override
	protected RequestParams createRequest() {
		// The map is read from mRequest at the moment createRequest runs.
		return new RequestParams(mRequest.toMap());
	}

	@Override
	protected QueryStatisticsListRsp parseSuccess(String content) {
		GsonBuilder builder = new GsonBuilder();
		return builder.create().fromJson(content, QueryStatisticsListRsp.class);
	}

	@Override
	protected QueryStatisticsListRsp parseFailure(String content) {
		// Returns a fresh, empty response instead of null; the reply body is not read.
		return new QueryStatisticsListRsp();
	}

	@Override
	protected void onMsgSuccess(int statusCode) {
		// Assigned before the check because isSuccess reads mResponse.code; any "code" value from
		// the body is always overwritten.
		mResponse.code = statusCode;
		if(null != mListener){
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
			// Passes statusCode directly; it equals the value just stored in mResponse.code.
			mListener.onFailure(statusCode, MessageResult.getDescribe(statusCode));
		}
	}
}
