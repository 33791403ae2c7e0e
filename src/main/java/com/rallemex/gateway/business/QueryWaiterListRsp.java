/*
 * Holds one page of the waiter list as Gson parses it: paging figures and a record count as
 * strings, plus a list of WaiterEntity rows.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 查询服务员列表响应包
 */
public class QueryWaiterListRsp extends BaseResponse {
	// 第几页
	@SerializedName("pageNo")
	public String pageNo;
	// 每页总数
	@SerializedName("pageSize")
	public String pageSize;
	// 总记录数
	@SerializedName("recordCount")
	public String recordCount;
	// data
	@SerializedName("data")
	public List<WaiterEntity> data;

	@Override
	public String toString() {
		return "QueryWaiterListRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount
				+ ", data=" + data + ", code=" + code + ", message=" + message + ", errorRfid=" + errorRfid + "]";
	}

	/**
	 * Field names differ from the JSON keys, e.g. key userName fills waiterName and
	 * sumGetOutNumber fills sumQuantity, so only the SerializedName strings have to match the
	 * reply.
	 */
	public static class WaiterEntity {
		// 用户名
		@SerializedName("userName")
		public String waiterName;
		// 卡ID
		@SerializedName("cardId")
		public String cardNo;
		// 取酒数量
		@SerializedName("sumGetOutNumber")
		public String sumQuantity;
		// 取酒金额
		@SerializedName("sumAmount")
		public String sumAmount;

		@Override
		public String toString() {
			return "WaiterEntity [waiterName=" + waiterName + ", cardNo=" + cardNo + ", sumQuantity=" + sumQuantity
					+ ", sumAmount=" + sumAmount + "]";
		}
	}
}
