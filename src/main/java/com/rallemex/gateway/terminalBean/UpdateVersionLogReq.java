/*
 * Builds the signed "updateVersionLog" request, which reports a version change on a device: the
 * component id, type, update time, and the versions before and after. The constructor stamps time
 * from the local clock plus Gateway.mDiffTime and turns the ten key=value entries into checkCode.
 * toMap sends the same values and checkCode through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.terminalBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新版本日志请求
 */
public class UpdateVersionLogReq extends BaseRequest {
	/**
	 * "A_DEVICE_SERVER":设备控制软件版本
	 * ,"A_DEVICE_WEB":设备Web版本"
	 * ,"A_SOFTType_HARDWARE":硬件版本"
	 * ,"A_SOFTType_SPEAKER":喇叭播放"
	 * ,"A_SOFTType_BOARD1":B1驱动板版本"
	 * ,"A_SOFTType_BOARD2":B2驱动板版本"
	 * ,"A_SOFTType_CPU":CPU版本"
	 * ,"A_SOFTType_LED":亮化灯版本"
	 * ,"B_DEVICE_SERVER":现金设备控制软件版本"
	 * ,"B_DEVICE_WEB":现金设备Web版本
	 * ,"B_SOFTType_HARDWARE":现金硬件版本"
	 * ,"B_SOFTType_SPEAKER":现金喇叭播放"
	 * ,"B_SOFTType_BOARD1":现金B1驱动板版本"
	 * ,"B_SOFTType_BOARD2":现金B2驱动板版本"
	 * ,"B_SOFTType_CPU":现金CPU版本"
	 * ,"B_SOFTType_LED":现金亮化灯版本"
	 * ,"C1_SOFTType_HARDWARE":出酒盖下电机"
	 * ,"C2_SOFTType_HARDWARE":出酒盖上电机"
	 * ,"C_SOFTType_CPU":升降器MCU板
	 * "
	 */
	public String versionId;
	/**
	 * 版本类型
	 */
	public String softType;
	/**
	 * 更新时间
	 */
	public String updateTime;
	/**
	 * 设备id
	 */
	public String devId;

	/**
	 * 更新前版本
	 */
	public String preVersion;

	/**
	 * 更新后版本
	 */
	public String currVersion;

	/**
	 * All six arguments are strings and none is checked. A null one is signed as the text "null"
	 * but stored in the map as a null value.
	 */
	public UpdateVersionLogReq(String versionId, String softType,
			String updateTime, String devId, String preVersion,
			String currVersion) {
		this.action = "Client";
		this.cmd = "updateVersionLog";
		this.versionId = versionId;
		this.softType = softType;
		this.updateTime = updateTime;
		this.devId = devId;
		this.preVersion = preVersion;
		this.currVersion = currVersion;
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;

		// The order here is action, cmd, appid, the six fields in constructor order, then time.
		// checkCode reflects only the values present at this point.
		List<String> argsList = new ArrayList<String>();
		argsList.add("action=" + action);
		argsList.add("cmd=" + cmd);
		argsList.add("appid=" + appid);
		argsList.add("versionId=" + versionId);
		argsList.add("softType=" + softType);
		argsList.add("updateTime=" + updateTime);
		argsList.add("devId=" + devId);
		argsList.add("preVersion=" + preVersion);
		argsList.add("currVersion=" + currVersion);
		argsList.add("time=" + time);
		this.checkCode = GatewayUtil.createCheckCode(argsList);

	}

	/**
	 * Keys mirror the check list plus checkCode, so a field added to the class needs an entry in
	 * both places.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argsMap = new HashMap<String, String>();
		argsMap.put("action", action);
		argsMap.put("cmd", cmd);
		argsMap.put("appid", String.valueOf(appid));
		argsMap.put("versionId", versionId);
		argsMap.put("softType", softType);
		argsMap.put("updateTime", updateTime);
		argsMap.put("devId", devId);
		argsMap.put("preVersion", preVersion);
		argsMap.put("currVersion", currVersion);
		argsMap.put("time", String.valueOf(time));
		argsMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argsMap);
	}

	@Override
	public String toString() {
		return "UpdateVersionLogReq [versionId=" + versionId + ", softType="
				+ softType + ", updateTime=" + updateTime + ", devId=" + devId
				+ ", preVersion=" + preVersion + ", currVersion=" + currVersion
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}

}
