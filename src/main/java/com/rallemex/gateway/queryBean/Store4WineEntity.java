/*
 * Holds one stored-wine record that Gson fills from JSON. It has the brand, remaining amount,
 * barrel and bottle RFIDs, name and image paths. The class is Serializable with a fixed version
 * id, and toString lists all fields.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Store4WineEntity implements Serializable{
	
	/**
	 * The fixed id lets serialized copies stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("brandId")
	public String brandId;			//酒Id
	@SerializedName("barrelRemain")
	public String barrelRemain;		//存酒量
	@SerializedName("barrelRFID")
	public String barrelRFID;		//酒桶RFID
	@SerializedName("tempRFID")
	public String tempRFID;			//瓶身RFID
	@SerializedName("brandName")
	public String brandName;		//酒印象名称
	@SerializedName("logoPath")
	public String logoPath;			//酒logo路径
	@SerializedName("smallPicPath")
	public String smallPicPath;		//酒小图路径
	@SerializedName("bigPicPath")
	public String bigPicPath;		//酒大图路径
	
	public String toString() {
		return "Store4WineEntity [brandId=" + brandId + ", barrelRemain=" + barrelRemain 
				+", barrelRFID=" + barrelRFID 
				+", tempRFID=" + tempRFID 
				+", brandName=" + brandName
				+", logoPath=" + logoPath
				+", smallPicPath=" + smallPicPath 
				+", bigPicPath=" + bigPicPath + "]";
	}
	
}
