/*
 * Holds the server addresses and heartbeat interval that a gateway reply returns, plus the
 * inherited code, message and errorRfid that toString prints.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 获取服务器列表响应
 */
public class ServerParamsRsp extends BaseResponse {
	@SerializedName("heartbeatTime")
	public String heartbeatTime; // 心跳间隔时间
	@SerializedName("tcpReqURL")
	public String tcpReqURL; // 酒馆设备获取服务器组列表URL
	@SerializedName("tcpServer")
	public String tcpServer; // TCP服务
	@SerializedName("resourceURL")
	public String resourceURL; // 资源URL地址
	@SerializedName("sharedURL")
	public String sharedURL; // 共用URL地址
	@SerializedName("fileServer")
	public String fileServer; // 文件服务器
	@SerializedName("yqFrURL")
	public String yqFrURL; // 客户端请求URL地址

	@Override
	public String toString() {
		return "ServerParamsRsp [heartbeatTime=" + heartbeatTime
				+ ", tcpReqURL=" + tcpReqURL + ", tcpServer=" + tcpServer
				+ ", resourceURL=" + resourceURL + ", sharedURL=" + sharedURL
				+ ", fileServer=" + fileServer + ", yqFrURL=" + yqFrURL
				+ ", code=" + code
				+ ", message=" + message + ", errorRfid=" + errorRfid + "]";
	}

}
