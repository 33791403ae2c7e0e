/*
 * Gson reads the data array into a list of GradevinInfoEntity, and toString prints each one
 * through that class's toString.
 */
package com.rallemex.gateway.gradevinBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GradevinPrivateRsp extends BaseResponse {

	@SerializedName("data")
	public List<GradevinInfoEntity> data;

	@Override
	public String toString() {
		return "GradevinPrivateRsp [" + "code=" + code + ", data="
				+ data + "]";
	}

}
