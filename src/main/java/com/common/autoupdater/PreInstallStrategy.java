/*
 * Pre-install phase; UpdateThread calls showView or execute by showDownloadFinishView, plus
 * showNotification by showDownloadFinishNotify.
 */
package com.common.autoupdater;

import com.common.autoupdater.bean.Version;

public class PreInstallStrategy extends UpdateStrategy {
	
	@Override
	public void execute() {
	}
	public void showView(Version version){
	}
	public void showNotification(Version version){
	}
}
