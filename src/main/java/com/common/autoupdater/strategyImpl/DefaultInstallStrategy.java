/*
 * Installs the downloaded file at the version's local path through PackageUtils, either with the
 * normal install or the silent one. After that call returns, it asks AutoUpdater to stop the
 * update activity.
 */
package com.common.autoupdater.strategyImpl;

import android.content.Context;

import com.common.autoupdater.AutoUpdater;
import com.common.autoupdater.InstallStrategy;
import com.common.autoupdater.bean.Version;
import com.common.util.Logger;
import com.common.util.PackageUtils;

public class DefaultInstallStrategy extends InstallStrategy {

	private Context mContext;

	public DefaultInstallStrategy(Context context) {
		mContext = context;
	}

	@Override
	public void install(Version version) {
		Logger.getLogger().d("install enter");
		// 安装
		PackageUtils.installNormal(mContext, version.getLocalPath());
		// The update activity is closed right after the install call returns, and both methods do
		// the same.
		AutoUpdater.getInstance().stopActivity();
	}

	@Override
	public void installSilent(Version version) {
		Logger.getLogger().d("installSilent enter");
		PackageUtils.install(mContext, version.getLocalPath());
		AutoUpdater.getInstance().stopActivity();
	}

}
