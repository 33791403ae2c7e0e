/*
 * A message dialog with an OK button and an optional Cancel button, built on CommonDialog. The
 * text is kept in mErrorMsg, so show(String) works whether or not the layout exists yet. On first
 * show, onCreate applies the stored text; after that it is set directly. Either button runs its
 * listener, if any, and then dismisses.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renravia.deminapp.R;

public class AlertDialog extends CommonDialog implements View.OnClickListener {

	private TextView mErrorText;

	private Button mOkButton;
	
	private Button mCancelButton;
	
	private String mErrorMsg = "";
	
	public AlertDialog(Context context, OnOkClickListener okListener, OnCancelClickListener cancelListener) {
		super(context);
		mOkClickListener = okListener;
		mCancelClickListener = cancelListener;
	}
	
	public AlertDialog(Context context, OnOkClickListener okListener) {
		this(context, okListener, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert);
		mErrorText = (TextView) findViewById(R.id.textView_error);

		mOkButton = (Button) findViewById(R.id.button_ok);
		mCancelButton = (Button) findViewById(R.id.button_cancel);
		mOkButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		
		mErrorText.setText(mErrorMsg);

		// The cancel listener is checked only here. It must be passed at construction or set
		// before the first show for the Cancel button to appear and for back and outside taps to
		// be blocked.
		if(mCancelClickListener != null) {
			this.setCancelable(false);
			mCancelButton.setVisibility(View.VISIBLE);
		}
	}

	public void show(String errorMsg) {
		mErrorMsg = errorMsg;
		// When the dialog is already showing, a repeated call only replaces the text.
		if(! isShowing()) {
			show();
		}
		// mErrorText stays null if CommonDialog.show refused to show, because then onCreate never
		// ran.
		if(mErrorText != null){
			mErrorText.setText(mErrorMsg);
		}
	}
	
	
	public void show(int resid){
		show(mContext.getString(resid));
	}

	@Override
	public void onClick(View v) {
		if(v == mOkButton) {
			if(mOkClickListener != null) {
				mOkClickListener.onClick();
			}
		} else if(v == mCancelButton) {
			if(mCancelClickListener != null) {
				mCancelClickListener.onClick();
			}
		}
		// The dialog closes after any click, even when no listener is set.
		dismiss();
	}
	
}
