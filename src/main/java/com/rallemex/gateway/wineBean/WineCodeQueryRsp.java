/*
 * Holds the details returned for a pickup-code lookup: validity window, store, brand description,
 * image paths and retail price. Each field is bound to the JSON key of the same name, and code
 * comes from BaseResponse. A key absent from the reply leaves its field at null.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WineCodeQueryRsp extends BaseResponse {

	@SerializedName("codeEffTime")
	public String codeEffTime = null; //领取码生效时间
	
	@SerializedName("codeExpTime")
	public String codeExpTime = null; //领取码失效时间
	
	@SerializedName("storeId")
	public String storeId = null; //网点ID
	
	/**
	 * Declared as a String, although WineCodeCreateReq and WineCodeUpdateReq send brandId as an
	 * int, so any numeric use needs parsing.
	 */
	@SerializedName("brandId")
	public String brandId = null; //品牌ID
	
	@SerializedName("brandName")
	public String brandName = null; //品牌名称
	
	/**
	 * Also a String, unlike the int maxAmount sent on create and update.
	 */
	@SerializedName("maxAmount")
	public String maxAmount = null; //领取上限
	
	@SerializedName("brandPlace")
	public String brandPlace = null; //品牌产地
	
	@SerializedName("factory")
	public String factory = null; //生产厂商
	
	@SerializedName("degree")
	public String degree = null; //酒精度
	
	@SerializedName("tasteModel")
	public String tasteModel = null; //香型
	
	@SerializedName("smallPicPath")
	public String smallPicPath = null; //小图片地址
	
	@SerializedName("bigPicPath")
	public String bigPicPath = null; //大图片地址	
	
	@SerializedName("logoPath")
	public String logoPath = null; //LOGO地址
	
	@SerializedName("remark")
	public String remark = null; //酒文化介绍
	
	@SerializedName("retailPrice")
	public String retailPrice = null; //零售价
	
	@Override
	public String toString() {
		return "WineCodeQueryRsp [code=" + code + ", codeEffTime=" + codeEffTime
				+ ", codeExpTime=" + codeExpTime + ", storeId=" + storeId
				+ ", brandId=" + brandId + ", brandName=" + brandName
				+ ", maxAmount=" + maxAmount + ", brandPlace=" + brandPlace
				+ ", factory=" + factory + ", degree=" + degree
				+ ", tasteModel=" + tasteModel + ", smallPicPath="
				+ smallPicPath + ", bigPicPath=" + bigPicPath + ", logoPath="
				+ logoPath + ", remark=" + remark + ", retailPrice="
				+ retailPrice + "]";
	}

	
}
