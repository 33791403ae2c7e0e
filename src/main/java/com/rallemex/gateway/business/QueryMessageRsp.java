/*
 * Holds one parsed page of messages. Gson fills the paging fields and a list of MessageData from
 * the reply, and some Java field names differ from the JSON keys they are read from.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *<pre>
 * ************************************************
 * 接口描述：	查询消息列表
   *************************************************
 * </pre>
 */

public class QueryMessageRsp extends BaseResponse 
{
	@SerializedName("pageNo")
	public String pageNo;
	
	@SerializedName("pageSize")
	public String pageSize;
	
	@SerializedName("recordCount")
	public String recordCount;
	
	@SerializedName("data")
	public List<MessageData> data;

	@Override
	public String toString() {
		return "QueryMessageRsp [pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", recordCount=" + recordCount + ", data=" + data
				+ ", code=" + code + ", message=" + message + ", errorRfid="
				+ errorRfid + "]";
	}

	public static class MessageData
	{
		/**
		 * The JSON key "settingName" lands in the field named type, so code reading type gets the
		 * settingName value.
		 */
		@SerializedName("settingName")
		public String type;
		
		@SerializedName("storeId")
		public String storeId;
		
		@SerializedName("storeName")
		public String storeName;
		
		/**
		 * Read from the JSON key "alarmTime" and kept as text.
		 */
		@SerializedName("alarmTime")
		public String time;
		
		@SerializedName("remark")
		public String remark;

		@Override
		public String toString() {
			// The label printed is MessageEntity, and the names printed are the Java ones (type,
			// time), not the JSON keys.
			return "MessageEntity [type=" + type + ", storeId=" + storeId
					+ ", storeName=" + storeName + ", time=" + time
					+ ", remark=" + remark + "]";
		}
	}
}
