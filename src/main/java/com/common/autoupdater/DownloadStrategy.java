/*
 * Download-phase step; UpdateThread calls showView or execute by showDownloadView, plus
 * showNotification by showDownloadNotify.
 */
package com.common.autoupdater;

import com.common.autoupdater.bean.Version;

public class DownloadStrategy extends UpdateStrategy{
	@Override
	public void execute() {
	}
	public void showView(Version version){
	}
	public void showNotification(Version version){
	}
}
