/*
 * Before installing, shows a long toast saying the download succeeded and confirms true to the
 * inherited listener straight away. execute confirms true without the toast, so neither path waits
 * for the user, and showNotification does nothing.
 */
package com.common.autoupdater.strategyImpl;

import android.content.Context;
import android.widget.Toast;

import com.common.autoupdater.PreInstallStrategy;
import com.common.autoupdater.R;
import com.common.autoupdater.bean.Version;
import com.common.util.Logger;

public class DefaultPreInstallStrategy extends PreInstallStrategy {

	private Context mContext;

	public DefaultPreInstallStrategy(Context context) {
		mContext = context;
	}

	@Override
	public void showView(Version version) {
		Logger.getLogger().d("showView enter");
		Toast.makeText(mContext, R.string.download_success,
				Toast.LENGTH_LONG).show();
		if (mConfirmationListener != null) {
			mConfirmationListener.onConfirmate(true);
		}
	}

	@Override
	public void showNotification(Version version) {
	}

	@Override
	public void execute() {
		super.execute();
		if (mConfirmationListener != null) {
			mConfirmationListener.onConfirmate(true);
		}
	}

}
