/*
 * Lazily created, synchronized singleton that writes debug and error messages to Logcat under one
 * fixed tag. A null message is logged as "null".
 */
package com.common.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

	private static final String TAG = "rallemex";

	private static Logger sLogger;

	public static synchronized Logger getLogger() {
		if (sLogger == null) {
			sLogger = new Logger();
		}
		return sLogger;
	}

	public void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
