/*
 * Base dialog that uses a no-background theme by default, holds listener slots for subclasses, and
 * guards show(). show() displays only when the context is an Activity that is not finishing;
 * otherwise it logs an error and returns. In that case a subclass's onCreate never runs and its
 * view fields stay null. The listener interfaces differ only in their callback argument: String,
 * int or none.
 */
package com.renravia.deminapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.common.util.Logger;
import com.renravia.deminapp.R;

public class CommonDialog extends Dialog {

	protected Context mContext;
	
	protected OnOkSiClickListener mOkSiClickListener;
	
	protected OnOkNiClickListener mOkNiClickListener;
	
	protected OnOkClickListener mOkClickListener;
	
	protected OnOk2ClickListener mOk2ClickListener;
	
	protected OnCancelClickListener mCancelClickListener;
	
	public CommonDialog(Context context) {
		super(context, R.style.Theme_CustomDialog_NoBackground);
		mContext = context;
	}
	
	public CommonDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}
	
	@Override
	public void show() {
		// Showing a dialog over a finishing Activity, or over a context that is not an Activity,
		// is skipped instead of attempted.
		if(mContext != null && mContext instanceof Activity) {
			if (((Activity)mContext).isFinishing()) {
				Logger.getLogger().e("This activity is finishing!");
			} else {
				super.show();
			}
		} else {
			Logger.getLogger().e("This context is not a activity!");
		}
	}
	
	@Override
	public void onBackPressed() {
		// The cancel listener runs before the default back handling. If setCancelable(false) was
		// called, as AlertDialog does when it has a cancel listener, the listener still fires but
		// the dialog stays open.
		if(mCancelClickListener != null) {
			mCancelClickListener.onClick();
		}
		super.onBackPressed();
	}
	
	public void setOkSiClickListener(OnOkSiClickListener mOkSiClickListener) {
		this.mOkSiClickListener = mOkSiClickListener;
	}
	
	public void setOnOkNiClickListener(OnOkNiClickListener mOkNiClickListener) {
		this.mOkNiClickListener = mOkNiClickListener;
	}

	public void setOnOkClickListener(OnOkClickListener mOkClickListener) {
		this.mOkClickListener = mOkClickListener;
	}
	
	public void setOnOk2ClickListener(OnOk2ClickListener mOk2ClickListener) {
		this.mOk2ClickListener = mOk2ClickListener;
	}

	public void setOnCancelClickListener(OnCancelClickListener mCancelClickListener) {
		this.mCancelClickListener = mCancelClickListener;
	}

	public static interface OnOkSiClickListener {

		void onClick(String value);
	}
	
	public static interface OnOkNiClickListener {

		void onClick(int value);
	}
	
	public static interface OnOkClickListener {

		void onClick();
	}
	
	public static interface OnOk2ClickListener {

		void onClick();
	}

	public static interface OnCancelClickListener {

		void onClick();
	}
}
