/*
 * Each parser trims, then parses. Null, empty or malformed input lands in the catch and returns 0,
 * so a failure looks the same as a real zero.
 */
package com.common.util;

/**
 * 字符串转数字，格式错误时返回0
 */
public class ParseUtil {

	public static int parseInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static float parseFloat(String str) {
		try {
			return Float.parseFloat(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double parseDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
