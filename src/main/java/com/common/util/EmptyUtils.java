/*
 * Null-or-empty checks for text, collections and arrays. isBlank also treats whitespace-only
 * strings as empty, so "  " is blank but not empty.
 */
package com.common.util;

import java.util.Collection;

/**
 * 判空
 */
public final class EmptyUtils {

	private EmptyUtils() {
	}

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}
}
