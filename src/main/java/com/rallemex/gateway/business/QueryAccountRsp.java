/*
 * Holds the parsed account-amount reply: Gson maps the JSON "data" object to AccountData, whose
 * one field is the amount kept as text.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 *<pre>
 * ************************************************
 * 接口描述：	查询租界账户信息
   *************************************************
 * </pre>
 */

public class QueryAccountRsp extends BaseResponse 
{
	@SerializedName("data")
	public AccountData data;

	@Override
	public String toString() {
		return "QueryAccountRsp [data=" + data + ", code=" + code
				+ ", message=" + message + ", errorRfid=" + errorRfid + "]";
	}
	
	public static class AccountData
	{
		/**
		 * Kept as a String, so the amount text from the reply is never converted to a number here.
		 */
		@SerializedName("accountAmount")
		public String accountAmount;

		@Override
		public String toString() {
			return "AccountData [accountAmount=" + accountAmount + "]";
		}
	}
}
