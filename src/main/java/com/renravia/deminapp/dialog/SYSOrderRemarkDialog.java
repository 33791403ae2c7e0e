/*
 * Shows a notice with a close button and a check box whose state is saved under the
 * "sys_remark_check" preference each time it changes. Pressing close runs the OK listener from the
 * CommonDialog base before dismissing.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.common.util.PreferencesUtils;
import com.renravia.deminapp.R;

public class SYSOrderRemarkDialog extends CommonDialog implements View.OnClickListener {
	
	private Button mCloseButton;
	
	private CheckBox mCheckBox;
	public SYSOrderRemarkDialog(Context context, OnOkClickListener okListener) {
		super(context);
		this.mOkClickListener = okListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_sys_order_remark);
		
		mCheckBox = (CheckBox) findViewById(R.id.checkBox);
		
		mCloseButton = (Button)findViewById(R.id.button_close);
		
		mCloseButton.setOnClickListener(this);
		
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Written on every toggle, so the stored value tracks the box's last state.
				PreferencesUtils.putBoolean(mContext, "sys_remark_check", isChecked);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == mCloseButton) {
			if (mOkClickListener != null) {
				mOkClickListener.onClick();
			}
		}
		
		// Sits outside the check, so any click routed here closes the dialog.
		dismiss();
	}
}
