/*
 * Deprecated Gson target for brandOrderList replies: pageNo, pageSize and recordCount plus a list
 * of BOEntity. code and message come from BaseResponse, and absent keys keep 0 or null.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class StoreBOListRsp extends BaseResponse
{
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public int recordCount;
    @SerializedName("data")
    public List<BOEntity> data;

	@Override
	public String toString()
	{
		return "StoreBOListRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount + ", data=" + data + ", code=" + code + ", message="
				+ message + "]";
	}

}
