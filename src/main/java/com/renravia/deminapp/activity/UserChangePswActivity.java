/*
 * Password change screen for either a signed-in user or a store boss. The intent_key extra selects
 * which locally stored record (AccountInfo or BossInfo) supplies the phone number, the saved
 * password and the account. One TextWatcher enables the OK button only while all four fields are
 * non-empty. onClick checks the phone format, compares the old password with the saved one, checks
 * the new password's length and the confirmation, and then sends a modify request. For a user,
 * success leads to a fresh login with the new password, which saves the account, returns RESULT_OK
 * and opens MainActivity. The boss path goes to companyLogin instead.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.handdevice.StoreLoginRsp;
import com.rallemex.gateway.message.UserLogin;
import com.rallemex.gateway.message.UserModifyInfo;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.rallemex.gateway.userBean.UserModifyInfoReq;
import com.rallemex.gateway.userBean.UserModifyInfoRsp;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.greendao.BossInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

/**
 * Title: UserChangePswActivity.java
 * <p/> Description: 修改密码界面.
 */
public class UserChangePswActivity extends TouchLoadingActivity implements View.OnClickListener {
    private TextView mUserPhone;
    private EditText mOldPassword;
    private EditText mNewPassword;
    private EditText mPasswordConfirm;
    private Button mOkButton;
    //登录界面跳转过来的请求码
    public static final int UCP_REQUEST = 103;
    private IGradevinManager mGradevinManager;
    //判断是用户登录进入界面还是商家登录进入此界面
    public static final int TYPE_USER = 10;
    public static final int TYPE_COMPANY = 11;
    //intent_key 确定刚进入界面时显示的用户还是商家信息
    private int mIntentType;
    //用户帐号信息
    private AccountInfo mAccountInfo;
    //商家老板登录信息
    private BossInfo mBossInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_chang_psw);

        // Any value other than TYPE_USER, not only TYPE_COMPANY, takes the boss path in every
        // branch below.
        mIntentType = getIntent().getIntExtra("intent_key", TYPE_USER);

        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();

        initLoadingView();

        //顶部标题
        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.title_change_psw);

        mUserPhone = (TextView) findViewById(R.id.user_phone);
        mOldPassword = (EditText) findViewById(R.id.old_password);
        mNewPassword = (EditText) findViewById(R.id.new_password);
        mPasswordConfirm = (EditText) findViewById(R.id.user_password_confirm);

        mOkButton = (Button) findViewById(R.id.button_register);
        mOkButton.setOnClickListener(this);

        //获取本地用户或商家信息
        if (mIntentType == TYPE_USER) {
            // The loaded record must be non-null here. It is kept and reused later for the saved
            // password and the account id.
            mAccountInfo = mGradevinManager.loadAccountInfo();
            mUserPhone.setText(mAccountInfo.getPhone());
        } else {
            mBossInfo = mGradevinManager.loadBossInfoFromLocal();
            mUserPhone.setText(mBossInfo.getPhone());
        }

        //旧密码编辑框有焦点，且光标移到最右
        RallemexUtils.moveEditCursor(mOldPassword);

        // One shared watcher, so an edit in any of the four fields re-checks all of them.
        TextWatcher textWatcher = new TextWatcher() {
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

        // The watcher is added after the phone text was set above, so that initial value does not
        // trigger a check.
        mUserPhone.addTextChangedListener(textWatcher);
        mOldPassword.addTextChangedListener(textWatcher);
        mNewPassword.addTextChangedListener(textWatcher);
        mPasswordConfirm.addTextChangedListener(textWatcher);

        // The button starts disabled, and only checkEditText enables it.
        ViewUtils.enableButton(mOkButton, false);
    }

    /**
     * 检测所有的EditText不为空
     */
    private void checkEditText() {
        // Only emptiness is checked here; format, length and matching rules are applied in
        // onClick.
        String phone = mUserPhone.getText().toString();
        String oldPsw = mOldPassword.getText().toString();
        String newPsw = mNewPassword.getText().toString();
        String confirmPsw = mPasswordConfirm.getText().toString();
        if (!EmptyUtils.isEmpty(phone)
                && !EmptyUtils.isEmpty(oldPsw)
                && !EmptyUtils.isEmpty(newPsw)
                && !EmptyUtils.isEmpty(confirmPsw)) {
            ViewUtils.enableButton(mOkButton, true);
        } else {
            ViewUtils.enableButton(mOkButton, false);
        }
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
    public void onClick(View v) {
        if (v == mOkButton) {
            SystemUtils.showSoftInput(this, v, false);
            //更改密码
            String phone = mUserPhone.getText().toString();
            String oldPsw = mOldPassword.getText().toString();
            String newPsw = mNewPassword.getText().toString();
            String confirmPsw = mPasswordConfirm.getText().toString();
            //本地保存的旧密码
            String savedPsw = mIntentType == TYPE_USER ? mAccountInfo.getPassword() : mBossInfo.getPassword();

            // The checks run in order, and only the first one that fails shows its toast. For
            // example, a 5-character new password shows the length error even when the
            // confirmation matches.
            if (!RallemexUtils.isMobileNumber(phone)) {
                ToastUtils.show(this, R.string.user_phone_error);
            } else if (EmptyUtils.isEmpty(oldPsw)
                    || !oldPsw.equals(savedPsw)) {
                ToastUtils.show(this, R.string.old_password_error);
            } else if (EmptyUtils.isEmpty(newPsw) || newPsw.length() < 6 || newPsw.length() > 18) {
                ToastUtils.show(this, R.string.user_password_lenth_error);
            } else if (EmptyUtils.isEmpty(confirmPsw) || !confirmPsw.equals(newPsw)) {
                ToastUtils.show(this, R.string.user_password_inconformity);
            } else {
                // The overlay is shown here, because the modify listener's onStart only logs.
                showLoadingView(R.string.please_wait);
                startChangePassword();
            }

        }
    }

    /**
     * 用户登录更改密码成功后自动登录
     *
     * @param number   用户帐号
     * @param password 用户修改的密码
     */
    private void userLogin(final String number, final String password) {
        // The login request carries the account, the new password, the current time as a string, a
        // fixed device label and the APP login type.
        UserLoginReq request = new UserLoginReq(
                number,
                password,
                TimeUtils.getCurrentTimeInString(),
                "mobile phone",
                GatewayEnum.LoginType.APP);
        UserLogin message = new UserLogin(request, new OnGatewayListener<UserLoginRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("user login start");
            }

            @Override
            public void onSuccess(final UserLoginRsp result) {
                Logger.getLogger().d("user login success. result:" + result.toString());
                // The order matters: hide the overlay, mark the user as logged in, and save the
                // account with the new password. Then set RESULT_OK before finish so the caller
                // receives it. Finally open MainActivity with main_key set to the MYGRADVIN index.
                hideLoadingView();
                mGradevinManager.setLogin(true);
                // result.data becomes the saved account value, paired with the password that was
                // just set.
                saveAccountInfo(result.data, password);
                setResult(RESULT_OK);
                finish();
                //将标题设置为我的配藤
                Intent intent = new Intent(UserChangePswActivity.this, MainActivity.class);
                intent.putExtra("main_key", RallemexConst.TitleIndex.MYGRADVIN.value());
                startActivity(intent);
                ToastUtils.show(UserChangePswActivity.this, R.string.success_change_psw);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("user login failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                hideLoadingView();
                ToastUtils.show(UserChangePswActivity.this, errorMsg);
            }
        });

        message.commit();
    }

    private void companyLogin(String number, String password) {
    }

    private void saveBossInfo(StoreLoginRsp result, String password) {
        // The phone field fills both the account and the phone slot of the BossInfo.
        String account = mUserPhone.getText().toString();
        BossInfo info = new BossInfo(account, password, account, result.storeId,
                result.storeName, result.storeOverdraw, result.loginLastTime,
                result.userName);
        Logger.getLogger().d("saveBossInfo:" + info);
        mGradevinManager.saveBossInfoToLocal(info);
    }

    /**
     * 开始更改密码
     */
    protected void startChangePassword() {
        //所有的帐号信息使用登录时候的帐号
        String buyerUserId;
        // The account id comes from the stored record, not from the phone field on screen.
        if (mIntentType == TYPE_USER) {
            buyerUserId = mAccountInfo.getAccount();
        } else {
            buyerUserId = mBossInfo.getAccount();
        }
        // Captured as final before the request, so the success callback can log in again with
        // exactly this password.
        final String userPassword = mNewPassword.getText().toString();
        //手机号
        String phone = mUserPhone.getText().toString();
        // Only the account, the new password and the phone are filled; the remaining text fields
        // are empty strings and the last argument is 0.
        UserModifyInfoReq request = new UserModifyInfoReq(
                buyerUserId,
                userPassword,
                "",
                "",
                phone,
                "",
                "",
                0);
        Logger.getLogger().d("UserModifyInfoReq:" + request);
        UserModifyInfo message = new UserModifyInfo(request, new OnGatewayListener<UserModifyInfoRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("UserModifyInfo start");
            }

            @Override
            public void onSuccess(UserModifyInfoRsp result) {
                Logger.getLogger().d("UserModifyInfo success. result:" + result);
                //密码更改成功后自动登录
                if (mIntentType == TYPE_USER) {
                    userLogin(mAccountInfo.getAccount(), userPassword);
                } else {
                    companyLogin(mBossInfo.getAccount(), userPassword);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("UserModifyInfo fialed.errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // The overlay is hidden on failure. On success it stays up until the login
                // callback hides it.
                hideLoadingView();
                ToastUtils.show(UserChangePswActivity.this, errorMsg);
            }
        });

        message.commit();
    }

    /**
     * 保存用户信息
     *
     * @param number   用户返回帐号
     * @param password 用户修改的密码
     */
    private void saveAccountInfo(String number, String password) {
        //帖封手机号就是用户登录手机号
        String phone = mUserPhone.getText().toString();
        // Saves the returned account, the new password and the phone; the other text fields are
        // empty and both flags are true.
        AccountInfo info = new AccountInfo(number, password, "", phone, "",
                "", true, true);
        Logger.getLogger().d("saveAccountInfo:" + info);
        mGradevinManager.saveAccountInfo(info);
    }
}
