/*
 * One supplier record as Gson reads it from the data array of a supplier list reply. It implements
 * Serializable with a fixed serialVersionUID so a record can go through Java serialization.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 供应商实体
 */
public class SupplierEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 供应商ID */
	@SerializedName("storeId") 
	public String storeId;
	/** 供应商名字 */
	@SerializedName("storeName") 
	public String storeName;
	/** 供应商地址 */
	@SerializedName("storeAddr") 
	public String storeAddr;
	@Override
	public String toString() {
		return "SupplierEntity [storeId=" + storeId + ", storeName=" + storeName + ", storeAddr=" + storeAddr + "]";
	}

}
