/*
 * A card id paired with its key, filled by Gson from the JSON fields cardId and key.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

public class KeyCardEntity {
	
	@SerializedName("cardId")
	public String cardId;
	
	@SerializedName("key")
	public String key;

	@Override
	public String toString() {
		return "KeyCardEntity [cardId=" + cardId + ", key=" + key + "]";
	}
	
}
