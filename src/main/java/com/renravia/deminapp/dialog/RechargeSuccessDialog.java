/*
 * Shows a confirmation with the account, product name and bought count, and runs the OK listener
 * from the CommonDialog base before closing. show(String, String, int) stores the three values
 * before showing. The first show creates the views from them, and later shows, once the views
 * exist, rewrite the texts in place. The three constructors chain, setting the context, then the
 * OK listener, then the cancel listener.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renravia.deminapp.R;

public class RechargeSuccessDialog extends CommonDialog implements android.view.View.OnClickListener {
	private TextView mAccountText;
	private TextView mWineName;
	private TextView mWineNumber;
	private Button  mOkButton;
	
	private String mAccount;
	private String mName;
	private int mNumber;
	
	public RechargeSuccessDialog(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public RechargeSuccessDialog(Context context, OnOkClickListener okListener) {
		this(context);
		this.mOkClickListener = okListener;
	}
	
	public RechargeSuccessDialog(Context context, OnOkClickListener okListener, OnCancelClickListener cancelListener) {
		this(context, okListener);
		this.mCancelClickListener = cancelListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_recharge_success);
		
		initView();
	}
	
	private void initView() {
		mAccountText = (TextView)findViewById(R.id.textView_account);
		
		mWineName = (TextView)findViewById(R.id.textView_wine_name);
		mWineNumber = (TextView)findViewById(R.id.textView_wine_number);
		
		mOkButton = (Button)findViewById(R.id.button_ok);
		mOkButton.setOnClickListener(this);
		
		// Filled from the fields stored by show(...), since onCreate runs inside the first show().
		mAccountText.setText(mAccount);
		// The format strings must take a text argument and an integer argument respectively.
		mWineName.setText(mContext.getString(R.string.recharge_wine_name, mName));
		mWineNumber.setText(mContext.getString(R.string.recharge_wine_number, mNumber));
	}
	
	public void show(String account, String name, int buyNumber) {
		this.mAccount = account;
		this.mName = name;
		this.mNumber = buyNumber;
		
		show();
		
		// The views are null until onCreate has run, so this branch only covers a dialog that has
		// been shown before.
		if (mWineName != null && mWineNumber != null) {
			mAccountText.setText(mAccount);
			mWineName.setText(mContext.getString(R.string.recharge_wine_name, mName));
			mWineNumber.setText(mContext.getString(R.string.recharge_wine_number, mNumber));
		}
	}
	
	@Override
	public void onClick(android.view.View v) {
		// The listener runs before dismiss, and the dialog closes whether or not one is set.
		if (v == mOkButton) {
			if (mOkClickListener != null) {
				mOkClickListener.onClick();
			}
			dismiss();
		}
	}

	/**
	 * Replaces any listener given to a constructor.
	 */
	@Override
	public void setOnOkClickListener(OnOkClickListener mOkClickListener) {
		this.mOkClickListener = mOkClickListener;
	}
	
	@Override
	public void setOnCancelClickListener(OnCancelClickListener mCancelClickListener) {
		this.mCancelClickListener = mCancelClickListener;
	}
}
