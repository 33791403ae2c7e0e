/*
 * Holds the paged waiter-list search filters and hands them to BaseRequest1 as eight key=value
 * strings and as an eight-entry map with the same keys. Text fields pass through as given, while
 * the two int paging fields are turned into decimal strings.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * 查询服务员列表请求包
 */
public class QueryWaiterListReq extends BaseRequest1 {

	public String userId;// 用户ID
	public String storeId;// 商户ID
	public String searchKey;// 作为条件搜索（用户名，卡ID）
	public String beginTime;// 开始日期
	public String endTime;// 结束日期
	/**
	 * Kept as ints on the request, though QueryWaiterListRsp reads the returned pageNo and
	 * pageSize as strings.
	 */
	public int pageNo;// 第几页
	public int pageSize;// 每页总数
	public String sortType;// 排序方式

	/**
	 * 构造函数，查询服务员列表请求包
	 * @param userId 用户ID
	 * @param storeId 商户ID
	 * @param searchKey 作为条件搜索（用户名，卡ID）
	 * @param beginTime 开始日期
	 * @param endTime 结束日期
	 * @param pageNo 第几页
	 * @param pageSize 每页总数
	 * @param sortType 排序方式
	 */
	public QueryWaiterListReq(String userId, String storeId, String searchKey, String beginTime, String endTime, int pageNo, int pageSize, String sortType) {
		super("StoreApp", "queryWariterList");
		this.userId = userId;
		this.storeId = storeId;
		this.searchKey = searchKey;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.sortType = sortType;
	}

	@Override
	public void addArgList(List<String> mArgs) {
		mArgs.add("userId=" + userId);
		mArgs.add("storeId=" + storeId);
		mArgs.add("searchKey=" + searchKey);
		mArgs.add("beginTime=" + beginTime);
		mArgs.add("endTime=" + endTime);
		// Concatenation renders ints in decimal, e.g. pageNo 3 gives pageNo=3, while a null text
		// field such as searchKey gives searchKey=null.
		mArgs.add("pageNo=" + pageNo);
		mArgs.add("pageSize=" + pageSize);
		mArgs.add("sortType=" + sortType);
	}

	@Override
	public void addArgMap(Map<String, String> mArgMap) {
		mArgMap.put("userId", userId);
		mArgMap.put("storeId", storeId);
		mArgMap.put("searchKey", searchKey);
		mArgMap.put("beginTime", beginTime);
		mArgMap.put("endTime", endTime);
		// String.valueOf keeps the map values identical to the list text, e.g. pageSize 20 becomes
		// 20 in both.
		mArgMap.put("pageNo", String.valueOf(pageNo));
		mArgMap.put("pageSize", String.valueOf(pageSize));
		mArgMap.put("sortType", sortType);
	}

	@Override
	public String toString() {
		return "QueryWaiterListReq [userId=" + userId + ", storeId=" + storeId + ", searchKey=" + searchKey
				+ ", beginTime=" + beginTime + ", endTime=" + endTime + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", sortType=" + sortType + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time="
				+ time + ", checkCode=" + checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs + ", mArgMap="
				+ mArgMap + "]";
	}
}
