/*
 * Builds a signed request map from common fields plus subclass arguments. The constructor reads
 * Gateway's static settings. toMap then lists name=value pairs, hashes them into checkCode, and
 * fills the map that GatewayUtil may DES-encode.
 */
package com.rallemex.gateway;

import com.common.util.EmptyUtils;
import com.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRequest1 {

	protected String action;
	protected String cmd;
	protected String checkCode;
	protected long time;
	protected int appid;
	protected String clientId = "";
	
	protected List<String> mArgs = new ArrayList<String>();
	protected Map<String, String> mArgMap = new HashMap<String, String>();

	public BaseRequest1(String action, String cmd) {
		if (Gateway.mAppID != null) {
			appid = Gateway.mAppID.value();
		}
		if (!EmptyUtils.isEmpty(Gateway.clientId)) {
			clientId = Gateway.clientId;
		}
		this.action = action;
		this.cmd = cmd;
		// Local time plus the offset held in Gateway.mDiffTime.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
	}
	
	public abstract void addArgList(List<String> args);

	private void addArgList() {
		// Cleared so that repeated toMap calls don't sign stale or duplicate pairs.
		mArgs.clear();
		mArgs.add("action=" + action);
		mArgs.add("cmd=" + cmd);
		mArgs.add("appid=" + appid);
		mArgs.add("clientId=" + clientId);
		mArgs.add("time=" + time);

		addArgList(mArgs);

		// createCheckCode sorts mArgs in place, so the signature ignores the order in which
		// subclasses add arguments.
		checkCode = GatewayUtil.createCheckCode(mArgs);
	}

	public abstract void addArgMap(Map<String, String> argMap);

	public Map<String, String> toMap() {
		addArgList();
		
		mArgMap.put("action", action);
		mArgMap.put("cmd", cmd);
		mArgMap.put("appid", String.valueOf(appid));
		mArgMap.put("clientId", clientId);
		mArgMap.put("time", String.valueOf(time));
		mArgMap.put("checkCode", checkCode);

		addArgMap(mArgMap);
		
		// With DES on, the result is a new one-entry map, not mArgMap.
		return GatewayUtil.encodeDesMap(mArgMap);
	}

}
