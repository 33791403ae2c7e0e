/*
 * Carries the nine parameters of the store statistics list query and fixes the base pair
 * "StoreApp"/"queryStoreList". The same values are written twice: as "name=value" strings by
 * addArgList and as string map entries by addArgMap, with the two paging ints turned into text.
 * The @SerializedName keys match the literal names used in both methods, but neither method reads
 * the annotations.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * ************************************
 * 接口名称：查询后台门店列表
  *************************************
  * </pre>
 */

public class QueryStatisticsListReq extends BaseRequest1 
{
	/**
	 * These annotations would only matter if Gson serialized this object. The parameter names in
	 * addArgList and addArgMap are hard-coded literals, so renaming a field or an annotation
	 * leaves them unchanged.
	 */
	@SerializedName("userId")
	public String userId;
	
	@SerializedName("storeId")
	public String storeId;
	
	@SerializedName("searchKey")
	public String searchKey;
	
	@SerializedName("beginTime")
	public String beginTime;
	
	@SerializedName("endTime")
	public String endTime;
	
	/**
	 * A plain int with no range check; whatever is passed, such as 0, is sent as is.
	 */
	@SerializedName("pageNo")
	public int pageNo; 

	@SerializedName("pageSize")
	public int pageSize;
	
	@SerializedName("userType")
	public String userType;
	
	@SerializedName("sortType")
	public String sortType;
	
	/**
	 * Arguments are stored in parameter order with no validation. Swapping two String arguments,
	 * such as userType and sortType, still compiles and sends the values swapped.
	 */
	public QueryStatisticsListReq(String userId, String storeId,
			String searchKey, String beginTime, String endTime, int pageNo,
			int pageSize, String userType, String sortType) {
		super("StoreApp", "queryStoreList");
		this.userId = userId;
		this.storeId = storeId;
		this.searchKey = searchKey;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.userType = userType;
		this.sortType = sortType;
	}

	@Override
	public void addArgList(List<String> argList) {
		argList.add("userId=" + userId);
		argList.add("storeId=" + storeId);
		argList.add("searchKey=" + searchKey);
		argList.add("beginTime=" + beginTime);
		argList.add("endTime=" + endTime);
		argList.add("pageNo=" + pageNo);
		argList.add("pageSize=" + pageSize);
		argList.add("userType=" + userType);
		// userType and sortType come last, after the paging values; a null here gives
		// "userType=null".
		argList.add("sortType=" + sortType);
	}
	
	@Override
	public void addArgMap(Map<String, String> argMap) {
		argMap.put("userId", userId);
		argMap.put("storeId", storeId);
		argMap.put("searchKey", searchKey);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("userType", userType);
		// A null userType or sortType is put as a null map value, unlike the text "null" in the
		// list form.
		argMap.put("sortType", sortType);
	}

	@Override
	public String toString() {
		return "QueryStatisticsListReq [userId=" + userId + ", storeId="
				+ storeId + ", searchKey=" + searchKey + ", beginTime="
				+ beginTime + ", endTime=" + endTime + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", userType=" + userType
				+ ", sortType=" + sortType + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs
				+ ", mArgMap=" + mArgMap + "]";
	}
	
}
