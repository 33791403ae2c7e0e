/*
 * Downloads the new version's file to its local path with AsyncHttpClient and shows a progress
 * view while it runs. The view goes into an UpdateActivity that is already running, or into a new
 * one, and the outcome goes to the confirmation listener inherited from DownloadStrategy. showView
 * and execute both inflate the view before the download starts, because the response callbacks
 * write to mTextView and mProgressBar. A failure also stops the update activity, while a success
 * leaves the next step to the listener.
 */
package com.common.autoupdater.strategyImpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.autoupdater.AutoUpdater;
import com.common.autoupdater.DownloadStrategy;
import com.common.autoupdater.R;
import com.common.autoupdater.UpdateActivity;
import com.common.autoupdater.bean.Version;
import com.common.util.FileUtils;
import com.common.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

public class DefaultDownloadStrategy extends DownloadStrategy {

	private Context mContext;
	private View mShowView;
	private ProgressBar mProgressBar;
	private TextView mTextView;
	private AutoUpdater mUpdater;
	
	public DefaultDownloadStrategy(Context context) {
		mContext = context;
		mUpdater = AutoUpdater.getInstance();
	}
	
	/**
	 * Inflates a fresh layout on each call, so every showView or execute replaces the previous
	 * view and its widgets.
	 */
	private void initView(){
		mShowView = LayoutInflater.from(mContext).inflate(R.layout.download_progress_view,null);
		mTextView = (TextView) mShowView.findViewById(R.id.textView);
		mProgressBar = (ProgressBar) mShowView.findViewById(R.id.progressBar);
	}

	@Override
	public void showView(Version version) {
		Logger.getLogger().d("showView enter");
		initView();
		mTextView.setText(R.string.download_for_you);
		// Reuses an update activity that is already showing; otherwise asks AutoUpdater to start
		// one that hosts this view.
		UpdateActivity activity = mUpdater.getActivity();
		if (activity != null) {
			activity.showView(mShowView);
		} else {
			mUpdater.startAvtivity(mContext, mShowView);
		}
		startDownload();
	}

	@Override
	public void showNotification(Version version) {
	}

	@Override
	public void execute() {
		super.execute();
		// No view is shown on this path, yet the view is still inflated because the download
		// callbacks set its text and progress.
		initView();
		startDownload();
	}
	
	private void startDownload() {
		// 下载功能
		File file = FileUtils.createFile(getData().getLocalPath(), true);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(getData().getDownloadPath(),new FileAsyncHttpResponseHandler(file) {
			@Override
			public void onStart() {
				mTextView.setText(R.string.download_prepare);
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				// Multiplying by 100L first keeps the product in long and avoids int overflow. For
				// example, 30,000,000 bytes written of 60,000,000 gives 3,000,000,000 / 60,000,000
				// = 50.
				int count = (int) (bytesWritten * 100L / totalSize);
				// 下载进度显示
				mTextView.setText(R.string.downloading);
				mProgressBar.setProgress(count);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				Logger.getLogger().d("async http download success.");
				if (response != null) {
					Logger.getLogger().d("download file:" + response.getAbsoluteFile() + " size:" + response.length());
				}
				mTextView.setText(R.string.download_success);
				// Success only reports true; the activity is not stopped here, unlike the failure
				// path.
				if (mConfirmationListener != null) {
					mConfirmationListener.onConfirmate(true);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, File response) {
				Logger.getLogger().d("async http download failed :" + statusCode);
				mTextView.setText(R.string.downlaod_failed);
				if (mConfirmationListener != null) {
					mConfirmationListener.onConfirmate(false);
				}
				AutoUpdater.getInstance().stopActivity();
			}
		});

	}

}
