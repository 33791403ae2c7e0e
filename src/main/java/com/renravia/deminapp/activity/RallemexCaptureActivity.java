/*
 * Adds an order flow on top of the inherited barcode scanner. On creation it may show a remark
 * dialog, then inserts a title bar and a result panel into the parent's layouts.
 * handleDecodeExecute parses the scanned text as a BarCodeOrder and shows either an error message
 * or the brand, quantity and total price. It starts login if no one is logged in; otherwise it
 * takes the account phone from stored account info. The order button's label carries the state:
 * "order_go" builds a WineOrderReq and opens WineOrderActivity with its URL, while any other label
 * starts login.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.PreferencesUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.wineBean.WineOrderReq;
import com.renravia.rallemex.order.BarCodeOrder;
import com.renravia.rallemex.order.BarCodeOrderHelper;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.CommonDialog;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.dialog.SYSOrderRemarkDialog;
import com.renravia.deminapp.dialog.StringInputDialog;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;
import com.zxing.activity.CaptureActivity;

@Deprecated
public class RallemexCaptureActivity extends CaptureActivity implements
        View.OnClickListener {

    private LinearLayout mContentLayout;

    private Button mBackButton;

    private Button mOrderButton;

    private TextView mResultText;

    private TextView mWineName;

    private TextView mBuyNumber;

    private TextView mBuyAmount;

    private TextView mUserText;

    private TextView mChangeUser;

    /**
     * Set by the latest successful parse. A failed parse leaves the earlier order in place but
     * hides the order button.
     */
    private BarCodeOrder mOrder;

    private IGradevinManager mGManager;

    /**
     * Phone of the account to order for. It starts empty and is filled after login or through the
     * change-user dialog. An empty value blocks ordering.
     */
    private String mAccount = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        // The dialog shows on every creation while the "sys_remark_check" preference is false or
        // missing.
        if (!PreferencesUtils.getBoolean(this, "sys_remark_check",
                false)) {
            SYSOrderRemarkDialog mWarningDialog = new SYSOrderRemarkDialog(this,
                    null);
            mWarningDialog.show();
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 111 matches startLogin. Only a successful login refreshes the button label and the
        // account shown.
        if (requestCode == 111
                && resultCode == RESULT_OK) {
            mOrderButton
                    .setText(mGManager.isLogin() ? R.string.order_go
                            : R.string.login_go);
            AccountInfo info = mGManager.loadAccountInfo();
            if (info != null) {
                mAccount = info.getPhone();
                mUserText.setText(mAccount);
            }
        }
    }

    private void initView() {
        // rootLayout, topLayout, flipper and resultLayout are inherited from CaptureActivity. This
        // screen's views are added into them here.
        rootLayout.setBackgroundResource(R.color.white_ffffff);

        View view = LayoutInflater.from(this).inflate(R.layout.top_title, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.main_title_bg_height)));
        topLayout.addView(view);
        TopTitle mTopTitle = new TopTitle(view);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.title_barcode_order);
        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flipper.setPadding(2, 1, 1, 1);
        View resultView = LayoutInflater.from(this).inflate(
                R.layout.barcode_result, null);

        resultLayout.addView(resultView);

        mResultText = (TextView) resultView.findViewById(R.id.textView_result);

        mContentLayout = (LinearLayout) resultView
                .findViewById(R.id.linear_content);

        mWineName = (TextView) resultView.findViewById(R.id.textView_wine_name);

        mBuyNumber = (TextView) resultView
                .findViewById(R.id.textView_buy_number);

        mBuyAmount = (TextView) resultView
                .findViewById(R.id.textView_buy_Amount);

        mUserText = (TextView) resultView.findViewById(R.id.textView_user);

        mChangeUser = (TextView) resultView.findViewById(R.id.textView_change);

        mBackButton = (Button) resultView.findViewById(R.id.button_back);

        mOrderButton = (Button) resultView.findViewById(R.id.button_buy);

        mBackButton.setOnClickListener(this);
        mOrderButton.setOnClickListener(this);
        mUserText.setOnClickListener(this);
        mChangeUser.setOnClickListener(this);

        // The label chosen here is what onClick later compares against to decide between ordering
        // and logging in.
        mOrderButton
                .setText(mGManager.isLogin() ? R.string.order_go
                        : R.string.login_go);
    }

    private void showErrorView() {
        mContentLayout.setVisibility(View.GONE);
        mOrderButton.setVisibility(View.GONE);
        mResultText.setVisibility(View.VISIBLE);
    }

    private void showContentView() {
        mContentLayout.setVisibility(View.VISIBLE);
        mOrderButton.setVisibility(View.VISIBLE);
        mResultText.setVisibility(View.GONE);
    }

    @Override
    public void handleDecodeExecute(Result result, Bitmap barcode) {
        // Switches to view index 1 before parsing; the back button switches back to 0.
        switchView(1);
        Logger.getLogger().d("result:" + result);
        try {
            // The scanned text is treated as JSON, and only JsonSyntaxException is caught to show
            // the error panel.
            mOrder = BarCodeOrderHelper.toBarCodeOrder(result.getText());
        } catch (JsonSyntaxException e) {
            Logger.getLogger().e("JsonSyntaxException:" + e.getMessage());
            showErrorView();
            return;
        }

        showContentView();
        mWineName.setText("" + mOrder.brandName);
        mBuyNumber.setText(getString(R.string.order_wine_number,
                "" + mOrder.buyNumber));
        // The total is the unit price divided by 500 and multiplied by the quantity. For example,
        // unitPrice 1000 and buyNumber 3 pass 6.0 to parseYuan.
        mBuyAmount
                .setText(getString(R.string.order_total_price, RallemexUtils
                        .parseYuan(mOrder.unitPrice / 500f * mOrder.buyNumber)));

        // Decoding while logged out sends the user to login. The account is then filled in
        // onActivityResult.
        if (!mGManager.isLogin()) {
            startLogin();
        } else {
            AccountInfo info = mGManager.loadAccountInfo();
            if (info != null) {
                mAccount = info.getPhone();
                mUserText.setText(mAccount);
            }
        }

    }

    /**
     * Request code 111 is the one onActivityResult checks.
     */
    private void startLogin() {
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivityForResult(intent, 111);
    }

    private void startOrder(WineOrderReq order) {
        Logger.getLogger().d("url:" + order.toUrl());
        Intent intent = new Intent(this, WineOrderActivity.class);
        intent.putExtra("url", order.toUrl());
        startActivity(intent);
    }

    /**
     * The dialog opens preset with the current account. Its OK handler replaces mAccount and the
     * label with the entered string as is.
     */
    private void showChangeUserDialog() {
        StringInputDialog dialog = new StringInputDialog(this,
                new CommonDialog.OnOkSiClickListener() {

                    @Override
                    public void onClick(String string) {
                        mAccount = string;
                        mUserText.setText(mAccount);
                    }
                });
        dialog.setNiTitle(R.string.account_change);
        dialog.show(mAccount);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton) {
            switchView(0);
        } else if (v == mOrderButton) {
            // Compares the visible label with the "order_go" string, so the label set from the
            // login state decides the branch.
            if (mOrderButton.getText().equals(getString(R.string.order_go))) {
                if (EmptyUtils.isEmpty(mAccount)) {
                    DialogUtils.showErrorDialog(this,
                            R.string.barcode_user_empty);
                    return;
                }
                // Here the same total is cast to int, which truncates: unitPrice 333 and buyNumber
                // 2 give 1.332, sent as 1.
                WineOrderReq request = new WineOrderReq(mOrder.brandId,
                        mOrder.unitPrice, mOrder.buyNumber,
                        (int) (mOrder.unitPrice / 500f * mOrder.buyNumber),
                        GatewayEnum.OrderFrom.ANDROID, mAccount, "", "", "0");
                Logger.getLogger().d("WineOrderReq:" + request);
                startOrder(request);
            } else {
                startLogin();
            }
        } else if (v == mChangeUser) {
            showChangeUserDialog();
        } else if (v == mUserText) {
            showChangeUserDialog();
        }
    }

}
