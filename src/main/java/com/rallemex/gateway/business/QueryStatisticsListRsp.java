/*
 * Holds one parsed page of the store statistics list. Gson fills the paging values as text and a
 * list whose elements are parsed with the same StatisticsData type as the single-store reply.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * ************************************************
 * 接口描述：	查询后台门店列表
   *************************************************
 * </pre>
 */

public class QueryStatisticsListRsp extends BaseResponse 
{
	@SerializedName("pageNo")
	public String pageNo;
	
	@SerializedName("pageSize")
	public String pageSize;
	
	@SerializedName("recordCount")
	public String recordCount;
	
	/**
	 * Changing QueryStatisticsRsp.StatisticsData changes how each list element here is parsed.
	 */
	@SerializedName("data")
	public List<QueryStatisticsRsp.StatisticsData> data;

	@Override
	public String toString() {
		return "QueryStatisticsListRsp [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", recordCount=" + recordCount + ", data=" + data
				+ ", code=" + code + ", message=" + message + ", errorRfid="
				+ errorRfid + "]";
	}
	
}
