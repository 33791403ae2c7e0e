/*
 * Builds a signed feedback submission holding content, contact name, time, phone and IP. The
 * constructor sets action and cmd, stamps time using Gateway.mDiffTime and signs the values with
 * GatewayUtil.createCheckCode. toMap then returns the same values plus checkCode after
 * GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.commonBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈请求包
 */
public class FeebackReq extends BaseRequest {
	public String feebContent;// 反馈内容
	public String feebPerson;// 联系人
	public String feebTime;// 反馈时间
	public String feebPhone;// 手机号码
	public String feebIp;// ip

	/**
	 * 构造函数，意见反馈请求包
	 * @param feebContent 反馈内容
	 * @param feebPerson 联系人
	 * @param feebTime 反馈时间
	 * @param feebPhone 手机号码
	 * @param feebIp ip
	 */
	public FeebackReq(String feebContent, String feebPerson, String feebTime, String feebPhone, String feebIp) {
		super();
		this.action = "Feeback";
		this.cmd = "save";
		this.feebContent = feebContent;
		this.feebPerson = feebPerson;
		// feebTime is whatever the caller passes and is separate from the time field computed
		// below.
		this.feebTime = feebTime;
		this.feebPhone = feebPhone;
		this.feebIp = feebIp;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;	/* 从网络获取的当前的时间 和 本地时间 的差值 */
		
		// The signed list holds nine entries, namely action, cmd, appid, the five feedback fields
		// and time; toMap sends those nine plus checkCode.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("feebContent=" + this.feebContent);
		args.add("feebPerson=" + this.feebPerson);
		args.add("feebTime=" + this.feebTime);
		args.add("feebPhone=" + this.feebPhone);
		args.add("feebIp=" + this.feebIp);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	/** 获取所有的参数，存储于map */
	public Map<String, String> toMap() {
		Map<String, String> args = new HashMap<String, String>();
		args.put("action", this.action);
		args.put("cmd", this.cmd);
		args.put("appid", String.valueOf(this.appid));
		args.put("feebContent", this.feebContent);
		args.put("feebPerson", this.feebPerson);
		args.put("feebTime", this.feebTime);
		args.put("feebPhone", this.feebPhone);
		args.put("feebIp", this.feebIp);
		args.put("time", String.valueOf(this.time));
		args.put("checkCode", this.checkCode);
		// The plain map is dropped in favour of the one encodeDesMap returns; a field changed
		// after construction is sent here but was not signed.
		args = GatewayUtil.encodeDesMap(args);
		return args;
	}

	@Override
	public String toString() {
		return "FeebackReq [feebContent=" + feebContent + ", feebPerson=" + feebPerson + ", feebTime=" + feebTime
				+ ", feebPhone=" + feebPhone + ", feebIp=" + feebIp + ", action=" + action + ", cmd=" + cmd + ", time="
				+ time + ", checkCode=" + checkCode + "]";
	}
}
