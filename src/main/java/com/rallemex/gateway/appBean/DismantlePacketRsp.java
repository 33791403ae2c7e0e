/*
 * Gateway reply for the red-packet record query. Gson fills data from the JSON "data" array, one
 * DismantlePacketEntity per element, next to the inherited code and message.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 抢到的红包记录历史响应 
 */
public class DismantlePacketRsp extends BaseResponse {
	@SerializedName("data")
	public List<DismantlePacketEntity> data;

	@Override
	public String toString() {
		return "DismantlePacketRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
	}
}
