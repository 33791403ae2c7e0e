/*
 * Reads this app's version code and name from the package manager, falling back to 0 or "" on
 * failure, and installs APK files. install first tries a silent "pm install -r" through ShellUtils
 * when su works. If that is unavailable or fails, it falls back to installNormal, which opens the
 * system installer.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

public class PackageUtils {

	private static PackageInfo getPackageInfo(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	public static int getAppVersionCode(Context context) {
		try {
			return getPackageInfo(context).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 打开系统安装界面
	 */
	public static boolean installNormal(Context context, String filePath) {
		File file = filePath == null ? null : new File(filePath);
		// Rejects a null path and any missing, non-regular or zero-length file before launching
		// anything.
		if (file == null || !file.exists() || !file.isFile() || file.length() <= 0) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-Activity context such as the Application start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/**
	 * 有root权限时静默安装，否则打开系统安装界面
	 */
	public static boolean install(Context context, String filePath) {
		if (ShellUtils.checkRootPermission()) {
			ShellUtils.CommandResult result = ShellUtils.execCommand("pm install -r " + filePath, true);
			// Success is judged by "Success" in pm's standard output. Any other outcome drops
			// through to the system installer.
			if (result.successMsg != null && result.successMsg.contains("Success")) {
				return true;
			}
		}
		return installNormal(context, filePath);
	}
}
