/*
 * Supplies userId and password for StoreApp's login command. Both the signed list and the sent map
 * get the password after GatewayUtil.getFinalPsw. toString masks the password with asterisks but
 * still prints checkCode, time and clientId.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;
import com.rallemex.gateway.GatewayUtil;

import java.util.List;
import java.util.Map;

/**
 * 用户登录请求
 */

public class LoginReq extends BaseRequest1 {
    public String userId;
    public String password;

    public LoginReq(String userId, String password) {
        super("StoreApp", "login");
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void addArgList(List<String> args) {
        args.add("userId=" + userId);
        // The same transformed value goes into addArgMap below, so a change to either line must be
        // mirrored in the other.
        args.add("password=" + GatewayUtil.getFinalPsw(password));
    }

    @Override
    public void addArgMap(Map<String, String> argMap) {
        argMap.put("userId", userId);
        argMap.put("password", GatewayUtil.getFinalPsw(password));
    }

    @Override
    public String toString() {
        return "LoginReq [userId=" + userId + ", password=******" + ", appid=" + appid
                + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
                + checkCode + ", clientId=" + clientId + "]";
    }
}
