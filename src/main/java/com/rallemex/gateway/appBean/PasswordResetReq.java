/*
 * Resets a password under action "APP" and command "resetPassword" from a phone number,
 * verification code, new password and type. The constructor computes checkCode over a fixed-order
 * list that holds the MD5 hash of the new password. toMap rebuilds the same values with the same
 * hash plus checkCode before GatewayUtil.encodeDesMap. The raw password stays in the newPassword
 * field, and only its hash is sent.
 */
package com.rallemex.gateway.appBean;

import com.common.util.HashEncrypt;
import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PasswordResetReq extends BaseRequest {
    public String userPhone;
    public String verifyCode;
    public String newPassword;
    public String type;

    public PasswordResetReq(String userPhone, String verifyCode, String newPassword, String type) {
        action = "APP";
        cmd = "resetPassword";
        
		this.userPhone = userPhone;
		this.verifyCode = verifyCode;
		this.newPassword = newPassword;
		this.type = type;
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> argsList = new ArrayList<String>();
		argsList.add("action=" + action);
		argsList.add("cmd=" + cmd);
		argsList.add("appid=" + appid);
		argsList.add("userPhone=" + userPhone);
		argsList.add("verifyCode=" + verifyCode);
		// Hashing the same input again in toMap gives the same digest, so the hash sent matches
		// the one the check code covers.
		argsList.add("newPassword=" + HashEncrypt.encode(HashEncrypt.CryptType.MD5, newPassword));
		argsList.add("type=" + type);
		argsList.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(argsList);
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("cmd", cmd);
        map.put("appid", String.valueOf(appid));
        map.put("userPhone", userPhone);
        map.put("verifyCode", verifyCode);
		map.put("newPassword", HashEncrypt.encode(HashEncrypt.CryptType.MD5, newPassword));
		map.put("type", type);
        map.put("time", String.valueOf(time));
        map.put("checkCode", checkCode);
        return GatewayUtil.encodeDesMap(map);
    }

    @Override
    public String toString() {
        // Masks the password with asterisks whenever it is set. A null password prints as "null".
        return "PasswordResetReq [userPhone=" + userPhone + ", verifyCode=" + verifyCode + ", newPassword="
                + (newPassword == null ? null : "******") + ", type=" + type + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + ", clientId=" + clientId + "]";
    }

}
