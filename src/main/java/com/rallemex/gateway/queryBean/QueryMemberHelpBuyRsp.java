/*
 * Gson fills pageNo, pageSize, recordCount and the MemberHelpBuyEntity list. recordCount stays a
 * String, and a missing data key leaves data null, so callers check it before iterating.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// 传段人的会员代购点赞记录列表查询;
public class QueryMemberHelpBuyRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public String recordCount;
	@SerializedName("data")
	public List<MemberHelpBuyEntity> data;

	@Override
	public String toString() {
		return "QueryMemberHelpBuyRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount + ", data=" + data + ", code=" + code + "]";
	}
}
