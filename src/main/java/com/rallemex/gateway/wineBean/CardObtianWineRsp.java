/*
 * Holds the card dispensing reply: Gson fills data from the JSON key "data", next to code from
 * BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CardObtianWineRsp extends BaseResponse{
	@SerializedName("data")
	public String data;

	@Override
	public String toString() {
		return "CardObtianWineRsp [code=" + code + ", data=" + data + "]";
	}

}
