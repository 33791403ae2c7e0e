/*
 * Asks the gateway to create an invite code for one buyer under action "APP" and command
 * "createInviteCode". The buyer ID is the only field, and each hook adds it once.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * 邀请码生成请求
 */
public class InviteCodeCreateReq extends BaseRequest1 {
	public String buyerUserId;//用户编码

    public InviteCodeCreateReq(String buyerUserId) {
        super("APP", "createInviteCode");

        this.buyerUserId = buyerUserId;
    }

    @Override
    public void addArgList(List<String> argsList) {
    	// A null ID becomes the text "buyerUserId=null" here, while addArgMap stores null as is.
    	argsList.add("buyerUserId=" + buyerUserId);
    }

    @Override
    public void addArgMap(Map<String,String> map) {
    	map.put("buyerUserId", buyerUserId);
    }

    @Override
    public String toString() {
        return "InviteCodeCreateReq [buyerUserId=" + buyerUserId + ", appid=" + appid + ", action=" + action + ", cmd="
                + cmd + ", time=" + time + ", checkCode=" + checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs
                + ", mArgMap=" + mArgMap + "]";
    }

  
}
