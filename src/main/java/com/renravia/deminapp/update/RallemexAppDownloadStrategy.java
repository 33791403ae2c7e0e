/*
 * The download stage of the update flow. It inflates a progress layout, shows it in the updater's
 * activity and blocks touches through the static UpdateActivity.canTouch. It then POSTs to the
 * version's download path and streams the body into the local file. Progress text and the bar are
 * updated as data arrives. The result goes to mConfirmationListener, and touches are allowed
 * again. A failure also closes the updater activity.
 */
package com.renravia.deminapp.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.autoupdater.AutoUpdater;
import com.common.autoupdater.DownloadStrategy;
import com.common.autoupdater.UpdateActivity;
import com.common.autoupdater.bean.Version;
import com.common.util.FileUtils;
import com.common.util.Logger;
import com.renravia.deminapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

/**
 * 德敏app升级下载实现类
 */
public class RallemexAppDownloadStrategy extends DownloadStrategy {
	
	private AutoUpdater mUpdater;
	private TextView mTextView;
	private ProgressBar mProgressBar;
	private Context mContext;
	private View mShowView;
		
	public RallemexAppDownloadStrategy(Context context) {
		mContext = context;
		mUpdater = AutoUpdater.getInstance();
	}

	/**
	 * Inflates a fresh view on each call. It must run before startDownload, because the response
	 * callbacks write to mTextView and mProgressBar.
	 */
	private void initView() {
		mShowView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_download, null);
		mTextView = (TextView) mShowView.findViewById(R.id.textView);
		mProgressBar = (ProgressBar) mShowView.findViewById(R.id.progressBar);
	}

	@Override
	public void showView(Version data) {
		Logger.getLogger().d("showView enter");
		initView();
		mTextView.setText(R.string.download_for_you);
		
		// Stays false until onSuccess or onFailure sets it back to true.
		UpdateActivity.canTouch = false;
		
		// Reuses an activity the updater already has open, such as one left by the pre-download
		// dialog; otherwise it starts a new one holding this view.
		UpdateActivity activty = mUpdater.getActivity();
		if (activty != null) {
			activty.showView(mShowView);
		} else {
			mUpdater.startAvtivity(mContext,mShowView);
		}
		
		startDownload();
	}

	@Override
	public void showNotification(Version data) {
		
	}

	@Override
	public void execute() {
		super.execute();
				
		// On this path the view is inflated but never shown. It is still needed because the
		// download callbacks dereference the text and progress views.
		initView();
		startDownload();
	}
	
	private void startDownload() {
		Logger.getLogger().e("startDownload, data:" + getData());
		
		// The target file lives at the Version's local path, which RallemexAppVersionCheckStrategy
		// builds under external storage.
		File file = FileUtils.createFile(getData().getLocalPath(), true);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(getData().getDownloadPath(), new FileAsyncHttpResponseHandler(file) {
			
			@Override
			public void onStart() {
				mTextView.setText(R.string.download_prepare);
			}
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				// Multiplying in long avoids int overflow for large files. For example, 512000
				// bytes out of 2048000 gives 51200000 / 2048000 = 25.
				int percentage = (int) (bytesWritten * 100L / totalSize);
				mTextView.setText(R.string.downloading);
				mProgressBar.setProgress(percentage);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				Logger.getLogger().d("async http download success.");
				if (file != null) {
					Logger.getLogger().d("download file:" + file.getAbsoluteFile() + " size:" + file.length());
				}
				mTextView.setText(R.string.download_success);
				// Reporting true lets the updater continue to the install stages.
				if (null != mConfirmationListener) {
					mConfirmationListener.onConfirmate(true);
				}
				UpdateActivity.canTouch = true;
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
				Logger.getLogger().d("async http download failed :" + statusCode);
				mTextView.setText(R.string.downlaod_failed);
				// Reporting false, re-enabling touch and stopping the activity together end the
				// update flow.
				if (null != mConfirmationListener) {
					mConfirmationListener.onConfirmate(false);
				}
				UpdateActivity.canTouch = true;
				AutoUpdater.getInstance().stopActivity();
			}
		});
	}
}
