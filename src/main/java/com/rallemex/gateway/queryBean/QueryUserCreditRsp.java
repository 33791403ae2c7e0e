/*
 * Holds the credit record reply that Gson fills from data as a CreditRecordEntity list; toString
 * adds the inherited code, message and errorRfid.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryUserCreditRsp extends BaseResponse {
		@SerializedName("data")
		public List<CreditRecordEntity> 		data;

		

		@Override
		public String toString() {
			return "QueryUserCreditRsp [data=" + data + ", code=" + code + ", message=" + message + ", errorRfid="
					+ errorRfid + "]";
		}
	
}
