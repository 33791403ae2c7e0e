/*
 * Mutable holder for one new release's details, filled in and read across the update steps. Fields
 * are set one at a time through setters and nothing validates them. Any field stays at its default
 * (0 or null) until it is set. toString prints all six fields for logging.
 */
package com.common.autoupdater.bean;

/**
 * 新版本信息，在更新的各个步骤之间传递
 */
public class Version {

	private int versionCode;
	private String versionName;
	private String downloadPath;
	private String localPath;
	private String uploadNote;
	/** 1：强制更新 */
	private int forceFlag;

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getUploadNote() {
		return uploadNote;
	}

	public void setUploadNote(String uploadNote) {
		this.uploadNote = uploadNote;
	}

	public int getForceFlag() {
		return forceFlag;
	}

	@Override
	public String toString() {
		return "Version [versionCode=" + versionCode + ", versionName=" + versionName + ", downloadPath="
				+ downloadPath + ", localPath=" + localPath + ", uploadNote=" + uploadNote + ", forceFlag="
				+ forceFlag + "]";
	}
}
