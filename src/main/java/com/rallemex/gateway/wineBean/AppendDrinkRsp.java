/*
 * Holds the append-drink reply: Gson fills buyerUserId, brandName and appendNumber from matching
 * JSON keys. toString also prints code and message from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class AppendDrinkRsp extends BaseResponse{
	@SerializedName("buyerUserId")
	public String buyerUserId;	//补酒用户ID
	@SerializedName("brandName")
	public String brandName;	//product 名称
	@SerializedName("appendNumber")
	public String appendNumber;	//补酒次数

	@Override
	public String toString() {
		return "AppendDrinkRsp [buyerUserId=" + buyerUserId + 
				", brandName=" + brandName + 
				", appendNumber=" + appendNumber + 
				", code=" + code + 
				", message=" + message + "]";
	}
	
}
