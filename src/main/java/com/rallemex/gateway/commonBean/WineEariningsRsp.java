/*
 * Gson target for the profit list: "allSprofit" carries the total as text and "data" becomes a
 * list of WineEarningsEntity rows, with code and message from BaseResponse.
 */
package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***
 * 利润列表查询的JSON响应实体
 */
public class WineEariningsRsp extends BaseResponse implements
		Serializable {
	private static final long serialVersionUID = 1L;

	/***
	 * 总初始利润
	 */
	@SerializedName("allSprofit")
	public String allSprofit;

	@SerializedName("data")
	public List<WineEarningsEntity> data;

	@Override
	public String toString() {
		return "WineEariningsRsp [allSprofit=" + allSprofit + ", data=" + data
				+ ", code=" + code + ", message=" + message + "]";
	}

}
