/*
 * A store record with id, name and address, filled by Gson from the JSON keys storeId, storeName
 * and storeAddr. Fields the reply leaves out stay null.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

public class LogisticsCompanyEntity {
	
	@SerializedName("storeId")
	public String storeId;
	
	@SerializedName("storeName")
	public String storeName;
	
	@SerializedName("storeAddr")
	public String storeAddr;

	@Override
	public String toString() {
		return "LogisticsCompanyEntity [storeId=" + storeId + ", storeName=" + storeName + ", storeAddr=" + storeAddr
				+ "]";
	}

}
