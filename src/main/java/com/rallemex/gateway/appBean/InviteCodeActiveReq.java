/*
 * Requests the activation-code list under action "APP" and command "findInviteCode". Both hooks
 * add nothing, so only what BaseRequest1 itself supplies is sent.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * 激活码列表请求
 */
public class InviteCodeActiveReq extends BaseRequest1 {

    public InviteCodeActiveReq() {
        super("APP", "findInviteCode");
    }

    @Override
    public void addArgList(List<String> argsList) {

    }

    @Override
    public void addArgMap(Map<String,String> map) {

    }

    @Override
    public String toString() {
        return "InviteCodeActiveReq [appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs + ", mArgMap=" + mArgMap
                + "]";
    }
}
