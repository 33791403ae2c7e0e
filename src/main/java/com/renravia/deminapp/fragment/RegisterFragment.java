/*
 * Runs the phone sign-up screen: the user enters a phone number, the password twice and a code,
 * asks for the code, then registers and is logged in at once. Asking for a code checks the form,
 * starts a 60-second countdown on the code button and sends a UserRegisterNo request; an SMS
 * listener can fill the code field by itself. Registering sends UserRegister, whose success starts
 * UserLogin with the account number the server returns, and login success stores the account and
 * opens MainActivity. The loading view shown before registering stays up across both requests and
 * is hidden on any failure or on login success.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.common.util.ViewUtils;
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
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.ShortMsgHelper;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

public class RegisterFragment extends Fragment
{
    /**
     * Seconds the code button stays disabled after a request; the handler shows each value from
     * this down to 1.
     */
    private static final int COUNT_DOWN_MAX = 60;
    private UserLoginActivity mActivity;

    private EditText mUserPhone;
    private EditText mUserPassword;
    private EditText mPasswordConfirm;
    private EditText mAuthCode;

    private Button mGetAuthCodeButton;
    private Button mRegisterButton;

    /**
     * Remaining seconds, shared by showAuthCodeCountDown, which resets it, and the handler, which
     * lowers it by one per tick.
     */
    private int mCurrCountDown = COUNT_DOWN_MAX;

    private IGradevinManager mGradevinManager;

    private ShortMsgHelper mShortMsgHelper;

    /**
     * Bound to the looper of the thread that builds the fragment. The label uses the value before
     * the decrement, so a reset to 60 shows 60, 59 and so on down to 1 over about 59 seconds; the
     * tick after 1 finds 0 and restores the button, so it stays disabled for about 60 seconds.
     */
    private Handler mCountDownHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (mCurrCountDown <= 0)
            {
                showAuthCodeCountDown(false);
            } else
            {
                mGetAuthCodeButton.setText(getString(R.string.auth_code_count_down, mCurrCountDown--));
                mCountDownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be UserLoginActivity, whose loading view and finish are
        // used after registering.
        mActivity = ((UserLoginActivity) getActivity());
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        initView(view);
        // A new helper is made with every view and unregistered in onDestroy.
        initShortMsgHelper();
        return view;
    }

    private void initShortMsgHelper(){
        // The helper gets the host activity and this fixed number string; the listener below
        // receives the code it hands back.
        mShortMsgHelper = new ShortMsgHelper(mActivity, "106900000000");
        mShortMsgHelper.register();

        mShortMsgHelper.setOnSmsAuthCodeListener(new ShortMsgHelper.OnSmsAuthCodeListener() {
            @Override
            public void onSms(String authCode) {
                // Setting the text fires the text watcher, so an auto-filled code can enable the
                // register button once the other fields are filled.
                if (!EmptyUtils.isEmpty(authCode)) {
                    mAuthCode.setText(authCode);
                }
            }
        });
    }

    private void initView(View view) {
        mUserPassword = (EditText) view.findViewById(R.id.user_password);
        mPasswordConfirm = (EditText) view.findViewById(R.id.user_password_confirm);
        mUserPhone = (EditText) view.findViewById(R.id.user_phone);
        mAuthCode = (EditText) view.findViewById(R.id.user_auth_code);
        mGetAuthCodeButton = (Button) view.findViewById(R.id.button_auth_code);
        mRegisterButton = (Button) view.findViewById(R.id.button_register);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and picks the action by comparing the clicked
                // view with each field.
                if (v == mGetAuthCodeButton) {
                    execGetAuthCodeClick();
                } else if (v == mRegisterButton) {
                    execRegisterClick();
                }
            }
        };

        mGetAuthCodeButton.setOnClickListener(onClickListener);
        mRegisterButton.setOnClickListener(onClickListener);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in any of the four fields checks again whether registering is
                // allowed.
                checkEditText();
            }
        };

        mUserPassword.addTextChangedListener(textWatcher);
        mPasswordConfirm.addTextChangedListener(textWatcher);
        mUserPhone.addTextChangedListener(textWatcher);
        mAuthCode.addTextChangedListener(textWatcher);

        // Starts disabled because all fields begin empty; checkEditText turns it on.
        ViewUtils.enableButton(mRegisterButton, false);
    }

    /**
     * Enables register only when all four fields are non-empty; format and length rules are
     * checked later, on click.
     */
    private void checkEditText() {
        String phoneNo = mUserPhone.getText().toString();
        String pswStr = mUserPassword.getText().toString();
        String pswConfirmStr = mPasswordConfirm.getText().toString();
        String authCodeStr = mAuthCode.getText().toString();

        if (EmptyUtils.isEmpty(phoneNo)
                || EmptyUtils.isEmpty(pswStr)
                || EmptyUtils.isEmpty(pswConfirmStr)
                || EmptyUtils.isEmpty(authCodeStr)) {
            ViewUtils.enableButton(mRegisterButton, false);
        } else {
            ViewUtils.enableButton(mRegisterButton, true);
        }
    }

    protected void execRegisterClick() {
        // Closes the soft keyboard before any toast or loading view appears.
        SystemUtils.showSoftInput(mActivity, mGetAuthCodeButton, false);
        final String password = mUserPassword.getText().toString();
        String pswConfirm = mPasswordConfirm.getText().toString();
        final String phone = mUserPhone.getText().toString();
        String authCode = mAuthCode.getText().toString();

        // Checks run in order and stop at the first failure, each with its own toast: phone
        // format, password length 6 to 18 inclusive (a 5-character password fails, an 18-character
        // one passes), confirmation equal to the password, and a non-empty code.
        if (!RallemexUtils.isMobileNumber(phone)) {
            ToastUtils.show(mActivity, R.string.user_phone_error);
            return;
        }
        if (EmptyUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
            ToastUtils.show(mActivity, R.string.user_password_lenth_error);
            return;
        }

        if (EmptyUtils.isEmpty(pswConfirm) || !pswConfirm.equals(password)) {
            ToastUtils.show(mActivity, R.string.user_password_inconformity);
            return;
        }

        if (EmptyUtils.isEmpty(authCode)) {
            ToastUtils.show(mActivity, R.string.user_auth_code_empty);
            return;
        }

        // Hidden again only by the register failure callback or the login callbacks.
        mActivity.showLoadingView(R.string.please_wait);
        // Name, address and email are sent as empty strings; only the password, phone and code
        // come from the form.
        userRegister(password, "", phone, authCode, "", "");
    }

    /**
     * Same checks as registering except the code, since the code is what this asks for.
     */
    private void execGetAuthCodeClick() {
        SystemUtils.showSoftInput(mActivity, mGetAuthCodeButton, false);
        String password = mUserPassword.getText().toString();
        String pswConfirm = mPasswordConfirm.getText().toString();
        String phone = mUserPhone.getText().toString();

        if (!RallemexUtils.isMobileNumber(phone)) {
            ToastUtils.show(mActivity, R.string.user_phone_error);
            return;
        }
        if (EmptyUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
            ToastUtils.show(mActivity, R.string.user_password_lenth_error);
            return;
        }

        if (EmptyUtils.isEmpty(pswConfirm) || !pswConfirm.equals(password)) {
            ToastUtils.show(mActivity, R.string.user_password_inconformity);
            return;
        }

        // The countdown starts before the request is sent and does not depend on its result.
        showAuthCodeCountDown(true);
        startAuthCode(phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShortMsgHelper != null){
            mShortMsgHelper.unRigister();
        }
        // Drops pending ticks so the handler does not touch views after the fragment is destroyed.
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * true resets the counter and starts a fresh tick chain; false restores the normal label,
     * colour and enabled state and stops ticking.
     */
    private void showAuthCodeCountDown(boolean isShow) {
        if (isShow) {
            mGetAuthCodeButton.setEnabled(false);
            mGetAuthCodeButton.setTextColor(mActivity.getResources().getColor(R.color.gray_717171));
            mCurrCountDown = COUNT_DOWN_MAX;
            // Clearing queued ticks first keeps a single chain running; two chains would each
            // lower the shared counter and halve the countdown.
            mCountDownHandler.removeCallbacksAndMessages(null);
            mCountDownHandler.sendEmptyMessage(0);
        } else {
            mGetAuthCodeButton.setText(R.string.get_auth_code);
            mGetAuthCodeButton.setEnabled(true);
            mGetAuthCodeButton.setTextColor(mActivity.getResources().getColor(R.color.blue_2b48d2));
            mCountDownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only a failure reaches the user, as a toast with the server's message; success is only
     * logged.
     */
    private void startAuthCode(String phone) {
        UserRegisterNoReq request = new UserRegisterNoReq(phone);
        Logger.getLogger().d("UserRegisterNoReq:" + request);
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
                ToastUtils.show(mActivity, errorMsg);
            }
        });

        message.commit();
    }

    // 用户注册
    private void userRegister(final String password,
                              String name,
                              final String phone,
                              String verifyCode,
                              String addr,
                              String email) {
        // Besides the form values the request carries the Android register model and the current
        // time as a string.
        UserRegisterReq request = new UserRegisterReq(
                password,
                name,
                phone,
                verifyCode,
                addr,
                email,
                GatewayEnum.RegisterModel.ANDROID,
                TimeUtils.getCurrentTimeInString()
        );
        // Only the phone is logged, not the request, which holds the password.
        Logger.getLogger().d("UserRegisterReq, phone:" + phone);
        UserRegister message = new UserRegister(request, new OnGatewayListener<UserRegisterRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("user register start");
            }

            @Override
            public void onSuccess(UserRegisterRsp result) {
                // result.data is used as the account number for the follow-up login, together with
                // the password the user typed.
                Logger.getLogger().d("user register success. result:" + result.toString());
                // 登录并设置用户信息
                userLogin(result.data, password);
                // The analytics event is recorded once the login request has been started, not
                // after it completes.
                StatService.onEvent(mActivity, "user_register", "register", 1);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("user register failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // The loading view shown in execRegisterClick is closed here because no login
                // follows.
                mActivity.hideLoadingView();
                ToastUtils.show(mActivity, errorMsg);
            }
        });

        message.commit();
    }

    private void userLogin(final String number, final String password) {
        // Logs in with the server-issued number, the typed password, the current time, a fixed
        // device description and the app login type.
        UserLoginReq request = new UserLoginReq(number, password, TimeUtils.getCurrentTimeInString(), "mobile phone", GatewayEnum.LoginType.APP);
        UserLogin message = new UserLogin(request, new OnGatewayListener<UserLoginRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("user login start");
            }

            @Override
            public void onSuccess(UserLoginRsp result) {
                Logger.getLogger().d("user login success. result:" + result.toString());
                mActivity.hideLoadingView();
                // 保存密码及信息
                mGradevinManager.clearAccountInfo();
                mGradevinManager.setLogin(true);
                saveAccountInfo(number, password);
                mGradevinManager.setUserInfo(null);
                // Opens MainActivity on the MYGRADVIN tab and finishes the login activity, which
                // ends this fragment with it.
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("main_key", RallemexConst.TitleIndex.MYGRADVIN.value());
                mActivity.startActivity(intent);
                mActivity.finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("user login failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // Registration has already succeeded here; the user only sees the login error and
                // stays on this screen.
                mActivity.hideLoadingView();
                ToastUtils.show(mActivity, errorMsg);
            }
        });

        message.commit();
    }

    private void saveAccountInfo(String number, String password) {
        // The phone is read again from the field at save time, while the account number comes from
        // the register response.
        String phone = mUserPhone.getText().toString();
        AccountInfo accountInfo = new AccountInfo(number, password, "", phone, "", "", true, true);
        Logger.getLogger().d("saveAccountInfo, account:" + number);
        mGradevinManager.saveAccountInfo(accountInfo);
    }

}
