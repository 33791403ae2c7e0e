/*
 * Asks the user whether to download a new version, using a hint view with the version name and
 * OK/Cancel buttons in an activity started through AutoUpdater. The choice is passed to the
 * inherited confirmation listener. A forced version hides Cancel, so only OK can be chosen.
 * execute skips the view and confirms at once.
 */
package com.common.autoupdater.strategyImpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.autoupdater.AutoUpdater;
import com.common.autoupdater.PreDownloadStrategy;
import com.common.autoupdater.R;
import com.common.autoupdater.bean.Version;
import com.common.util.Logger;

public class DefaultPreDownloadStrategy extends PreDownloadStrategy {

	private Context mContext;
	private AutoUpdater mUpdater;
	private View mShowView;
	private TextView mTextView;
	private Button mOkButton;
	private Button mCancelButton;
	
	public DefaultPreDownloadStrategy(Context context) {
		mContext = context;
		mUpdater = AutoUpdater.getInstance();
	}

	/**
	 * Reads mVersion, which is not set in this class, so it must be non-null before showView runs.
	 */
	private void initView() {
		mShowView = LayoutInflater.from(mContext).inflate(R.layout.download_hint_view, null);
		mTextView = (TextView) mShowView.findViewById(R.id.textView);
		mOkButton = (Button) mShowView.findViewById(R.id.button_ok);
		mCancelButton = (Button) mShowView.findViewById(R.id.button_cancel);
		// 强制更新时隐藏取消按钮
		if (mVersion.getForceFlag() == 1) {
			mCancelButton.setVisibility(View.GONE);
		}
		buttonClickListener listener = new buttonClickListener();
		mOkButton.setOnClickListener(listener);
		mCancelButton.setOnClickListener(listener);
	}
	
	/**
	 * One listener serves both buttons. It reports true only for OK and false for any other view,
	 * and Cancel also stops the update activity after the listener is told.
	 */
	private class buttonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (mConfirmationListener != null) {
				mConfirmationListener.onConfirmate(v == mOkButton);
			}
			if(v == mCancelButton){
				AutoUpdater.getInstance().stopActivity();
			}
		}
		
	}


	@Override
	public void showView(Version version) {
		Logger.getLogger().d("showView enter");
		initView();

		String hint = mContext.getString(R.string.find_new_version,version.getVersionName());
		mTextView.setText(hint);

		// Unlike the download strategy, this always starts an activity rather than reusing a
		// running one.
		mUpdater.startAvtivity(mContext, mShowView);
	}

	@Override
	public void showNotification(Version version) {
	}

	@Override
	public void execute() {
		// Confirms true without prompting the user.
		super.execute();
		if (mConfirmationListener != null) {
			mConfirmationListener.onConfirmate(true);
		}
	}

}
