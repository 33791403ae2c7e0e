/*
 * Runs a phone-number registration screen. The user's input is checked on the device first. The
 * get-code button sends a verification-code request and disables the button for a 60-second
 * countdown. The register button sends the registration request. On success the code logs in at
 * once with the same password, saves the account, and opens the main screen. One loading dialog
 * spans both requests: registration shows it and login dismisses it. The countdown state is shared
 * between the click handler, showAuthCodeCountDown and the handler.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.andreabaccega.formedittextvalidator.SameValueValidator;
import com.andreabaccega.widget.FormEditText;
import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.UserLogin;
import com.rallemex.gateway.message.UserRegister;
import com.rallemex.gateway.message.UserRegisterNo;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.rallemex.gateway.userBean.UserRegisterNoReq;
import com.rallemex.gateway.userBean.UserRegisterNoRsp;
import com.rallemex.gateway.userBean.UserRegisterReq;
import com.rallemex.gateway.userBean.UserRegisterRsp;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.ShortMsgHelper;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

/**
 * 注册新用户界面
 */
@Deprecated
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Length of the countdown in seconds; the handler ticks once every 1000 ms.
     */
    private static final int COUNT_DOWN_MAX = 60;
    private IGradevinManager mGradevinManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Seconds left. Reset to COUNT_DOWN_MAX when a countdown starts and lowered by one on each
     * tick.
     */
    private int mCurrCountDown = COUNT_DOWN_MAX;
    private FormEditText mUserPassword;
    private FormEditText mPasswordConfirm;
    private FormEditText mUserPhone;
    private FormEditText mAuthCode;
    private Button mGetAuthCodeButton;
    private Button mRegisterButton;

    private ShortMsgHelper mShortMsgHelper;
    /**
     * Each message shows the remaining seconds and schedules the next tick one second later. Once
     * the count reaches 0, the button is restored. Starting from 60, the button shows 60, 59 … 1,
     * and the next message, about 60 seconds after the start, restores it.
     */
    private Handler mCountDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mCurrCountDown <= 0) {
                showAuthCodeCountDown(false);
            } else {
                // Post-decrement: the text shows the value before it is lowered, so the first tick
                // shows 60 and leaves 59.
                mGetAuthCodeButton.setText(getString(R.string.auth_code_count_down, mCurrCountDown--));
                mCountDownHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        // This manager holds the login flag and the stored account that login success rewrites.
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
        mLoadingDialog = new LoadingDialog(this);

        /* Title bar setting */
        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.title_register);
        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUserPassword = (FormEditText) findViewById(R.id.user_password);
        mPasswordConfirm = (FormEditText) findViewById(R.id.user_password_confirm);
        mUserPhone = (FormEditText) findViewById(R.id.user_phone);
        mAuthCode = (FormEditText) findViewById(R.id.user_auth_code);
        mGetAuthCodeButton = (Button) findViewById(R.id.button_auth_code);
        mRegisterButton = (Button) findViewById(R.id.button_register);

        mGetAuthCodeButton.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);

        // Prefills the phone field when the device reports a number, with the cursor placed after
        // the last digit.
        String phone = RallemexUtils.getLocalPhone(this);
        if (!EmptyUtils.isEmpty(phone)) {
            mUserPhone.setText(phone);
            mUserPhone.setSelection(mUserPhone.length());
        }

        String passwordInconformity = getString(R.string.user_password_inconformity);
        // testValidity on the confirmation field fails unless its text equals the password field's
        // text.
        SameValueValidator mSameValidator = new SameValueValidator(mUserPassword, passwordInconformity);
        mPasswordConfirm.addValidator(mSameValidator);

        // The helper is registered here and unregistered in onDestroy. Its listener copies a
        // received code into the code field and ignores empty codes.
        mShortMsgHelper = new ShortMsgHelper(this, "106903112150");
        mShortMsgHelper.register();
        mShortMsgHelper.setOnSmsAuthCodeListener(new ShortMsgHelper.OnSmsAuthCodeListener() {
            @Override
            public void onSms(String authCode) {
                if (!EmptyUtils.isEmpty(authCode)) {
                    mAuthCode.setText(authCode);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics tracking is paired: resume here, pause in onPause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops ticks from still changing the button after the screen is
        // gone.
        if (mShortMsgHelper != null) mShortMsgHelper.unRigister();
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    private void showAuthCodeCountDown(boolean isShow) {
        // Starting locks the button and restarts the count at 60. Stopping resets the label,
        // enables the button and drops any pending tick.
        if (isShow) {
            mGetAuthCodeButton.setEnabled(false);
            mGetAuthCodeButton.setBackgroundResource(R.drawable.get_auth_code_bg_shape);
            mCurrCountDown = COUNT_DOWN_MAX;
            // Clearing old messages before sending the first tick keeps two tick chains from
            // running at once, which would lower the count twice per second.
            mCountDownHandler.removeCallbacksAndMessages(null);
            mCountDownHandler.sendEmptyMessage(0);
        } else {
            mGetAuthCodeButton.setText(R.string.get_auth_code);
            mGetAuthCodeButton.setEnabled(true);
            mGetAuthCodeButton.setBackgroundResource(R.drawable.button_orange_selector);
            mCountDownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and only the first failure shows an error. The phone must pass
        // its validator and the mobile-number check, and the password must be 6 to 18 characters
        // inclusive. Only then are the confirmation and the code checked before the request goes
        // out. A 5-character password, for example, gets the length error and sends nothing.
        if (mRegisterButton == v) {
            SystemUtils.showSoftInput(this, v, false);

            // Name, address and email are sent as empty strings.
            String userName = "";
            String userPass = mUserPassword.getText().toString();
            String userPhone = mUserPhone.getText().toString();
            String authCode = mAuthCode.getText().toString();
            String userAddr = "";
            String userEmail = "";

            /* test the validator of form edittext */
            if (!mUserPhone.testValidity() || !RallemexUtils.isMobileNumber(userPhone)) {
                mUserPhone.setError(getString(R.string.user_phone_error));
            } else if (mUserPassword.testValidity() && (userPass.length() < 6 || userPass.length() > 18)) {
                mUserPassword.setError(getString(R.string.user_password_lenth_error));
            } else if (mPasswordConfirm.testValidity() && mAuthCode.testValidity()) {
                userRegister(userPass, userName, userPhone, authCode, userAddr, userEmail);
            }
        } else if (mGetAuthCodeButton == v) {
            SystemUtils.showSoftInput(this, v, false);
            String userPass = mUserPassword.getText().toString();
            String userPhone = mUserPhone.getText().toString();

            if (!mUserPhone.testValidity() || !RallemexUtils.isMobileNumber(userPhone)) {
                mUserPhone.setError(getString(R.string.user_phone_error));
            } else if (mUserPassword.testValidity() && (userPass.length() < 6 || userPass.length() > 18)) {
                mUserPassword.setError(getString(R.string.user_password_lenth_error));
            } else if (mPasswordConfirm.testValidity()) {
                // The countdown starts before the request is sent, so the button stays disabled
                // for the full 60 seconds even if the request fails.
                showAuthCodeCountDown(true);
                startAuthCode(userPhone);
            }
        }
    }

    /**
     * 用户验证码请求
     * @param userPhone 手机号码
     */
    private void startAuthCode(String userPhone) {
        UserRegisterNoReq request = new UserRegisterNoReq(userPhone);
        Logger.getLogger().d("UserRegisterNoReq:" + request);
        // Success is only logged, since the code itself arrives by SMS and is filled in by the
        // helper. Failure shows the message returned by the server.
        UserRegisterNo message = new UserRegisterNo(request, new OnGatewayListener<UserRegisterNoRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("PasswordCode start");
            }

            @Override
            public void onSuccess(UserRegisterNoRsp result) {
                Logger.getLogger().d("PasswordCode success, result:" + result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("result failure, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                DialogUtils.showErrorDialog(UserRegisterActivity.this, errorMsg);
            }
        });
        message.commit();
    }

    /**
     * 用户注册请求
     * @param password 用户密码
     * @param name 用户姓名
     * @param number 手机号码
     * @param verifyCode 验证码
     * @param address 地址
     * @param email 邮箱
     */
    private void userRegister(final String password, String name, final String number, String verifyCode, String address, String email) {
        // The request also carries the ANDROID registration model and the current time as a
        // string.
        UserRegisterReq request = new UserRegisterReq(password, name, number, verifyCode, address, email,
                GatewayEnum.RegisterModel.ANDROID, TimeUtils.getCurrentTimeInString());
        Logger.getLogger().d("UserRegisterReq, phone:" + number);
        UserRegister message = new UserRegister(request, new OnGatewayListener<UserRegisterRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("user register start");
                // The dialog is not dismissed on success. It stays up through the login that
                // follows, and the login callbacks close it.
                mLoadingDialog.show(R.string.user_register_loading);
            }

            @Override
            public void onSuccess(UserRegisterRsp result) {
                Logger.getLogger().d("user register success. result:" + result.toString());
                /* 注册成功后自动登录 */
                userLogin(result.data, password);
                StatService.onEvent(UserRegisterActivity.this, "user_register", "register", 1);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("user register failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // Only failure closes the dialog at this stage; success hands it over to the login
                // request.
                mLoadingDialog.dismiss();
                DialogUtils.showErrorDialog(UserRegisterActivity.this, errorMsg);
            }
        });
        message.commit();
    }

    /**
     * 用户登录请求
     * @param number 登录用户手机号码
     * @param password 登录用户密码
     */
    private void userLogin(final String number, final String password) {
        // Login uses a fixed device description and the APP login type.
        UserLoginReq request = new UserLoginReq(number, password, TimeUtils.getCurrentTimeInString(), "mobile phone",
                GatewayEnum.LoginType.APP);

        UserLogin message = new UserLogin(request, new OnGatewayListener<UserLoginRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("user login start");
                mLoadingDialog.show(R.string.user_login_loading);
            }

            @Override
            public void onSuccess(UserLoginRsp result) {
                Logger.getLogger().d("user login success. result:" + result.toString());

                // Order matters here. The stored account is cleared before the login flag is set
                // and the new account is saved. The cached user info is then set to null.
                mGradevinManager.clearAccountInfo();
                mGradevinManager.setLogin(true);
                saveAccountInfo(number, password);
                mLoadingDialog.dismiss();
                mGradevinManager.setUserInfo(null);
                //回到我的美德界面
                Intent intent = new Intent(UserRegisterActivity.this, MainActivity.class);
                // The extra tells MainActivity which title index to open.
                intent.putExtra("main_key", RallemexConst.TitleIndex.MYGRADVIN.value());
                startActivity(intent);
                // Finishing removes this screen, so going back from the main screen does not
                // return to registration.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("user login failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mLoadingDialog.dismiss();
                DialogUtils.showErrorDialog(UserRegisterActivity.this, errorMsg);
            }
        });
        message.commit();
    }

    /**
     * 保存账户登录信息，保存到数据库
     * @param number 登录的手机号码
     * @param password 登录密码
     */
    private void saveAccountInfo(String number, String password) {
        // Both numbers are stored: the login number from the server goes into the first field, and
        // the phone typed on this screen goes into the fourth. The two true flags are fixed.
        String phone = mUserPhone.getText().toString();
        AccountInfo accountInfo = new AccountInfo(number, password, "", phone, "", "", true, true);
        Logger.getLogger().d("saveAccountInfo:" + number);
        mGradevinManager.saveAccountInfo(accountInfo);
    }

}
