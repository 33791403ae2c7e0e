/*
 * Supplies userId, oldPassword and newPassword to BaseRequest1 for StoreApp's changePassword
 * command, through the addArgList and addArgMap overrides. Both passwords pass through
 * GatewayUtil.getFinalPsw in each override, so the signed list and the sent map carry
 * getFinalPsw's output rather than the arguments as given.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseRequest1;
import com.rallemex.gateway.GatewayUtil;

import java.util.List;
import java.util.Map;

/**
 * 修改密码请求
 */

public class ChangePasswordReq extends BaseRequest1 {
    public String userId;
    public String oldPassword;
    public String newPassword;

    public ChangePasswordReq(String userId, String oldPassword, String newPassword) {
        super("StoreApp", "changePassword");
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void addArgList(List<String> args) {
        args.add("userId=" + userId);
        args.add("oldPassword=" + GatewayUtil.getFinalPsw(oldPassword));
        args.add("newPassword=" + GatewayUtil.getFinalPsw(newPassword));
    }

    @Override
    public void addArgMap(Map<String, String> argMap) {
        argMap.put("userId", userId);
        argMap.put("oldPassword", GatewayUtil.getFinalPsw(oldPassword));
        argMap.put("newPassword", GatewayUtil.getFinalPsw(newPassword));
    }
}
