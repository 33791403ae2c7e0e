/*
 * Base request fields: the constructor copies the app id number and client id from Gateway's
 * statics when set, else appid stays 0 and clientId empty.
 */
package com.rallemex.gateway;

import com.common.util.EmptyUtils;

public class BaseRequest {

	protected String action;
	protected String cmd;
	protected String checkCode;
	protected long time;
	protected int appid;
	protected String clientId = "";

	public BaseRequest() {
		if (Gateway.mAppID != null) {
			appid = Gateway.mAppID.value();
		}
		if (!EmptyUtils.isEmpty(Gateway.clientId)) {
			clientId = Gateway.clientId;
		}
	}
}
