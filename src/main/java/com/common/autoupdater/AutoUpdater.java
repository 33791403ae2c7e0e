/*
 * Holds the single shared update controller: the caller supplies Options and Strategys, and
 * update() starts an UpdateThread that reads both back through the getters. The thread polls the
 * version-check strategy and chains the later phases. AutoUpdater also tracks the one
 * UpdateActivity, which registers itself on create and clears itself on destroy, and the view that
 * activity should show.
 */
package com.common.autoupdater;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class AutoUpdater {
	public static final int PHASE_VERSION_CHECK = 1;
	public static final int PHASE_PRE_DOWNLOAD = 2;
	public static final int PHASE_DOWNLOAD = 3;
	public static final int PHASE_PRE_INSTALL = 4;
	public static final int PHASE_INSTALL = 5;

	/**
	 * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
	 */
	private static volatile AutoUpdater mInstance;

	private Options mOptions;
	private Strategys mStrategys;
	private UpdateActivity mUpdateActivity;
	private UpdateThread mUpdateThread;
	private View mShowView;

	private AutoUpdater() {
	}

	public static AutoUpdater getInstance() {
		if (mInstance == null) {
			synchronized (AutoUpdater.class) {
				if (mInstance == null) {
					mInstance = new AutoUpdater();
				}
			}
		}
		return mInstance;
	}

	public Options getOptions() {
		return mOptions;
	}

	public void setOptions(Options options) {
		this.mOptions = options;
	}

	public Strategys getStrategys() {
		return mStrategys;
	}

	public void setStrategys(Strategys strategys) {
		this.mStrategys = strategys;
	}

	public UpdateActivity getActivity() {
		return mUpdateActivity;
	}

	public void setActivity(UpdateActivity updateActivity) {
		this.mUpdateActivity = updateActivity;
	}

	/**
	 * Options and strategies must be set before the thread starts, because UpdateThread.run reads
	 * them from here; isService picks which path runs.
	 */
	public void update(Options options, Strategys strategys) {
		mOptions = options;
		mStrategys = strategys;
		if (options.isService) {
			updateForService();
		} else {
			updateForThread();
		}
	}

	/**
	 * Any earlier thread is told to stop first, so only one polling loop stays active; stopping
	 * only sets flags, so the old thread may finish its current step.
	 */
	public void updateForThread() {
		stopUpdate();
		mUpdateThread = new UpdateThread(this);
		mUpdateThread.start();
	}

	public void stopUpdate() {
		if (mUpdateThread != null) {
			mUpdateThread.stopRunning();
		}
	}

	public void updateForService() {

	}

	/**
	 * Reports false when no thread has ever been started.
	 */
	public boolean isCheckThreadRunning() {
		return mUpdateThread == null ? false : mUpdateThread.isRunning();
	}

	/**
	 * The view is stored even when an activity is already registered; only a fresh launch picks it
	 * up in onCreate. NEW_TASK lets a non-Activity Context start it.
	 */
	public void startAvtivity(Context context, View view) {
		mShowView = view;
		if (mUpdateActivity == null) {
			Intent intent = new Intent(context, UpdateActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void stopActivity() {
		if (mUpdateActivity != null) {
			mUpdateActivity.finish();
		}
	}

	public View getShowView() {
		return mShowView;
	}

	public static class Options {
		public boolean isLoop;
		/**
		 * Milliseconds between checks; UpdateThread replaces zero or negative values with 60
		 * seconds.
		 */
		public int loopDelay;
		public boolean priorSlient;

		// 后台服务或者activity
		public boolean isService;

		public boolean showHintNotify;
		public boolean showHintView;

		public boolean showDownloadNotify;
		public boolean showDownloadView;

		public boolean showDownloadFinishNotify;
		public boolean showDownloadFinishView;

	}

	/**
	 * One strategy per phase, used in order VCS, PDS, DS, PIS, IS by UpdateThread; all must be
	 * non-null.
	 */
	public static class Strategys {
		public VersionCheckStrategy VCS;
		public PreDownloadStrategy PDS;
		public DownloadStrategy DS;
		public PreInstallStrategy PIS;
		public InstallStrategy IS;
	}

}
