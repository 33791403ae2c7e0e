/*
 * Holds one page of append-drink history: Gson maps pageNo, pageSize and data to these fields.
 * data is a list of AppendDrinkEntity, and code comes from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppendDrinkHistoryRsp extends BaseResponse{
	@SerializedName("pageNo")
	public int pageNo;		//page No
	@SerializedName("pageSize")
	public int pageSize;		//page size
	@SerializedName("data")
	public List<AppendDrinkEntity> data;

	@Override
	public String toString() {
		return "AppendDrinkHistoryRsp [code=" + code + 
				", pageNo=" + pageNo +
				", pageSize=" + pageSize + 
				", data=" + data + "]";
	}

}
