/*
 * Holds the fields Gson fills from a store login reply, matched by the SerializedName keys,
 * together with code and message inherited from BaseResponse. Every field here is kept as a
 * string, including the overdraw flag and the last login time.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 供应商登陆响应
 */
public class StoreLoginRsp extends BaseResponse {
	/** 供应商ID */
	@SerializedName("storeId") 
	public String storeId;
	/** 供应商名字 */
	@SerializedName("storeName") 
	public String storeName;
	/** 是否超支扣款 */
	@SerializedName("storeOverdraw") 
	public String storeOverdraw;
	/** 上次登陆时间 */
	@SerializedName("loginLastTime") 
	public String loginLastTime;
	/** 用户名字 */
	@SerializedName("userName") 
	public String userName;
	@Override
	public String toString() {
		// code and message are the BaseResponse fields, shown after the reply's own fields.
		return "StoreLoginRsp [storeId=" + storeId + ", storeName=" + storeName + ", storeOverdraw=" + storeOverdraw + ", loginLastTime=" + loginLastTime
				+ ", userName=" + userName + ", code=" + code + ", message=" + message + "]";
	}

}
