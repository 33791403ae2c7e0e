/*
 * The prompt stage of the update flow. It shows the new version name and an optional HTML release
 * note in a dialog inside a newly started updater activity. OK and Cancel report the user's choice
 * through mConfirmationListener, and Cancel also closes the activity. execute() skips the dialog
 * and confirms right away.
 */
package com.renravia.deminapp.update;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.autoupdater.AutoUpdater;
import com.common.autoupdater.PreDownloadStrategy;
import com.common.autoupdater.bean.Version;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.renravia.deminapp.R;

/**
 * 德敏app升级前状态类
 */
public class RallemexAppPreDownloadStrategy extends PreDownloadStrategy {

	private AutoUpdater mUpdater;
	private TextView mTextView;
	private TextView mUploadNote;
	private Button mOkButton;
	private Button mCancelButton;
	private Context mContext;
	private View mShowView;
	
	public RallemexAppPreDownloadStrategy(Context context) {
		mUpdater = AutoUpdater.getInstance();
		mContext = context;
	}
	
	/**
	 * One listener object serves both buttons and tells them apart by object identity.
	 */
	private void initView() {
		mShowView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_hint, null);
		mTextView = (TextView) mShowView.findViewById(R.id.textView);
		mUploadNote = (TextView) mShowView.findViewById(R.id.uploadNote);
		mOkButton = (Button) mShowView.findViewById(R.id.button_ok);
		mCancelButton = (Button) mShowView.findViewById(R.id.button_cancel);
		
		buttonClickListener clickListener = new buttonClickListener();
		mOkButton.setOnClickListener(clickListener);
		mCancelButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void showView(Version version) {
		Logger.getLogger().d("showView enter");
		initView();

		// Formats a string resource with the version name, such as "V1.2.3" as built by
		// RallemexAppVersionCheckStrategy.
		String hint = mContext.getString(R.string.find_new_version, version.getVersionName());
		mTextView.setText(hint);
		// Reads the note from the inherited mVersion, not from the parameter. When the note is
		// empty, the layout's own text stays in place.
		if (!EmptyUtils.isEmpty(mVersion.getUploadNote())) {
			Spanned uploadNote = Html.fromHtml(mVersion.getUploadNote());
			mUploadNote.setText(uploadNote);
		}
		// Always starts a new activity; the download stage later reuses it through getActivity if
		// it is still open.
		mUpdater.startAvtivity(mContext,mShowView);
	}
	
	@Override
	public void showNotification(Version version) {
		
	}

	private class buttonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			if (null!=mConfirmationListener) {
				// Reports true only for the OK button; any other view reports false.
				mConfirmationListener.onConfirmate(arg0 == mOkButton);
			}
			
			//如果用户选择了取消，则升级结束。
			if (arg0 == mCancelButton) {
				// On OK the activity stays open so the download stage can show its progress view
				// in it.
				AutoUpdater.getInstance().stopActivity();
			}
		}
	}

	@Override
	public void execute() {
		// The path without a dialog: the download is confirmed immediately.
		super.execute();
		if (null!=mConfirmationListener) {
			mConfirmationListener.onConfirmate(true);
		}		
	}
}
