/*
 * Holds one barrel code, read by Gson from the JSON key barrelId.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

/**
 * 桶实体
 */
public class barrelNoEntity {
	/** 桶编码 */
	@SerializedName("barrelId") 
	public String barrelId;

	@Override
	public String toString() {
		return "barrelNoEntity [barrelId=" + barrelId + "]";
	}

}
