/*
 * One logistics trace step as Gson reads it: store name, time and action, all as Strings.
 * LogisticsTraceRsp holds a list of these steps.
 */
package com.rallemex.gateway.wineBean;

import com.google.gson.annotations.SerializedName;

public class LogisticsEntity {
	@SerializedName("storeName")
	public String storeName;
	@SerializedName("time")
	public String time;		
	@SerializedName("action")
	public String action;		
	
	@Override
	public String toString() {
		return "LogisticsEntity [storeName=" + storeName + ", time=" + time
				+ ", action=" + action + "]";
	}
	
}
