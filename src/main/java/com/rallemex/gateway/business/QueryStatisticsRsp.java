/*
 * Holds the parsed single-store statistics reply. Gson maps "data" to StatisticsData, which holds
 * the store identity, a count and a list of StatisticsObtain rows carrying sums and averages as
 * text. The same StatisticsData type also serves as the element type of the list reply.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * ************************************************
 * 接口描述：	获取后台门店单个门店统计
   *************************************************
 * </pre>
 */

public class QueryStatisticsRsp extends BaseResponse 
{
	@SerializedName("data")
	public StatisticsData data;

	@Override
	public String toString() {
		return "QueryStatisticsRsp [data=" + data + ", code=" + code
				+ ", message=" + message + ", errorRfid=" + errorRfid + "]";
	}
	
	public static class StatisticsData
	{
		@SerializedName("userId")
		public String userId;
		
		@SerializedName("storeId")
		public String storeId;
		
		@SerializedName("storeName")
		public String storeName;
		
	    /**
	     * count is text like every other value here, so callers must parse it themselves.
	     */
	    @SerializedName("count")
	    public String count;
		
		@SerializedName("obtain")
		public List<StatisticsObtain> obtain;

		@Override
		public String toString() {
			return "StatisticsData [count=" + count + ", userId=" + userId 
					+ ", storeId=" + storeId + ", storeName=" + storeName
					+ ", obtain=" + obtain + "]";
		}
	}
	
	public static class StatisticsObtain
	{
		/**
		 * Read from the JSON key "isTicket" into the field named type.
		 */
		@SerializedName("isTicket")
		public String type;
		
		@SerializedName("sumQuantity")
		public String sumQuantity;
		
		/**
		 * Sums and averages stay Strings, so no number parsing or rounding happens during Gson
		 * mapping.
		 */
		@SerializedName("sumAmount")
		public String sumAmount;
		
		@SerializedName("avgQuantity")
		public String avgQuantity;
		
		@SerializedName("avgAmount")
		public String avgAmount;

		@Override
		public String toString() {
			return "StatisticsObtain [type=" + type + ", sumQuantity="
					+ sumQuantity + ", sumAmount=" + sumAmount
					+ ", avgQuantity=" + avgQuantity + ", avgAmount=" + avgAmount
					+ "]";
		}
	}
	
	
}
