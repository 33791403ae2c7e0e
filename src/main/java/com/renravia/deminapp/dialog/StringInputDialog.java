/*
 * Asks for a line of text, using the same layout and default title as the number input dialog, and
 * hands the text to an OnOkSiClickListener from the CommonDialog base. show(String) stores the
 * starting text before showing, so onCreate can fill the field on the first show; later shows
 * refresh the views. Unlike the number dialog, no watcher is attached, so the field is read only
 * when OK is pressed.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.renravia.deminapp.R;

public class StringInputDialog extends CommonDialog implements android.view.View.OnClickListener {
	private TextView mTitleText;
	private EditText mNumberEdit;
	
	private Button mOkButton;
	private Button mCancelButton;
	
	private String mValue;
	
	private String mTitle;
	
	public StringInputDialog(Context context, OnOkSiClickListener listener) {
		super(context);
		mOkSiClickListener = listener;
		mTitle = context.getString(R.string.number_change);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_number_input);
		
		mTitleText = (TextView) findViewById(R.id.text_title);
		mNumberEdit = (EditText) findViewById(R.id.editText_number);
		
		mTitleText.setText(mTitle);
		mNumberEdit.setText(mValue + "");
		mNumberEdit.setSelection(mNumberEdit.getText().length());
		
		mOkButton = (Button) findViewById(R.id.button_ok);
		mCancelButton = (Button) findViewById(R.id.button_cancel);
		
		mOkButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
	}
	
	public StringInputDialog setNiTitle(String title) {
		mTitle = title;
		return this;
	}
	
	public StringInputDialog setNiTitle(int resid) {
		return setNiTitle(mContext.getString(resid));
	}
	
	public void show(String defaultValue) {
		this.mValue = defaultValue;
		
		show();
		
		if (mNumberEdit != null) {
			mTitleText.setText(mTitle);
			mNumberEdit.setText(mValue + "");
			mNumberEdit.setSelection(mNumberEdit.getText().length());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mOkButton) {
			// Read at click time so any edits made since show are included.
			mValue = mNumberEdit.getText().toString();
			// Blank text, as judged by EmptyUtils.isBlank, or a missing listener keeps the dialog
			// open.
			if (mOkSiClickListener != null && !EmptyUtils.isBlank(mValue)) {
				mOkSiClickListener.onClick(mValue);
				dismiss();
			}
		} else if (v == mCancelButton) {
			dismiss();
		}
	}
}
