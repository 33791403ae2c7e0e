/*
 * Carries the user and store IDs for the store-detail query and supplies them to BaseRequest1 both
 * as key=value strings and as map entries.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * 查询商户详情请求包
 */
public class QueryStoreDetailReq extends BaseRequest1 {

	public String userId;// 用户ID
	public String storeId;// 商户ID

	/**
	 * 构造函数，查询商户详情请求包
	 * @param userId 用户ID
	 * @param storeId 商户ID
	 */
	public QueryStoreDetailReq(String userId, String storeId) {
		// Both strings are passed to BaseRequest1 as given; QueryWaiterListReq passes the same
		// first one.
		super("StoreApp", "queryStoreDetail");
		this.userId = userId;
		this.storeId = storeId;
	}

	@Override
	public void addArgList(List<String> mArgs) {
		// String concatenation turns a null ID into the text null in these entries.
		mArgs.add("userId=" + userId);
		mArgs.add("storeId=" + storeId);
	}

	@Override
	public void addArgMap(Map<String, String> mArgMap) {
		mArgMap.put("userId", userId);
		mArgMap.put("storeId", storeId);
	}

	@Override
	public String toString() {
		return "QueryStoreDetailReq [userId=" + userId + ", storeId=" + storeId + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + ", clientId=" + clientId
				+ ", mArgs=" + mArgs + ", mArgMap=" + mArgMap + "]";
	}
}
