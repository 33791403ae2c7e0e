/*
 * Joins a map into a query string of key=value pairs separated by '&', optionally URL-encoding the
 * values. Keys are never encoded, and pair order follows the map's iteration order. A null or
 * empty map gives an empty string.
 */
package com.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils_2 {

	/**
	 * k1=v1&k2=v2
	 */
	public static String joinParas(Map<String, String> paras) {
		return join(paras, false);
	}

	/**
	 * k1=v1&k2=v2，值经过URL编码
	 */
	public static String joinParasWithEncodedValue(Map<String, String> paras) {
		return join(paras, true);
	}

	private static String join(Map<String, String> paras, boolean encode) {
		StringBuilder sb = new StringBuilder();
		if (paras != null) {
			for (Map.Entry<String, String> entry : paras.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value becomes empty, producing "k=".
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(entry.getKey()).append('=').append(encode ? encode(value) : value);
			}
		}
		return sb.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the raw value if UTF-8 is unavailable.
			return value;
		}
	}
}
