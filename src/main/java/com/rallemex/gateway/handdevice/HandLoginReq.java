/*
 * Builds the signed parameters for the HandClient login command from a user id, a password and a
 * client id. The password goes into both the check-code list and the map as the result of
 * GatewayUtil.getFinalPsw. toMap returns the map after GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.handdevice;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手持设备登录
 */
public class HandLoginReq extends BaseRequest {

    public String storeUserId; // 用户名
    public String userPassword; // 密码
    /**
     * Declaring clientId here hides the inherited field, so this class signs and sends the
     * constructor's value, while superclass code reading its own clientId does not see it.
     */
    public String clientId;

    public HandLoginReq(String storeUserId, String userPassword, String clientId) {

        action = "HandClient";
        cmd = "login";

        this.storeUserId = storeUserId;
        this.userPassword = userPassword;
        this.clientId = clientId;
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);

        args.add("storeUserId=" + storeUserId); // 操作用户id
        args.add("userPassword=" + GatewayUtil.getFinalPsw(userPassword)); // 操作密码

        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);

        argMap.put("storeUserId", storeUserId); // 操作用户id
        // getFinalPsw runs again here on the stored raw password, so both calls must yield equal
        // text for the map to carry what was signed.
        argMap.put("userPassword", GatewayUtil.getFinalPsw(userPassword)); // 操作密码

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // 密码不输出明文
        return "HandLoginReq [storeUserId=" + storeUserId + ", userPassword=" + (userPassword == null ? null : "******")
                + ", clientId=" + clientId
                + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
                + checkCode + "]";
    }
}
