/*
 * Holds one comment that Gson fills from JSON, with the buyer, content, time, source and IP, all
 * as strings. toString prints every field.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

public class WineCommentEntity {
	@SerializedName("buyerUserId")
	public String buyerUserId;		//买酒人ID
	@SerializedName("commContent")
	public String commContent;		//评论内容
	@SerializedName("commTime")
	public String commTime;			//评论时间
	@SerializedName("commFrom")
	public String commFrom;			//评论来源
	@SerializedName("commIp")
	public String commIp;			//评论IP
	
	public String toString() {
		return "WineCommentEntity [buyerUserId=" + buyerUserId + ", commContent=" + commContent + ", commTime=" + commTime + 
				", commFrom=" + commFrom + ", commIp=" + commIp +"]";
	}
}
