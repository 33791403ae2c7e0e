/*
 * A dialog that asks for a purchase quantity of a BrandInfoAppEntity, shows that quantity and its
 * total price, and returns the quantity through OnOkNiClickListener. A text watcher recalculates
 * both labels on every edit. show(int) sets the starting quantity. The total is mValue times
 * retailPrice divided by 500. For example, 1000 with retailPrice "80" gives 160, which goes to
 * parseYuan.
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
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

public class BuyNumberInputDialog extends CommonDialog implements View.OnClickListener {

	/**
	 * This is both the default quantity and the price divisor, so retailPrice is treated as the
	 * price of 500 units.
	 */
	private static final int VALUE_DEFAULT = 500;

	private int mValue = VALUE_DEFAULT;
	
	private EditText mNumberEdit;

	private TextView mBuyNumber;
	
	private TextView mAmountNumber;
	
	private BrandInfoAppEntity mEntity;

	private Button mOkButton;
	
	private Button mCancelButton;
	
	public BuyNumberInputDialog(Context context, BrandInfoAppEntity entity,  OnOkNiClickListener listener) {
		super(context);
		mOkNiClickListener = listener;
		mEntity = entity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buy_number_input);

		mNumberEdit = (EditText) findViewById(R.id.editText_number);
		mBuyNumber = (TextView) findViewById(R.id.textView_buy_number);
		mAmountNumber = (TextView) findViewById(R.id.textView_buy_Amount);
		
		mNumberEdit.setText("" + mValue);
		// Places the cursor after the digits so typing appends.
		mNumberEdit.setSelection(mNumberEdit.getText().length());
		mBuyNumber.setText(mContext.getString(R.string.order_wine_number, mValue));
		mAmountNumber.setText(mContext.getString(R.string.order_total_price, 
				RallemexUtils.parseYuan(mValue * ParseUtil.parseFloat(mEntity.retailPrice) / VALUE_DEFAULT)));
		mOkButton = (Button) findViewById(R.id.button_ok);
		mCancelButton = (Button) findViewById(R.id.button_cancel);
		mOkButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		
		mNumberEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// A parsed 0 is replaced by 1 and written back. That setText re-enters this
				// watcher once with "1", and the loop stops because the value is no longer 0. A
				// negative value is stored as 0, which onClick refuses.
				mValue = ParseUtil.parseInt(s.toString());
				if (mValue == 0){
					mValue = 1;
					mNumberEdit.setText("" + mValue);
					mNumberEdit.setSelection(mNumberEdit.getText().length());
				}
				if(mValue < 0){
					mValue = 0;
				}
				mBuyNumber.setText(mContext.getString(R.string.order_wine_number, mValue));
				mAmountNumber.setText(mContext.getString(R.string.order_total_price,
						RallemexUtils.parseYuan(mValue * ParseUtil.parseFloat(mEntity.retailPrice) / VALUE_DEFAULT)));
			}
		});
	}

	/**
	 * mValue is set before show() so that onCreate, on first display, starts from it. On later
	 * shows the views already exist and are refreshed here. The setText call also triggers the
	 * watcher, which recalculates from the same text.
	 */
	public void show(int defaultValue) {
		mValue = defaultValue;
		show();
		if(mBuyNumber != null && mAmountNumber != null){
			mNumberEdit.setText("" + mValue);
			mNumberEdit.setSelection(mNumberEdit.getText().length());
			mBuyNumber.setText(mContext.getString(R.string.order_wine_number, mValue));
			mAmountNumber.setText(mContext.getString(R.string.order_total_price,
					RallemexUtils.parseYuan(mValue * ParseUtil.parseFloat(mEntity.retailPrice) / VALUE_DEFAULT)));
		}
	}

	@Override
	public void onClick(View v) {
		if(v == mOkButton) {
			// Only a positive quantity is passed on; otherwise the dialog stays open.
			if(mOkNiClickListener != null && mValue > 0) {
				mOkNiClickListener.onClick(mValue);
				dismiss();
			}
		} else if(v == mCancelButton) {
			dismiss();
		}
	}
	
}
