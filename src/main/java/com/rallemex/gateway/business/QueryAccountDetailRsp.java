/*
 * Holds one parsed page of account-detail records. Gson fills the paging fields and the data list
 * from the JSON keys named in each @SerializedName. Each list element becomes an AccountDetail
 * holding that record's text fields.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *<pre>
 * ************************************************
 * 接口描述：	查询租界账户详情
   *************************************************
 * </pre>
 */

public class QueryAccountDetailRsp extends BaseResponse 
{
	/**
	 * Paging values are kept as Strings, unlike the int pageNo and pageSize of the request; Gson
	 * fills a String field from either a JSON string or a JSON number.
	 */
	@SerializedName("pageNo")
	public String pageNo;
	
	@SerializedName("pageSize")
	public String pageSize;
	
	@SerializedName("recordCount")
	public String recordCount;
	
	/**
	 * Stays null when the JSON has no "data" key; an empty JSON array gives an empty list.
	 */
	@SerializedName("data")
	public List<AccountDetail> data;

	@Override
	public String toString() {
		return "QueryAccountDetailRsp [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", recordCount=" + recordCount + ", data=" + data
				+ ", code=" + code + ", message=" + message + ", errorRfid="
				+ errorRfid + "]";
	}

	/**
	 * Every field is a String, so amounts and times arrive as text with no parsing or checking.
	 */
	public static class AccountDetail
	{
		@SerializedName("detailCaseName")
		public String detailCaseName;
		
		@SerializedName("detailTime")
		public String detailTime;
		
		@SerializedName("detailAmountName")
		public String detailAmountName;
		
		@SerializedName("afterAmountName")
		public String afterAmountName;
		
		@SerializedName("remark")
		public String remark;

		@Override
		public String toString() {
			return "AccountDetail [detailCaseName=" + detailCaseName
					+ ", detailTime=" + detailTime + ", detailAmountName="
					+ detailAmountName + ", afterAmountName=" + afterAmountName
					+ ", remark=" + remark + "]";
		}
	}
}
