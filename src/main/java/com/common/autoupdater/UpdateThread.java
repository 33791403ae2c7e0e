/*
 * Runs the version check on a background thread, either once or repeatedly when isLoop is set,
 * until a new version is found or stopRunning is called. A found version goes to
 * UpdateStrategyListener on this same thread. That listener walks the remaining phases: it copies
 * the Version into the next strategy, registers a confirmation callback that advances further, and
 * either shows the phase's view or executes it. Options and Strategys are read live from the
 * shared AutoUpdater for each step.
 */
package com.common.autoupdater;

import com.common.util.Logger;
import com.common.util.SystemUtils;

public class UpdateThread extends Thread {
	/**
	 * 60 * 1000 = 60000 ms, used when loopDelay is zero or negative.
	 */
	private static final int CHECK_DELAY = 60 * 1000;
	private AutoUpdater mUpdater;
	private volatile boolean mRunning = false;
	/**
	 * Volatile so flags set by stopRunning on another thread are seen by the loop condition.
	 */
	private volatile boolean mStopped = false;
	private UpdateStrategyListener mStrategyListener;

	public UpdateThread(AutoUpdater updater) {
		mUpdater = updater;
		mStrategyListener = new UpdateStrategyListener();
	}

	@Override
	public void run() {
		mRunning = true;
		AutoUpdater.Options options = mUpdater.getOptions();
		AutoUpdater.Strategys strategys = mUpdater.getStrategys();
		if (options == null || strategys == null) {
			Logger.getLogger().e(
					"options==" + options + "  strategys:" + strategys);
			return;
		}
		// Writes into the shared Options object, so the default stays in place for later runs too.
		if (options.loopDelay <= 0) {
			options.loopDelay = CHECK_DELAY;
		}
		// Exits on stop, interrupt, a found version, or after one check when isLoop is false; with
		// isLoop true and loopDelay 0, the checks run every 60 s.
		while (mRunning && !mStopped && !isInterrupted()) {
			if (strategys.VCS.hasNewVersion()) {
				mStrategyListener.onVersionCheckFinish(strategys.VCS);
				break;
			} else if (!options.isLoop) {
				break;
			}
			// Sleeping after the check makes the first check immediate.
			SystemUtils.sleep(options.loopDelay);
		}
		mRunning = false;
	}

	public boolean isRunning() {
		return mRunning;
	}

	/**
	 * The loop notices these flags only at its next condition check.
	 */
	public void stopRunning() {
		mStopped = true;
		mRunning = false;
	}

	/**
	 * 不管哪个过程自动升级都由本函数来完成步骤的衔接，下载策略的调用等
	 * 
	 * 每步骤默认下一步骤，下一步骤有个策略函数：判断是否需要执行下一步骤以及执行的后续动作
	 */
	private class UpdateStrategyListener implements OnStrategyListener {

		@Override
		public void onVersionCheckFinish(VersionCheckStrategy startegy) {
			Logger.getLogger().d("onVersionCheckFinish");
			// Copied even when null, so a stale Version from an earlier run is cleared.
			mUpdater.getStrategys().PDS.setData(startegy.getData());
			if (startegy.getData() != null) {
				// Only a true answer advances; false leaves the chain idle here, whereas the later
				// two phases restart polling when isLoop is set.
				mUpdater.getStrategys().PDS
						.setOnConfirmationListener(new OnConfirmationListener() {

							@Override
							public void onConfirmate(boolean isConfirm) {
								if (isConfirm) {
									onPreDownloadFinish(mUpdater.getStrategys().PDS);
								}
							}
						});
				// Exactly one of showView or execute runs; the notification is decided separately.
				if (mUpdater.getOptions().showHintView) {
					mUpdater.getStrategys().PDS.showView(startegy.getData());
				} else {
					mUpdater.getStrategys().PDS.execute();
				}
				if (mUpdater.getOptions().showHintNotify) {
					mUpdater.getStrategys().PDS.showNotification(startegy.getData());
				}
			}	
		}
      
		@Override
		public void onPreDownloadFinish(PreDownloadStrategy startegy) {
			Logger.getLogger().d("onPreDownloadFinish");
			mUpdater.getStrategys().DS.setData(startegy.getData());
			if (startegy.getData() != null) {
				mUpdater.getStrategys().DS
						.setOnConfirmationListener(new OnConfirmationListener() {

							@Override
							public void onConfirmate(boolean isConfirm) {
								if (isConfirm) {
									onDownloadFinish(mUpdater.getStrategys().DS);
								} else {
									// updateForThread stops this thread and starts a fresh polling
									// loop.
									if (mUpdater.getOptions().isLoop) {
										mUpdater.updateForThread();
									}
								}
							}
						});
				if (mUpdater.getOptions().showDownloadView) {
					mUpdater.getStrategys().DS.showView(startegy.getData());
				} else {
					mUpdater.getStrategys().DS.execute();
				}
				if (mUpdater.getOptions().showDownloadNotify) {
					mUpdater.getStrategys().DS.showNotification(startegy.getData());
				}
			}
		}

		@Override
		public void onDownloadFinish(DownloadStrategy startegy) {
			Logger.getLogger().d("onDownloadFinish");
			mUpdater.getStrategys().PIS.setData(startegy.getData());
			if (startegy.getData() != null) {
				mUpdater.getStrategys().PIS
						.setOnConfirmationListener(new OnConfirmationListener() {

							@Override
							public void onConfirmate(boolean isConfirm) {
								if (isConfirm) {
									onPreInstallFinish(mUpdater.getStrategys().PIS);
								} else {
									if (mUpdater.getOptions().isLoop) {
										mUpdater.updateForThread();
									}
								}
							}
						});
				if (mUpdater.getOptions().showDownloadFinishView) {
					mUpdater.getStrategys().PIS.showView(startegy.getData());
				} else {
					mUpdater.getStrategys().PIS.execute();
				}
				if (mUpdater.getOptions().showDownloadFinishNotify) {
					mUpdater.getStrategys().PIS.showNotification(startegy.getData());
				}
			}
		}

		@Override
		public void onPreInstallFinish(PreInstallStrategy startegy) {
			Logger.getLogger().d("onPreInstallFinish");
			mUpdater.getStrategys().IS.setData(startegy.getData());
			if (startegy.getData() != null) {
				mUpdater.getStrategys().IS
						.setOnConfirmationListener(new OnConfirmationListener() {

							@Override
							public void onConfirmate(boolean isConfirm) {
								if (isConfirm) {
									onInstallFinish(mUpdater.getStrategys().IS);
								}
							}
						});
				// Unlike the other phases, execute always runs here, and the view and notification
				// options are not consulted.
				mUpdater.getStrategys().IS.execute();
				if (mUpdater.getOptions().priorSlient) {
					mUpdater.getStrategys().IS.installSilent(startegy.getData());
				} else {
					mUpdater.getStrategys().IS.install(startegy.getData());
				}
			}
		}

		@Override
		public void onInstallFinish(InstallStrategy startegy) {
			// The chain ends here; nothing further is triggered.
			Logger.getLogger().d("onInstallFinish");
		}

	}
}
