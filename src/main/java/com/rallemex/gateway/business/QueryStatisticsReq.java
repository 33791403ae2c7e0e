/*
 * Carries the five parameters of the single-store statistics query and fixes the base pair
 * "StoreApp"/"statistics". It writes them as "name=value" list entries and as map entries, with
 * the same keys in the same order.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * ************************************
 * 接口名称：获取门店统计详情
  *************************************
  * </pre>
 */

public class QueryStatisticsReq extends BaseRequest1 
{
	public String userId;
	public String storeId;
	public String beginTime;
	public String endTime;
	/**
	 * type is a free-form String passed through unchanged; no set of allowed values is checked
	 * here.
	 */
	public String type;

	public QueryStatisticsReq(String userId, String storeId, String beginTime,
			String endTime, String type) {
		super("StoreApp", "statistics");
		this.userId = userId;
		this.storeId = storeId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.type = type;
	}

	@Override
	public void addArgList(List<String> argList) {
		argList.add("userId=" + userId);
		argList.add("storeId=" + storeId);
		argList.add("beginTime=" + beginTime);
		argList.add("endTime=" + endTime);
		// Every field is a String, so the list and map forms differ only in how null is written:
		// "type=null" here versus a null value in the map.
		argList.add("type=" + type);
	}
	
	@Override
	public void addArgMap(Map<String, String> argMap) {
		argMap.put("userId", userId);
		argMap.put("storeId", storeId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("type", type);
	}

	@Override
	public String toString() {
		return "QueryStatisticsReq [userId=" + userId + ", storeId=" + storeId
				+ ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", type=" + type + ", appid=" + appid + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs
				+ ", mArgMap=" + mArgMap + "]";
	}
   
}
