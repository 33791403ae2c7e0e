/*
 * Carries the two parameters, user and store, of the store account-amount query and fixes the base
 * pair "StoreApp"/"queryStoreAccount". The same two values are written both as "name=value" list
 * entries and as map entries.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 *<pre>
 * ************************************************
 * 接口描述：	获取店铺租界账户金额
   *************************************************
 * </pre>
 */

public class QueryAccountReq extends BaseRequest1 
{
	public String userId;
	public String storeId;
	
	public QueryAccountReq(String userId, String storeId) {
		super("StoreApp", "queryStoreAccount");
		this.userId = userId;
		this.storeId = storeId;
	}
	
	@Override
	public void addArgList(List<String> argList) {
		argList.add("userId=" + userId);
		// A null storeId is written here as the text "storeId=null", but addArgMap puts it as a
		// null value.
		argList.add("storeId=" + storeId);
	}
	
	@Override
	public void addArgMap(Map<String, String> argMap) {
		argMap.put("userId", userId);
		argMap.put("storeId", storeId);
	}

	@Override
	public String toString() {
		return "QueryAccountReq [userId=" + userId + ", storeId=" + storeId
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode
				+ ", clientId=" + clientId + ", mArgs=" + mArgs + ", mArgMap="
				+ mArgMap + "]";
	}
}
