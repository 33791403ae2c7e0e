/*
 * One element of the data list in KeyByEpcRsp and KeyByTidRsp. It links an epc and tid to a key,
 * barrelId and cardId, each filled by Gson from the JSON key of the same name.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

public class KeyTidEntity {
	
	@SerializedName("epc")
	public String epc;
	
	@SerializedName("tid")
	public String tid;
	
	@SerializedName("key")
	public String key;
	
	@SerializedName("barrelId")
	public String barrelId;
	
	@SerializedName("cardId")
	public String cardId;

	@Override
	public String toString() {
		return "KeyTidEntity [epc=" + epc + ", tid=" + tid + ", key=" + key
				+ ", barrelId=" + barrelId + ", cardId=" + cardId + "]";
	}

}
