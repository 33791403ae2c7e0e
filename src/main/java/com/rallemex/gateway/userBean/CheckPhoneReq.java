/*
 * Builds the User/checkPhone gateway request for one phone number. The constructor stamps the
 * time, then passes action, cmd, appid, userPhone and time as name=value strings to
 * GatewayUtil.createCheckCode. toMap later sends the same values plus that check code through
 * GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.userBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPhoneReq extends BaseRequest {

	public String userPhone;

	public CheckPhoneReq(String userPhone) {
		this.action = "User";
		this.cmd = "checkPhone";

		this.userPhone = userPhone;
		// Local clock plus Gateway.mDiffTime. It is set before the args list, so the signed time
		// and the sent time are the same value.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("userPhone=" + userPhone);
		args.add("time=" + time);

		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("userPhone", userPhone);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "CheckPhoneReq [userPhone=" + userPhone + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

}
