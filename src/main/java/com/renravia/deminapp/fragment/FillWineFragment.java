/*
 * Recharges wine to an account using a prepaid card number and password. onCreate fetches the
 * gradevin manager and casts the host activity to both TouchLoadingActivity and FunctionActivity,
 * so the host must be both. A logged-in user's phone prefills the account field. One shared text
 * watcher enables the OK button only while all three fields are non-empty. Clicking OK builds an
 * AppendDrinkReq and commits an AppendDrink message. Its callbacks show and hide the activity's
 * loading view, then show either a success dialog that finishes the activity or an error dialog.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.common.dialog.ZDialogUtils;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.AppendDrink;
import com.rallemex.gateway.wineBean.AppendDrinkReq;
import com.rallemex.gateway.wineBean.AppendDrinkRsp;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.FunctionActivity;
import com.renravia.deminapp.activity.TouchLoadingActivity;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

/**
 * 充酒页面
 */
public class FillWineFragment extends Fragment implements View.OnClickListener {

    // 卡号
    private EditText mCardNumber;
    // 密码
    private EditText mCardPassword;
    // 账号
    private EditText mAccount;
    // 确定
    private Button mOkButton;
    // management
    private IGradevinManager mGManager;
    // activity
    private TouchLoadingActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is kept in a field so initView can check login state and the success
        // callback can clear user info.
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        mActivity = (TouchLoadingActivity) getActivity();
        // Both casts run on the same activity, so a host that is not both a TouchLoadingActivity
        // and a FunctionActivity throws ClassCastException here.
        TopTitle topTitle = ((FunctionActivity) getActivity()).getTopTitle();
        topTitle.centerText.setText(R.string.title_fill_wine);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), FillWineFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), FillWineFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_wine, container, false);
        initView(view);

        return view;
    }

    private void initView(View v) {
        mCardNumber = (EditText) v.findViewById(R.id.card_number);
        mCardPassword = (EditText) v.findViewById(R.id.password);
        mAccount = (EditText) v.findViewById(R.id.recharge_account);
        mOkButton = (Button) v.findViewById(R.id.button_ok);
        mOkButton.setOnClickListener(this);

        // The account is prefilled before the watcher is attached, so this setText does not run
        // checkEditText and the button stays disabled until a field is edited.
        if (mGManager.isLogin()) {
            AccountInfo info = mGManager.loadAccountInfo();
            mAccount.setText(info.getPhone());
            ViewUtils.moveEditCursor(mAccount);
        }
        // Starts disabled because all three fields must hold text, and the card fields always
        // start empty.
        ViewUtils.enableButton(mOkButton, false);
        // A single watcher instance serves all three fields, and every edit re-checks the full
        // set.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEditText();
            }
        };
        mCardNumber.addTextChangedListener(watcher);
        mCardPassword.addTextChangedListener(watcher);
        mAccount.addTextChangedListener(watcher);
    }

    private void checkEditText() {
        String number = mCardNumber.getText().toString();
        String psw = mCardPassword.getText().toString();
        String account = mAccount.getText().toString();
        // Any single empty field disables the button. For example, a card number and account with
        // an empty password leave it disabled.
        if (EmptyUtils.isEmpty(number) || EmptyUtils.isEmpty(psw) || EmptyUtils.isEmpty(account)) {
            ViewUtils.enableButton(mOkButton, false);
        } else {
            ViewUtils.enableButton(mOkButton, true);
        }
    }

    // ==========================================
    // OnClickListener
    // ==========================================
    @Override
    public void onClick(View v) {
        // Matches by view identity; other views routed here are ignored.
        if (v == mOkButton) {
            startRecharge();
        }
    }

    /**
     * 使用卡号密码充值
     */
    private void startRecharge() {
        // Declared final so the anonymous listener can pass it to the success dialog after the
        // request returns.
        final String userId = mAccount.getText().toString();
        String cardNum = mCardNumber.getText().toString();
        String cardPsw = mCardPassword.getText().toString();
        // Tags the request with the Android source value and the current time as a string from
        // TimeUtils.
        AppendDrinkReq request = new AppendDrinkReq(userId, cardNum, cardPsw, GatewayEnum.AppendFrom.ANDROID.value(), TimeUtils
                .getCurrentTimeInString());
        Logger.getLogger().d("AppendDrinkReq request for account:" + userId);

        // The callbacks below call mActivity directly, so they expect the activity to still be
        // attached when the response arrives.
        AppendDrink message = new AppendDrink(request, new OnGatewayListener<AppendDrinkRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("AppendDrink start");
                mActivity.showLoadingView(R.string.recharge_commit);
            }

            @Override
            public void onSuccess(AppendDrinkRsp result) {
                Logger.getLogger().d("AppendDrink onSuccess. result:" + result);
                mActivity.hideLoadingView();
                // appendNumber comes back as a string and is converted with ParseUtil.parseInt for
                // the dialog.
                showRechargeSuccess(userId, result.brandName, ParseUtil.parseInt(result.appendNumber));
                mGManager.setUserInfo(null);// 充值成功，清除用户信息
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("AppendDrink onFailure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mActivity.hideLoadingView();
                DialogUtils.showErrorDialog(mActivity, errorMsg);
            }
        });
        // Sending happens only here; until commit the message and its listener are just built.
        message.commit();
    }

    // 显示充值成功对话框
    private void showRechargeSuccess(String account, String name, int number) {
        // Finishing the activity is tied to the dialog's OK button, so the screen stays open until
        // the user confirms. The last argument passes no second listener.
        DialogUtils.showFillWineSuccessDialog(mActivity, account, name, number, new ZDialogUtils.ZOnOkListener() {
            @Override
            public void onClick() {
                mActivity.finish();
            }
        }, null);
    }
}
