/*
 * Binary byte multipliers; each unit is 1024 times the one below.
 */
package com.common.util;

public class SizeUtils {
	
	// 字节换算因子
	public static final long KB_2_BYTE = 1024;
	public static final long MB_2_BYTE = KB_2_BYTE * 1024;
	public static final long GB_2_BYTE = MB_2_BYTE * 1024;
}
