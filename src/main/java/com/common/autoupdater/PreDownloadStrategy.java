/*
 * Pre-download phase; UpdateThread calls showView or execute by showHintView, plus
 * showNotification by showHintNotify.
 */
package com.common.autoupdater;

import com.common.autoupdater.bean.Version;

public class PreDownloadStrategy extends UpdateStrategy{

	@Override
	public void execute() {
	}
	public void showView(Version version){
	}
	public void showNotification(Version version){
	}
}
