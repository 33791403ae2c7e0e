/*
 * Asks the user for a positive whole number and hands it to an OnOkNiClickListener from the
 * CommonDialog base. show(int) stores the starting value before showing, so onCreate, which runs
 * on the first show, can fill the field. On later shows the existing views are refreshed instead.
 * A text watcher keeps mValue parsed from the field and forces 0 to 1, and OK passes the value on
 * only when it is above zero.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.ParseUtil;
import com.renravia.deminapp.R;

public class NumberInputDialog extends CommonDialog implements android.view.View.OnClickListener {
	private TextView mTitleText;
	private EditText mNumberEdit;
	
	private Button mOkButton;
	private Button mCancelButton;
	
	private int mValue;
	
	private String mTitle;
	
	public NumberInputDialog(Context context, OnOkNiClickListener listener) {
		super(context);
		mOkNiClickListener = listener;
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
		// Puts the cursor after the digits so typing appends.
		mNumberEdit.setSelection(mNumberEdit.getText().length());
		
		mOkButton = (Button) findViewById(R.id.button_ok);
		mCancelButton = (Button) findViewById(R.id.button_cancel);
		
		mOkButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		
		mNumberEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Parses on every edit, so mValue holds the field's current number when OK is
				// pressed.
				mValue = ParseUtil.parseInt(s.toString());
				
				// Typing "0" replaces it with "1". The nested setText calls this watcher again,
				// which parses 1 and stops.
				if (mValue == 0) {
					mValue = 1;
					mNumberEdit.setText(mValue + "");
					mNumberEdit.setSelection(mNumberEdit.getText().length());
				}
			}
		});
	}
	
	public NumberInputDialog setNiTitle(String title) {
		mTitle = title;
		return this;
	}
	
	public NumberInputDialog setNiTitle(int resid) {
		return setNiTitle(mContext.getString(resid));
	}
	
	public void show(int defaultValue) {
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
			// A value that is not positive, or a missing listener, leaves the dialog open.
			if (mOkNiClickListener != null && mValue > 0) {
				mOkNiClickListener.onClick(mValue);
				dismiss();
			}
		} else if (v == mCancelButton) {
			dismiss();
		}
	}
}
