/*
 * Holds the logistics reply: Gson fills data, a list of LogisticsEntity steps, from the JSON key
 * "data", with code from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogisticsTraceRsp extends BaseResponse{
	@SerializedName("data")
	public List<LogisticsEntity> data;

	@Override
	public String toString() {
		return "LogisticsTraceRsp [code=" + code + ", data=" + data + "]";
	}
	
}
