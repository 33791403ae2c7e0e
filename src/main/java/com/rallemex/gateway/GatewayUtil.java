/*
 * Signs, encrypts and decrypts gateway parameters. createCheckCode hashes the sorted argument list
 * together with a secret. encodeDesMap wraps the whole parameter map in one DES field, and
 * decodeDesJson reverses the encoding on a response string.
 */
package com.rallemex.gateway;

import com.common.util.DesSecurity;
import com.common.util.EmptyUtils;
import com.common.util.HashEncrypt;
import com.common.util.HttpUtils_2;
import com.common.util.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GatewayUtil {

	public static String createCheckCode(List<String> argList) {
		String checkCode = "";
		if (!EmptyUtils.isEmpty(argList)) {
			// Sorts the caller's list in place, so the hash does not depend on insertion order.
			Collections.sort(argList);
			for (String str : argList) {
				checkCode += str;
				checkCode += "&";
			}
			// Drops the trailing "&": ["b=2","a=1"] becomes "a=1&b=2" before the key is appended
			// and the result hashed.
			checkCode = checkCode.substring(0, checkCode.length()-1);
			checkCode += GatewayConst.KEY;
			Logger.getLogger().e("checkCode md5:" + HashEncrypt.encode(HashEncrypt.CryptType.MD5, checkCode));
			checkCode = HashEncrypt.encode(HashEncrypt.CryptType.MD5, checkCode);
		}
		return checkCode;
	}

	/**
	 * des加密
	 */
	public static Map<String, String> encodeDesMap(Map<String, String> argMap) {
		if (GatewayConst.sUseDes) {
			try {
				Map<String, String> desMap = new HashMap<String, String>();
				DesSecurity ds = new DesSecurity(GatewayConst.DES_KEY, GatewayConst.DES_IV);

				// getBytes uses the platform charset; the Base64 ciphertext goes under the single
				// key "d".
				byte[] b = HttpUtils_2.joinParas(argMap).getBytes();
				String desStr = ds.encrypt64(b);
				desMap.put("d", desStr);
				return desMap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when DES is off or after an exception, and returns the plain map unchanged.
		return argMap;
	}

	/**
	 * des解密
	 */
	public static String decodeDesJson(String jsonStr) {
		if (!EmptyUtils.isEmpty(jsonStr)) {
			if (GatewayConst.sUseDes) {
				try {
					DesSecurity ds = new DesSecurity(GatewayConst.DES_KEY, GatewayConst.DES_IV);
					// Decrypted bytes are read as UTF-8; on failure jsonStr is returned as
					// received.
					jsonStr = new String(ds.decrypt64(jsonStr), "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return jsonStr;
	}

	public static String getFinalPsw(String originalPsw) {
		// An empty password gives "" rather than a digest.
		return EmptyUtils.isEmpty(originalPsw) ? "" : HashEncrypt.encode(HashEncrypt.CryptType.MD5, originalPsw);
	}

}
