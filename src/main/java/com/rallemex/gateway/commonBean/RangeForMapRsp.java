/*
 * Gson target for the map-area store query: the "data" array becomes a list of StoreEntity, and
 * code, message and errorRfid come from BaseResponse.
 */
package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.appBean.StoreEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 * 地图范围内商店查询的JSON响应实体
 */
public class RangeForMapRsp extends BaseResponse {

	@SerializedName("data")
	public List<StoreEntity> data;
	

	@Override
	public String toString() {
		return "RangeForMapRsp [data=" + data + ", code=" + code
				+ ", message=" + message + ", errorRfid=" + errorRfid + "]";
	}
}
