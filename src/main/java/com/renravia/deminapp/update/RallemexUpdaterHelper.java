/*
 * A lazily created singleton that sets up the gateway and builds the AutoUpdater options and five
 * stage strategies once. Each check then hands the same objects to AutoUpdater.update. The
 * version-check, prompt and download stages use this package's classes, and the two install stages
 * use library defaults. The options select dialogs instead of notifications, a single run, and no
 * background service.
 */
package com.renravia.deminapp.update;

import android.content.Context;

import com.common.autoupdater.AutoUpdater;
import com.common.autoupdater.DownloadStrategy;
import com.common.autoupdater.InstallStrategy;
import com.common.autoupdater.PreDownloadStrategy;
import com.common.autoupdater.PreInstallStrategy;
import com.common.autoupdater.VersionCheckStrategy;
import com.common.autoupdater.strategyImpl.DefaultInstallStrategy;
import com.common.autoupdater.strategyImpl.DefaultPreInstallStrategy;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;

public class RallemexUpdaterHelper {
	private Context mContext;

	/**
	 * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
	 * helper.
	 */
	private static volatile RallemexUpdaterHelper mInstance;
	private RallemexAppVersionCheckStrategy mVcStrategy;	
	private AutoUpdater.Options mOptions;
	private AutoUpdater.Strategys mStrategys;
	
	/**
	 * Only the context from the first call is kept, for the life of the instance; contexts passed
	 * later are ignored.
	 */
	public static RallemexUpdaterHelper getInstance(Context context) {
		if (mInstance == null) {
			synchronized(RallemexUpdaterHelper.class) {
				if (mInstance == null) {
					mInstance = new RallemexUpdaterHelper(context);
				}
			}
		}
		return mInstance;
	}
	
	private RallemexUpdaterHelper(Context context) {
		mContext = context;
		initUpdater();
	}
	
	public void check() {
		check(null);
	}

	/**
	 * The listener is attached after update() is called. It replaces the one from the previous
	 * check, and check() with no argument sets it to null.
	 */
	public void check(OnVersionCheckListener listener) {
		// start version check
		AutoUpdater.getInstance().update(mOptions, mStrategys);
		{
			mVcStrategy.setOnVersionCheckListener(listener);
		}
	}
	
	/**
	 * 版本检测接口
	 */
	public interface OnVersionCheckListener {
		/**
		 * 检测完毕
		 * @param hasNewVersion 是否有新版本
		 * @param msg 提示信息
		 */
		public void onCheck(boolean hasNewVersion, String msg);
	}
	
	private void initUpdater() {
		// Runs first so the gateway is initialized before the version-check strategy sends
		// CheckVersionForApp.
		Gateway.init(mContext, GatewayEnum.AppID.ANDROID);
		
		mOptions = new AutoUpdater.Options();
		// Every "View" flag is true and every "Notify" flag is false, which matches the empty
		// showNotification methods in the custom strategies.
		mOptions.isLoop = false;
		mOptions.isService = false;
		mOptions.priorSlient = false;
		mOptions.showHintView = true;
		mOptions.showHintNotify = false;
		mOptions.showDownloadView = true;
		mOptions.showDownloadNotify = false;
		mOptions.showDownloadFinishView = true;
		mOptions.showDownloadFinishNotify = false;
		
		mStrategys = new AutoUpdater.Strategys();
		mStrategys.VCS = buildVersionCheckStrategy();
		mStrategys.PDS = buildPreDownloadStrategy();
		mStrategys.DS = buildDownloadStrategy();
		mStrategys.PIS = buildPreInstallStrategy();
		mStrategys.IS = buildInstallStrategy();
	}
	
	private VersionCheckStrategy buildVersionCheckStrategy() {
		// Kept in a field so that check() can attach a listener to it later.
		mVcStrategy = new RallemexAppVersionCheckStrategy(mContext);
		
		return mVcStrategy;
	}
	
	private PreDownloadStrategy buildPreDownloadStrategy() {
		return new RallemexAppPreDownloadStrategy(mContext);
	}
	
	private DownloadStrategy buildDownloadStrategy() {
		return new RallemexAppDownloadStrategy(mContext);
	}
	
	private PreInstallStrategy buildPreInstallStrategy() {
		return new DefaultPreInstallStrategy(mContext);
	}
	
	private InstallStrategy buildInstallStrategy() {
		return new DefaultInstallStrategy(mContext);
	}
}
