/*
 * Gson reads the data object into a single GradevinInfoEntity, and toString also prints the
 * inherited code and message.
 */
package com.rallemex.gateway.gradevinBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GradevinPrivateByIdRsp extends BaseResponse {

	@SerializedName("data")
	public GradevinInfoEntity data;

	@Override
	public String toString() {
		return "GradevinPrivateByIdRsp [data=" + data
				+ ", code=" + code + ", message=" + message + "]";
	}
}
