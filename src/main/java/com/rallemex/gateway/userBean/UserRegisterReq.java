/*
 * Builds the user registration request sent to the gateway as action "User" and cmd "register".
 * The constructor stores the inputs and stamps time once. It then computes checkCode from an
 * ordered list of key=value strings. toMap later puts the same values plus checkCode into a new
 * map and returns what GatewayUtil.encodeDesMap makes of it. The fields are public, so changing
 * one after construction leaves checkCode built from the old value. toString prints asterisks in
 * place of the password.
 */
package com.rallemex.gateway.userBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRegisterReq extends BaseRequest{
	public String userPassword;	
	public String userName;	
	public String userPhone; 
	public String verifyCode; 
	public String userAddr;	
	public String userEmail;
	public GatewayEnum.RegisterModel registerModel;
	public String registerTime;
	
	//用户注册
	public UserRegisterReq(String userPassword, String userName, String userPhone,
			String verifyCode, String userAddr, String userEmail,
			GatewayEnum.RegisterModel registerModel, String registerTime) {
		super();
		action = "User";
		cmd = "register";
		
		this.userPassword = userPassword;
		this.userName = userName;
		this.userPhone = userPhone;
		this.verifyCode = verifyCode;
		this.userAddr = userAddr;
		this.userEmail = userEmail;
		this.registerModel = registerModel;
		this.registerTime = registerTime;
		// With a current time of 1000 and Gateway.mDiffTime of 5, time becomes 1005. That one
		// value feeds both this list and toMap, which does not read the clock again.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		// The password enters the list only after GatewayUtil.getFinalPsw, the same step toMap
		// applies. Both therefore see the same result as long as userPassword is not reassigned.
		args.add("userPassword=" + GatewayUtil.getFinalPsw(userPassword));
		args.add("userName=" + userName);
		args.add("userPhone=" + userPhone);
		args.add("verifyCode=" + verifyCode);
		args.add("userAddr=" + userAddr);
		args.add("userEmail=" + userEmail);
		// registerModel must be non-null, or getContext throws a NullPointerException here and no
		// request is built.
		args.add("registerModel=" + registerModel.getContext());
		args.add("registerTime=" + registerTime);
		args.add("time=" + time);
		// checkCode is computed once, here. A null String field is written into the list as text,
		// for example "userName=null".
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("userPassword", GatewayUtil.getFinalPsw(userPassword));
		argMap.put("userName", userName);
		argMap.put("userPhone", userPhone);
		argMap.put("verifyCode", verifyCode);
		argMap.put("userAddr", userAddr);
		argMap.put("userEmail", userEmail);
		argMap.put("registerModel", registerModel.getContext());
		argMap.put("registerTime", registerTime);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "UserRegisterReq [userPassword=" + "******" + ", userName="
				+ userName + ", userPhone=" + userPhone + ", verifyCode="
				+ verifyCode + ", userAddr=" + userAddr + ", userEmail="
				+ userEmail + ", registerModel=" + registerModel
				+ ", registerTime=" + registerTime + ", appid=" + appid
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}

	
}
