/*
 * Carries the seven parameters of the paged message-list query and fixes the base pair
 * "StoreApp"/"queryMessage". addArgList and addArgMap write the same keys in the same order, one
 * as "name=value" strings and the other as map entries. toString also prints the inherited base
 * fields for logging.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 *<pre>
 * ************************************************
 * 接口描述：	查询消息列表
   *************************************************
 * </pre>
*/

public class QueryMessageReq extends BaseRequest1 {
	public String userId;
	public String storeId;
	/**
	 * searchKey is sent like every other field, with no trimming. Passing null sends
	 * "searchKey=null" in the list form and a null value in the map form.
	 */
	public String searchKey;
	public String beginTime;
	public String endTime;
	public int pageNo; 
	public int pageSize;
	
	public QueryMessageReq(String userId, String storeId, String searchKey,
			String beginTime, String endTime, int pageNo, int pageSize) {
		super("StoreApp", "queryMessage");
		this.userId = userId;
		this.storeId = storeId;
		this.searchKey = searchKey;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	public void addArgList(List<String> argList) {
		argList.add("userId=" + userId);
		argList.add("storeId=" + storeId);
		argList.add("searchKey=" + searchKey);
		argList.add("beginTime=" + beginTime);
		argList.add("endTime=" + endTime);
		// The ints are written as given, so 0 or negative values reach the list unchanged; for
		// example, pageNo 1 and pageSize 10 give "pageNo=1" and "pageSize=10".
		argList.add("pageNo=" + pageNo);
		argList.add("pageSize=" + pageSize);
	}

	@Override
	public void addArgMap(Map<String, String> argMap) {
		argMap.put("userId", userId);
		argMap.put("storeId", storeId);
		argMap.put("searchKey", searchKey);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		// String.valueOf makes the map value for each int. The keys are spelled as in addArgList,
		// so a rename has to be made in both places to keep the two forms in step.
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
	}
	
	@Override
	public String toString() {
		return "QueryMessageReq [userId=" + userId + ", storeId=" + storeId
				+ ", searchKey=" + searchKey + ", beginTime=" + beginTime
				+ ", endTime=" + endTime + ", pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", appid=" + appid + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs
				+ ", mArgMap=" + mArgMap + "]";
	}
}
