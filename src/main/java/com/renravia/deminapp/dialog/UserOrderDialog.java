/*
 * Confirms a purchase by showing a wine name, quantity and total price in yuan, with an editable
 * account field that must be filled before buying. Callers pass the values to show(String, int,
 * double, String), which stores them first so initView, run from onCreate on first display, can
 * bind them; later calls rebind them to the existing views. The buy button hands the trimmed
 * account to the OnOkSiClickListener, cancel notifies the OnCancelClickListener, and both close
 * the dialog.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

public class UserOrderDialog extends CommonDialog implements View.OnClickListener {

    /**
     * Display values kept in fields because the views are not bound until onCreate runs.
     */
    private String mName = "";
    private int mNumber;
    private double mAmount;
    private String mAccount = "";

    private Button mOkButton;
    private Button mCancelButton;
    private TextView mOrderName;
    private TextView mOrderNumber;
    private TextView mTotalPrice;
    private EditText mAccountText;

    private IDataManager<BrandInfoAppEntity> mWineManager;
    private IGradevinManager mGradevinManager;

    public UserOrderDialog(Context context) {
        super(context);
        mContext = context;
        mWineManager = ManagerFactory.getInstance().getWinesManager();
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
    }

    /**
     * Each constructor chains to the previous one and adds one listener.
     */
    public UserOrderDialog(Context context, OnOkSiClickListener ok) {
        this(context);
        mOkSiClickListener = ok;
    }

    public UserOrderDialog(Context context, OnOkSiClickListener ok, OnCancelClickListener cancel) {
        this(context, ok);
        mCancelClickListener = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_order);
        initView();
    }

    private void initView() {
        mOrderName = (TextView) findViewById(R.id.textView_wine_name);
        mTotalPrice = (TextView) findViewById(R.id.textView_buy_Amount);
        mOrderNumber = (TextView) findViewById(R.id.textView_buy_number);
        mAccountText = (EditText)  findViewById(R.id.textView_user);
        mOkButton = (Button) findViewById(R.id.button_buy);
        mCancelButton = (Button) findViewById(R.id.button_cancel);
        mOkButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mOrderName.setText(mName);
        // The quantity is passed as a string into the format resource, and the amount is formatted
        // through RallemexUtils.parseYuan.
        mOrderNumber.setText(mContext.getString(R.string.order_wine_number, "" + mNumber));
        mTotalPrice.setText(mContext.getString(R.string.order_total_price, RallemexUtils.parseYuan(mAmount)));
        mAccountText.setText(mAccount);
        RallemexUtils.moveEditCursor(mAccountText);
    }

    public void show(String name, int number, double amount, String account) {
        this.mName = name;
        this.mNumber = number;
        this.mAmount = amount;
        this.mAccount = account;
        show();
        // Views are null until onCreate has run; after show() they exist, so this block rebinds
        // new values on repeat calls, when onCreate does not run again.
        if (mOrderName != null && mOrderNumber != null && mTotalPrice != null) {
            mOrderName.setText(mName);
            mOrderNumber.setText(mContext.getString(R.string.order_wine_number, "" + mNumber));
            mTotalPrice.setText(mContext.getString(R.string.order_total_price, RallemexUtils.parseYuan(mAmount)));
            mAccountText.setText(mAccount);
            RallemexUtils.moveEditCursor(mAccountText);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mOkButton) {
            // An account that is empty after trimming shows an error and returns early, leaving
            // the dialog open; only a non-empty account reaches the listener.
            mAccount = mAccountText.getText().toString().trim();
            if (EmptyUtils.isEmpty(mAccount)) {
                DialogUtils.showErrorDialog(mContext, R.string.error_account_empty);
                return;
            }
            if (mOkSiClickListener != null) {
                mOkSiClickListener.onClick(mAccount);
            }
        } else if (v == mCancelButton) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        }
        // Reached after buy with a valid account or after cancel; both paths close the dialog.
        dismiss();
    }
}
