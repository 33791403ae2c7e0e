/*
 * Two path helpers: one takes the last segment of a path or URL, the other creates a file together
 * with its parent directories.
 */
package com.common.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	/**
	 * 路径或url的最后一段
	 */
	public static String getFileName(String path) {
		if (path == null) {
			return "";
		}
		// Uses whichever separator comes last. With no separator, index is -1 and the whole string
		// is returned; "a/b.apk" gives "b.apk".
		int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
		return path.substring(index + 1);
	}

	/**
	 * 创建文件及其目录，deleteOld为true时先删除已有文件
	 */
	public static File createFile(String path, boolean deleteOld) {
		File file = new File(path);
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			if (deleteOld && file.exists()) {
				file.delete();
			}
			file.createNewFile();
			return file;
		} catch (IOException e) {
			// An I/O failure gives null. An existing file kept with deleteOld false is still
			// returned.
			return null;
		}
	}
}
