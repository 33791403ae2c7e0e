/*
 * Lets a user reset a password by phone number. The phone number and new password are checked
 * locally, then a verification code is requested from the gateway while a 60-second countdown
 * keeps the request button disabled. An SMS listener can fill the code field automatically.
 * Submitting sends a reset request that carries the password type from the launching intent. After
 * a successful member reset, the user is logged in with the new password, the account is stored,
 * the main screen opens and RESULT_OK is returned. The SMS receiver and any pending countdown
 * messages are released in onDestroy.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.rallemex.gateway.appBean.PasswordCodeReq;
import com.rallemex.gateway.appBean.PasswordCodeRsp;
import com.rallemex.gateway.appBean.PasswordResetReq;
import com.rallemex.gateway.appBean.PasswordResetRsp;
import com.rallemex.gateway.handdevice.StoreLoginRsp;
import com.rallemex.gateway.message.PasswordCode;
import com.rallemex.gateway.message.PasswordReset;
import com.rallemex.gateway.message.UserLogin;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.greendao.BossInfo;
import com.renravia.deminapp.helper.ShortMsgHelper;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

//找回密码(客户或用户)
public class UserFindPswActivity extends TouchLoadingActivity implements
		View.OnClickListener {
	
	/**
	 * Request code for starting this screen for a result; UserLoginActivity closes itself when a
	 * result with this code comes back as RESULT_OK.
	 */
	public static final int UFP_REQUEST = 88;

	/**
	 * Number of seconds the request-code button stays disabled after a request; one Handler
	 * message per second counts down from this value.
	 */
	private static final int COUNT_DOWN_MAX = 60;
	
	private IGradevinManager mGradevinManager;
	
	private EditText mUserPhone, mNewPassword;
	private Button mGetAuthCodeButton;
	private EditText mAuthCode;
	private Button mOkButton;

	// 密码类型
	private String mPswType;

	private ShortMsgHelper mShortMsgHelper;
	
	/**
	 * Seconds still shown on the button; reset to COUNT_DOWN_MAX each time a countdown starts.
	 */
	private int mCurrCountDown = COUNT_DOWN_MAX;
	/**
	 * Each message shows the current value, decrements it and schedules the next message one
	 * second later. Starting from 60, the button shows 60, 59 … 1, and the message after "1" finds
	 * zero and restores the button. The handler is bound to the main thread's looper, because
	 * fields are initialised when the activity is created.
	 */
	private Handler mCountDownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mCurrCountDown <= 0) {
				showAuthCodeCountDown(false);
			} else {
				mGetAuthCodeButton.setText(getString(
						R.string.auth_code_count_down, mCurrCountDown--));
				mCountDownHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_find_psw);

		// The password type goes into the reset request and chooses the login path after success;
		// equals is called on it there, so the intent must carry this extra.
		mPswType = getIntent().getStringExtra("psw_type_key");
		
		mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
		
		mTopTitle = new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.title_find_psw);

		initLoadingView();

		mUserPhone = (EditText) findViewById(R.id.user_phone);
		mNewPassword = (EditText) findViewById(R.id.new_password);
		mAuthCode = (EditText) findViewById(R.id.user_auth_code);
		mGetAuthCodeButton = (Button) findViewById(R.id.button_auth_code);
		mOkButton = (Button) findViewById(R.id.button_register);

		mGetAuthCodeButton.setOnClickListener(this);
		mOkButton.setOnClickListener(this);

		// Registered here and unregistered in onDestroy. A non-empty code from an incoming SMS is
		// written into the code field, which also fires the text watcher below.
		mShortMsgHelper = new ShortMsgHelper(this,
				"10690000000");
		mShortMsgHelper.register();
		mShortMsgHelper.setOnSmsAuthCodeListener(new ShortMsgHelper.OnSmsAuthCodeListener() {
			@Override
			public void onSms(String authCode) {
				if (!EmptyUtils.isEmpty(authCode)) {
					mAuthCode.setText(authCode);
				}
			}
		});

		//手机号、密码和验证码变化后需要改变按钮状态
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkEditText();
			}
		};
		
		// All three fields share one watcher, so an edit to any of them re-checks the confirm
		// button.
		mUserPhone.addTextChangedListener(watcher);
		mNewPassword.addTextChangedListener(watcher);
		mAuthCode.addTextChangedListener(watcher);
		
		// Disabled at start because every field is empty; checkEditText enables it once all three
		// hold text.
		ViewUtils.enableButton(mOkButton, false);
	}
	
	/**
	 * Checks only that the fields are non-empty; phone format and password length are checked
	 * later, in onClick.
	 */
	private void checkEditText() {
		String phone = mUserPhone.getText().toString();
		String newPsw = mNewPassword.getText().toString();
		String authCode = mAuthCode.getText().toString();
		
		if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(newPsw) || EmptyUtils.isEmpty(authCode)) {
			ViewUtils.enableButton(mOkButton, false);
		} else {
			ViewUtils.enableButton(mOkButton, true);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Statistics tracking is paired with the activity lifecycle: resume here, pause in
		// onPause.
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
		if (mShortMsgHelper != null) {
			mShortMsgHelper.unRigister();
		}
		// Drops queued countdown messages so the handler no longer updates the button after the
		// activity is destroyed.
		mCountDownHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * true disables and greys the button and restarts the countdown; false restores the label,
	 * colour and enabled state and stops any countdown.
	 */
	private void showAuthCodeCountDown(boolean isShow) {
		if (isShow) {
			mGetAuthCodeButton.setEnabled(false);
			mGetAuthCodeButton.setTextColor(getResources().getColor(
					R.color.gray_717171));

			// The counter is reset and old messages removed before the first message is sent, so a
			// second start cannot run two chains of one-second ticks.
			mCurrCountDown = COUNT_DOWN_MAX;
			mCountDownHandler.removeCallbacksAndMessages(null);
			mCountDownHandler.sendEmptyMessage(0);
		} else {
			mGetAuthCodeButton.setText(R.string.get_auth_code);
			mGetAuthCodeButton.setEnabled(true);
			mGetAuthCodeButton.setTextColor(getResources().getColor(
					R.color.blue_2b48d2));
			
			mCountDownHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mGetAuthCodeButton) {
			// 获取验证码
			SystemUtils.showSoftInput(this, mGetAuthCodeButton, false);

			// The new password is validated before a code is requested: it must be 6 to 18
			// characters. For example, a 5-character entry shows the length error and sends
			// nothing.
			String password = mNewPassword.getText().toString();
			String phone = mUserPhone.getText().toString();
			// The failure callback in startAuthCode only shows a toast, so once the countdown
			// starts it keeps running even if the request fails.
			if (!RallemexUtils.isMobileNumber(phone)) {
				ToastUtils.show(this, R.string.user_phone_error);
			} else if (EmptyUtils.isEmpty(password) || password.length() < 6
					|| password.length() > 18) {
				ToastUtils.show(this, R.string.user_password_lenth_error);
			} else {
				// 开始验证码倒数计时
				showAuthCodeCountDown(true);
				
				// 开始获取验证码
				startAuthCode(phone);
			}
		} else if (v == mOkButton) {
			// 确定
			SystemUtils.showSoftInput(this, v, false);

			String phone = mUserPhone.getText().toString();
			String newPsw = mNewPassword.getText().toString();
			String authCode = mAuthCode.getText().toString();

			if (!RallemexUtils.isMobileNumber(phone)) {
				// 手机号错误
				ToastUtils.show(this, R.string.user_phone_error);
			} else if (EmptyUtils.isEmpty(newPsw) || newPsw.length() < 6
					|| newPsw.length() > 18) {
				// 密码错误
				ToastUtils.show(this, R.string.user_password_lenth_error);
			} else {
				// The code is checked here only for being non-empty.
				if (EmptyUtils.isEmpty(authCode)) {
					// 验证码为空
					ToastUtils.show(this, R.string.user_auth_code_empty);
				} else {
					// 重置密码
					showLoadingView(R.string.please_wait);
					// The loading view shown just above is hidden by the reset failure callback or
					// by the login callbacks.
					startResetPsw(phone, newPsw, authCode);
				}
			}
		}
	}
	
	/**
	 * Sends the code request. Success is only logged; the countdown has already been started by
	 * the caller.
	 */
	private void startAuthCode(String phone) {
		PasswordCodeReq request = new PasswordCodeReq(phone);
		Logger.getLogger().d("PasswordCodeReq:" + request);

		PasswordCode message = new PasswordCode(request,
				new OnGatewayListener<PasswordCodeRsp>() {

					@Override
					public void onStart() {
						Logger.getLogger().d("PasswordCode start");
					}

					@Override
					public void onSuccess(PasswordCodeRsp result) {
						Logger.getLogger().d(
								"PasswordCode success, result:" + result);
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						Logger.getLogger().e(
								"result failure, errorCode:" + errorCode
										+ "  errorMsg:" + errorMsg);

						ToastUtils.show(UserFindPswActivity.this, errorMsg);
					}
				});

		message.commit();
	}
	
	/**
	 * Puts phone, code, new password and type into the request; only the phone number is logged.
	 */
	private void startResetPsw(final String phone, final String newPsw, String authCode) {
		PasswordResetReq request = new PasswordResetReq(phone, authCode, newPsw, mPswType);
		Logger.getLogger().d("PasswordResetReq phone:" + phone);

		PasswordReset message = new PasswordReset(request,
				new OnGatewayListener<PasswordResetRsp>() {

					@Override
					public void onStart() {
						Logger.getLogger().d("PasswordReset start");
					}

					@Override
					public void onSuccess(PasswordResetRsp result) {
						Logger.getLogger().d("PasswordReset success, result:" + result);
						
						// Member resets log in directly with the new password; any other type goes
						// to userCompanyLogin.
						if (mPswType.equals(GatewayEnum.PswType.MEMBER.string())) {
							// 直接登录
							userLogin(true, phone, newPsw);
						} else {
							userCompanyLogin(phone, newPsw);
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						Logger.getLogger().e("PasswordReset failure, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
						hideLoadingView();

						ToastUtils.show(UserFindPswActivity.this, errorMsg);
					}
				});

		message.commit();
	}
	
	/**
	 * With isFinish true, a successful login opens MainActivity on the MYGRADVIN tab, returns
	 * RESULT_OK and closes this screen. This file only calls it with true.
	 */
	private void userLogin(final boolean isFinish, final String number, final String password) {
		UserLoginReq request = new UserLoginReq(number, password, TimeUtils.getCurrentTimeInString(), 
				"mobile phone", GatewayEnum.LoginType.APP);
		UserLogin message = new UserLogin(request, new OnGatewayListener<UserLoginRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("user login start");
			}

			@Override
			public void onSuccess(UserLoginRsp result) {
				Logger.getLogger().d("user login success. result:" + result.toString());
				hideLoadingView();

				// Marks the session as logged in, then saves result.data as the account number
				// together with the new password, then sets the stored user info to null.
				mGradevinManager.setLogin(true);
				saveAccountInfo(result.data, password);
				
				mGradevinManager.setUserInfo(null);
				
				if (isFinish) {
                    Intent intent = new Intent(UserFindPswActivity.this, MainActivity.class);
                    intent.putExtra("main_key", RallemexConst.TitleIndex.MYGRADVIN.value());
                    startActivity(intent);
                    
                    // RESULT_OK lets a caller waiting on UFP_REQUEST, such as UserLoginActivity,
                    // close as well.
                    setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("user login failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				hideLoadingView();

				ToastUtils.show(UserFindPswActivity.this, errorMsg);
			}
		});

		message.commit();
	}
	
	private void saveAccountInfo(String number, String password) {
        // 本地保留账号、密码和手机号
		String phone = mUserPhone.getText().toString();
        // The phone number is read from the input field, not from the login result; both boolean
        // flags are stored as true.
        AccountInfo accountInfo = new AccountInfo(number, password, "", phone, "", "", true, true);
        Logger.getLogger().d("saveAccountInfo:" + phone);
        mGradevinManager.saveAccountInfo(accountInfo);
    }
	
	private void userCompanyLogin(final String number, final String password) {
	}
	
	private void saveBossInfo(StoreLoginRsp result) {
		String account = mUserPhone.getText().toString();
		String password = mNewPassword.getText().toString();
		BossInfo bossInfo = new BossInfo(account, password, account,
				result.storeId, result.storeName, result.storeOverdraw,
				result.loginLastTime, result.userName);
		Logger.getLogger().d("saveBossInfo:" + account);
		mGradevinManager.saveBossInfoToLocal(bossInfo);
	}

}
