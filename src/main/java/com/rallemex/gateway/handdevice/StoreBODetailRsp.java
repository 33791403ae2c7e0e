/*
 * Gson target for findOrderDetail replies: paging values and a list of BODetailEntity beside the
 * inherited code and message. Absent numbers read as 0, and an absent data key leaves the list
 * null.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreBODetailRsp extends BaseResponse
{
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public int recordCount;
    @SerializedName("data")
    public List<BODetailEntity> data;

	@Override
	public String toString()
	{
		return "StoreBODetailRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount + ", data=" + data + ", code=" + code + ", message="
				+ message + "]";
	}

}
