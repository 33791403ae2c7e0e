/*
 * Asks the gateway for a password code for a phone number under action "APP" and command
 * "getPasswordCode". The constructor stamps the time with the local clock plus Gateway.mDiffTime
 * and computes checkCode from action, cmd, appid, userPhone and time in that order. toMap then
 * sends the same values plus checkCode through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.appBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PasswordCodeReq extends BaseRequest {
    public String userPhone;

    public PasswordCodeReq(String userPhone) {
        action = "APP";
        cmd = "getPasswordCode";

        this.userPhone = userPhone;
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        List<String> argsList = new ArrayList<>();
        argsList.add("action=" + action);
        argsList.add("cmd=" + cmd);
        argsList.add("appid=" + appid);
        argsList.add("userPhone=" + userPhone);
        argsList.add("time=" + time);
        // Computed only once here, so changing userPhone afterwards would send a phone number that
        // the check code was not built from.
        checkCode = GatewayUtil.createCheckCode(argsList);
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("cmd", cmd);
        map.put("appid", String.valueOf(appid));
        map.put("userPhone", userPhone);
        map.put("time", String.valueOf(time));
        map.put("checkCode", checkCode);
        return GatewayUtil.encodeDesMap(map);
    }

    @Override
    public String toString() {
        return "PasswordCodeReq [userPhone=" + userPhone + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + "]";
    }
}
