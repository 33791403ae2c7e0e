/*
 * Phone-and-password login screen hosted by UserLoginActivity. The stored account's phone prefills
 * the number field. A watcher enables the login button only while both fields are non-empty. On
 * click, the number must pass RallemexUtils.isMobileNumber and the password must be at least 6
 * characters before a UserLogin message is committed. On success, the old account record is
 * cleared, the login flag is set, a new AccountInfo is saved, RESULT_OK is returned and the
 * activity finishes. The find-password link opens UserFindPswActivity for a result.
 */
package com.renravia.deminapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.common.util.TimeUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.UserLogin;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.UserFindPswActivity;
import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

/**
 * 用户登陆
 */
public class LoginFragment extends Fragment {

    // 手机号码
    private EditText mAccountNumber;
    // 密码
    private EditText mAccountPassword;
    // 登陆
    private Button mLoginButton;
    // 找回密码
    private TextView mFindPswText;
    // activity
    private UserLoginActivity mActivity;
    // intent key
    private int mIntentKey = 0;
    // my gradevin management
    private IGradevinManager mGradevinManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a UserLoginActivity, whose loading view and result are
        // used throughout.
        mActivity = (UserLoginActivity) getActivity();
        // Defaults to 0 when the launching intent has no "intent_key" extra.
        mIntentKey = mActivity.getIntent().getIntExtra("intent_key", 0);
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mAccountNumber = (EditText) view.findViewById(R.id.account_number);
        mAccountPassword = (EditText) view.findViewById(R.id.account_password);
        mLoginButton = (Button) view.findViewById(R.id.button_login);
        mFindPswText = (TextView) view.findViewById(R.id.textView_find_psw);
        // set onclick listener
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mLoginButton) {
                    SystemUtils.showSoftInput(mActivity, mLoginButton, false);
                    String number = mAccountNumber.getText().toString();
                    String password = mAccountPassword.getText().toString();
                    // The checks run in order and show only the first failure. For example,
                    // "12345" fails the phone check; a valid number with the 5-character password
                    // "abc12" fails the length check.
                    if (!RallemexUtils.isMobileNumber(number)) {
                        DialogUtils.showErrorDialog(mActivity, R.string.user_phone_error);
                    } else if (EmptyUtils.isEmpty(password) || password.length() < 6) {
                        DialogUtils.showErrorDialog(mActivity, R.string.user_password_lenth_error);
                    } else {
                        userLogin(number, password);
                    }
                } else if (v == mFindPswText) {
                    Intent intent = new Intent(mActivity, UserFindPswActivity.class);
                    intent.putExtra("psw_type_key", GatewayEnum.PswType.MEMBER.string());
                    // Started from the activity with request code 88, so the result is delivered
                    // to the activity's onActivityResult.
                    mActivity.startActivityForResult(intent, 88);
                }
            }
        };
        mLoginButton.setOnClickListener(listener);
        mFindPswText.setOnClickListener(listener);

        // 初始化两个EditText
        AccountInfo info = mGradevinManager.loadAccountInfo();
        // info is null when no account has been stored, which is why the phone is read
        // conditionally.
        Logger.getLogger().d("AccountInfo phone:" + (info != null ? info.getPhone() : null));
        if (info != null) {
            // Runs before the watcher is attached, so prefilling the phone does not enable the
            // button.
            mAccountNumber.setText(info.getPhone());
        }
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
        mAccountNumber.addTextChangedListener(watcher);
        mAccountPassword.addTextChangedListener(watcher);
        // Starts disabled because the password field always begins empty.
        ViewUtils.enableButton(mLoginButton, false);
    }

    private void checkEditText() {
        String phone = mAccountNumber.getText().toString();
        String oldPsw = mAccountPassword.getText().toString();
        if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(oldPsw)) {
            ViewUtils.enableButton(mLoginButton, false);
        } else {
            ViewUtils.enableButton(mLoginButton, true);
        }
    }

    // ============================================
    // login request
    // ============================================
    private void userLogin(String number, String password) {
        // Builds the request with the current time as a string, a fixed "mobile phone" string and
        // the APP login type.
        UserLoginReq request = new UserLoginReq(number, password, TimeUtils.getCurrentTimeInString(), "mobile phone",
                GatewayEnum.LoginType.APP);
        UserLogin message = new UserLogin(request, new OnGatewayListener<UserLoginRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("login start");
                mActivity.showLoadingView(R.string.user_login_loading);
            }

            @Override
            public void onSuccess(UserLoginRsp result) {
                Logger.getLogger().d("login success:" + result.toString());
                mActivity.hideLoadingView();
                // The old record is cleared before the login flag is set and the new account is
                // saved, so only the fresh record remains.
                mGradevinManager.clearAccountInfo();
                mGradevinManager.setLogin(true);
                saveAccountInfo(result);
                // Tells the caller the login succeeded before the activity closes.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("login failed errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mActivity.hideLoadingView();
                DialogUtils.showErrorDialog(mActivity, errorMsg);
            }
        });
        message.commit();
    }

    private void saveAccountInfo(UserLoginRsp result) {
        // The response's data field is stored as the account identifier.
        String account = result.data;
        // The phone and password are read from the fields when the response arrives, not when the
        // request was sent.
        String phone = mAccountNumber.getText().toString();
        String password = mAccountPassword.getText().toString();
        // The password is stored as typed along with the phone. The remaining string fields are
        // left empty.
        AccountInfo info = new AccountInfo(account, password, "", phone, "", "", true, true);
        Logger.getLogger().d("saveAccountInfo phone:" + phone);
        mGradevinManager.saveAccountInfo(info);
    }

}
