/*
 * Builds the parameters for a paged account-detail query. The constructor stores the user, store,
 * time range and page values and fixes the base pair "StoreApp"/"queryAccountDetail". The two
 * overrides then emit the same six parameters, once as "name=value" strings appended to a list and
 * once as key/value pairs put into a map.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 *<pre>
 * ************************************************
 * 接口描述：	获取租界账户详情
   *************************************************
 * </pre>
 */

public class QueryAccountDetailReq extends BaseRequest1 
{
	public String userId;
	public String storeId;
	public String beginTime;
	public String endTime;
	public int pageNo;
	public int pageSize;

	public QueryAccountDetailReq(String userId, String storeId,
			String beginTime, String endTime, int pageNo, int pageSize) {
		// Both literals go to the base constructor unchanged for every instance; only the six
		// fields below vary from call to call.
		super("StoreApp", "queryAccountDetail");
		this.userId = userId;
		this.storeId = storeId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	public void addArgList(List<String> argList) {
		argList.add("userId=" + userId);
		argList.add("storeId=" + storeId);
		argList.add("beginTime=" + beginTime);
		argList.add("endTime=" + endTime);
		// The ints concatenate as decimal text, so pageNo 2 becomes "pageNo=2"; a null String
		// field becomes the text "userId=null".
		argList.add("pageNo=" + pageNo);
		argList.add("pageSize=" + pageSize);
	}
	
	@Override
	public void addArgMap(Map<String, String> argMap) {
		argMap.put("userId", userId);
		argMap.put("storeId", storeId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		// Map values are Strings, so the ints go through String.valueOf (pageSize 20 becomes
		// "20"). Null String fields are put as null values here, unlike the list form, which
		// writes the text null.
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
	}

	@Override
	public String toString() {
		return "QueryAccountDetailReq [userId=" + userId + ", storeId="
				+ storeId + ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode
				+ ", clientId=" + clientId + ", mArgs=" + mArgs + ", mArgMap="
				+ mArgMap + "]";
	}

}
