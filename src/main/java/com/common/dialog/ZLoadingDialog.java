/*
 * Wraps a ProgressDialog that cannot be cancelled, tied to one context. show sets the message and
 * displays it, the resource-id overload resolves the string first, and dismiss acts only while the
 * dialog is showing, so calling it when hidden does nothing.
 */
package com.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ZLoadingDialog {

	private Context mContext;
	private ProgressDialog mProgressDialog;
	
	public ZLoadingDialog(Context c) {
		mContext = c;
		mProgressDialog = new ProgressDialog(c);
		mProgressDialog.setCancelable(false);
	}

	public void show(String message) {
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}
	
	public void show(int resId) {
		
		show(mContext.getString(resId));
	}
	
	public void dismiss() {
		if(mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
