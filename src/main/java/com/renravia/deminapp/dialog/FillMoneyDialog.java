/*
 * Top-up confirmation built on CommonDialog that shows a name and an amount formatted by
 * RallemexUtils.parseYuan, with buy and cancel buttons. show(name, amount) stores the values
 * before calling show(). The first show runs onCreate and initView, which read the stored values;
 * later shows update the views directly, because onCreate does not run again. Either button calls
 * its listener, if set, and then dismisses.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

public class FillMoneyDialog extends CommonDialog implements View.OnClickListener {

    private TextView mNameText;
    private TextView mAmountText;
    private Button mOkButton;
    private Button mCancelButton;
    private String mName = "";
    private int mAmount;

    public FillMoneyDialog(Context context) {
        super(context);
        // mContext and both listeners are fields inherited from CommonDialog.
        mContext = context;
    }

    public FillMoneyDialog(Context context, OnOkClickListener listener) {
        this(context);
        mOkClickListener = listener;
    }

    public FillMoneyDialog(Context context, OnOkClickListener okListener, OnCancelClickListener cancelListener) {
        this(context, okListener);
        mCancelClickListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fill_money);
        initView();
    }

    private void initView() {
        mNameText = (TextView) findViewById(R.id.textView_name);
        mAmountText = (TextView) findViewById(R.id.textView_amount);
        mOkButton = (Button) findViewById(R.id.button_buy);
        mCancelButton = (Button) findViewById(R.id.button_cancel);
        mOkButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mNameText.setText(mName);
        // Reads mName and mAmount, so values stored by show(name, amount) before the first show
        // appear here; without that call they are "" and 0.
        mAmountText.setText(mContext.getString(R.string.yuan_format, RallemexUtils.parseYuan(mAmount)));
    }

    public void show(String name, int amount) {
        mName = name;
        mAmount = amount;
        show();
        // The views are null until onCreate has run; on a repeated show they already exist and
        // need the new values.
        if (mNameText != null && mAmountText != null) {
            mNameText.setText(mName);
            mAmountText.setText(mContext.getString(R.string.yuan_format, RallemexUtils.parseYuan(mAmount)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mOkButton) {
            if (mOkClickListener != null) {
                mOkClickListener.onClick();
            }
        } else if (v == mCancelButton) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        }
        // Runs for any click, so both buttons close the dialog after their listener.
        dismiss();
    }
}
