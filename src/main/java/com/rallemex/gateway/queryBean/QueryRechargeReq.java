/*
 * Deprecated request whose toMap returns an empty map; nothing here sets action, cmd or checkCode.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseRequest;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class QueryRechargeReq extends BaseRequest {

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		return	argMap;
	}

}
