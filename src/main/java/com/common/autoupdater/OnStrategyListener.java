/*
 * One callback per update phase, each given that phase's finished strategy; UpdateThread's
 * implementation chains them so each completion feeds the next phase its Version.
 */
package com.common.autoupdater;

public interface OnStrategyListener {
	public void onVersionCheckFinish(VersionCheckStrategy startegy);
	public void onPreDownloadFinish(PreDownloadStrategy startegy);
	public void onDownloadFinish(DownloadStrategy startegy);
	public void onPreInstallFinish(PreInstallStrategy startegy);
	public void onInstallFinish(InstallStrategy startegy);
}
