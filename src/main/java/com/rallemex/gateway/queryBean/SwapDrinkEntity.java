/*
 * Holds one wine swap record that Gson fills from JSON. It has the wine given up and the wine
 * taken in, each with an id, name and quantity, plus the swap time and status. toString prints
 * every field.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

public class SwapDrinkEntity {
	@SerializedName("displaceBrand")
	public String displaceBrand;	//换出酒ID
	@SerializedName("displaceBrandName")
	public String displaceBrandName;//换出酒名字
	/**
	 * The quantities are strings, so "10" sorts before "9" unless they are parsed first.
	 */
	@SerializedName("displaceNum")
	public String displaceNum;		//总兑换数量
	@SerializedName("newBrand")
	public String newBrand;			//换入酒ID
	@SerializedName("newBrandName")
	public String newBrandName;		//换入酒名字
	@SerializedName("newNum")
	public String newNum;	//换入数量
	@SerializedName("swapTime")
	public String swapTime;		//兑换时间
	@SerializedName("rsValue")
	public String rsValue;			//换酒状态
	
	public String toString() {
		return "SwapDrinkEntity [displaceBrand=" + displaceBrand + ", displaceBrandName=" + displaceBrandName + 
				", displaceNum=" + displaceNum + ", newBrand=" + newBrand + ", newBrandName=" + newBrandName + 
				", newNum=" + newNum + ", swapTime=" + swapTime + ", rsValue=" + rsValue + "]";
	}
	
}
