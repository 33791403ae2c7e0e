/*
 * Runs the launch screen: on first launch it opens the welcome screen, otherwise it shows the app
 * version and tries to log in again with the stored account. A successful login runs a chain of
 * callbacks: save the account, query the user's details, load the first page of private gradevin
 * data, then start a red-pack query. Each outcome of the chain, success or failure, ends by
 * posting handler message 1 with a delay, and that message opens the main screen. Back and HOME
 * presses remove a pending message 1, and onResume posts it again if HOME removed it.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.PackageUtils;
import com.common.util.PreferencesUtils;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.gradevinBean.GradevinPrivateReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateRsp;
import com.rallemex.gateway.message.GradevinPrivateQuery;
import com.rallemex.gateway.message.QueryRedPack;
import com.rallemex.gateway.message.UserInfo;
import com.rallemex.gateway.message.UserLogin;
import com.rallemex.gateway.queryBean.QueryRedPackReq;
import com.rallemex.gateway.queryBean.QueryRedPackRsp;
import com.rallemex.gateway.userBean.UserInfoReq;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.renravia.deminapp.Application;
import com.renravia.deminapp.R;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.receiver.SystemKeyReceiver;

/**
 * 引导页面
 * 
 */
public class BootActivity extends BaseActivity implements SystemKeyReceiver.ISystemKeyObserver {

	/**
	 * 展示版本号
	 */
	private TextView mVersionNameText;

	/**
	 * 数据管理类
	 */
	private IDataManager<GradevinInfoEntity> mManager;
	/**
	 * 用户管理类
	 */
	private IGradevinManager mGManager;

	/**
	 * Red-pack manager whose page count and entity list are advanced and filled by
	 * startQueryRedPack.
	 */
	private AbsRedPackManager mRPManager;

	/**
	 * Set when a HOME press removed a pending jump, so that onResume can post it again.
	 */
	private boolean mJumpCancelled = false;

	/**
	 * 处理消息
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the only message this screen uses, and every delayed jump to the main
			// screen is sent as message 1.
			switch (msg.what) {
			case 1: // gotoMainActivity
				// A jump can be posted from several callbacks, so this check keeps a message that
				// arrives after finish() from opening the main screen a second time.
				if (!isFinishing()) {
					Logger.getLogger().d("finish");
					gotoMainActivity();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 关闭右侧的提示框
		mIsCheckRightHintPopup = false;
		// The login chain below reads these three managers and writes to them.
		mGManager = ManagerFactory.getInstance().getMyGradevinManager();
		mManager = ManagerFactory.getInstance().getPrivateGradevinManager();
		mRPManager = ManagerFactory.getInstance().getRedPackManager();
		// 判断是否是首次启动
		if (PreferencesUtils.getBoolean(this, "first_key", true)) {
			// getBoolean defaults to true, so a missing "first_key" counts as a first launch; this
			// branch skips setContentView, the receiver attach and the login check.
			gotoWelcomActivity();
		} else {
			setContentView(R.layout.activity_boot);
			mVersionNameText = (TextView) findViewById(R.id.textView_version_name);
			mVersionNameText.setText(PackageUtils.getAppVersionName(this));
			// Registers for onSystemKeyDown so a HOME press can cancel the pending jump; onDestroy
			// detaches it.
			Application.getInstance().getSystemKeyReceiver().attach(this);
			// 检查登录
			checkLogin();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度统计模块
		StatService.onResume(this);
		// The jump is posted again with no delay, so whatever delay was left when HOME removed it
		// is not restored.
		if (mJumpCancelled) {
			mJumpCancelled = false;
			mHandler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计模块
		StatService.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Without this, a jump posted before Back would still open the main screen after the user
		// left.
		mHandler.removeMessages(1);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		Application.getInstance().getSystemKeyReceiver().dettach(this);
		mHandler.removeMessages(1);
		super.onDestroy();
	}

	/**
	 * 启动主界面
	 */
	private void gotoMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing keeps Back on the main screen from returning to this launch screen.
		finish();
	}

	/**
	 * 启动欢迎界面
	 */
	private void gotoWelcomActivity() {
		startActivity(new Intent(this, WelcomeActivity.class), false);
		finish(false);
	}

	/**
	 * 系统按“HOME”键
	 */
	@Override
	public void onSystemKeyDown(int key) {
		// Key 1 is HOME. Cancelling here stops the main screen from being pushed while the app is
		// in the background. A removed jump is posted again when this screen resumes.
		if (key == 1) { // HOME
			// The flag is set only if a jump was actually pending; if a request is still running,
			// its own callback posts the jump later.
			if (mHandler.hasMessages(1)) {
				mJumpCancelled = true;
			}
			mHandler.removeMessages(1);
			Logger.getLogger().d("onSystemKeyDown home");
		}
	}

	/**
	 * 检查登录信息
	 */
	private void checkLogin() {
		// 有登录信息则自动登录一次，否则5秒后进入主界面
		AccountInfo info = mGManager.loadAccountInfo();
		// With no stored account the screen waits 5000 ms and then jumps; otherwise it jumps only
		// when the login chain reaches an end.
		if (info != null) {
			userLogin(info.getAccount(), info.getPassword());
		} else {
			mHandler.sendEmptyMessageDelayed(1, 5000);
		}
	}

	/**
	 * 请求登录
	 * 
	 * @param number
	 *            账号
	 * @param password
	 *            密码
	 */
	private void userLogin(String number, String password) {
		// The login uses the stored account and password, the current time as a string, and the
		// APP login type.
		UserLoginReq ullReq = new UserLoginReq(number, password, TimeUtils.getCurrentTimeInString(), "mobile phone",
				GatewayEnum.LoginType.APP);
		UserLogin userLogin = new UserLogin(ullReq, new OnGatewayListener<UserLoginRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("login start");
			}

			@Override
			public void onSuccess(UserLoginRsp response) {
				Logger.getLogger().d("login success:" + response.toString());
				// On success the order is: mark logged in, save the account id from response.data,
				// then query the user's details with that id.
				mGManager.setLogin(true);
				// 保存用户信息
				saveAccountInfo(response);
				// 查询用户信息
				userInfoQuery(response.data);
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("login failed errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				// A failed login still reaches the main screen after 5000 ms; the stored account
				// is not cleared on this path.
				ToastUtils.show(BootActivity.this, errorMsg);
				//5秒后消失
				mHandler.sendEmptyMessageDelayed(1, 5000);
			}
		});
		userLogin.commit();
	}

	/**
	 * 查询用户信息
	 * 
	 * @param buyerUserId
	 */
	private void userInfoQuery(String buyerUserId) {
		UserInfoReq uiReq = new UserInfoReq(buyerUserId);
		Logger.getLogger().d("request:" + uiReq);
		UserInfo userInfo = new UserInfo(uiReq, new OnGatewayListener<UserInfoRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("userInfoQuery start");
			}

			@Override
			public void onSuccess(UserInfoRsp response) {
				Logger.getLogger().d("userInfoQuery success. result:" + response.toString());
				mGManager.setUserInfo(response);
				// This reload returns the record that saveAccountInfo wrote during login, and the
				// response fields are merged into it before saving.
				AccountInfo info = mGManager.loadAccountInfo();
				info.setAccount(response.buyerUserId);
				info.setAddr(response.lastLoginAddr);
				info.setName(response.userName);
				info.setPhone(response.userPhone);
				mGManager.saveAccountInfo(info);
				startLoadingData();
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().d("userInfoQuery failure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				// Clearing the stored account means the next launch takes the no-account path,
				// with no login attempt and a 5000 ms wait.
				mGManager.clearAccountInfo();
				ToastUtils.show(BootActivity.this, errorMsg);
				//3秒钟消失
				mHandler.sendEmptyMessageDelayed(1, 3000);
			}
		});
		userInfo.commit();
	}

	/**
	 * 开始第一次加载
	 */
	private void startLoadingData() {
		AccountInfo accountInfo = mGManager.loadAccountInfo();
		// Guard for a missing account record; this path posts no jump.
		if (accountInfo == null) {
			Logger.getLogger().e("startLoadingData failed. accountInfo=" + accountInfo);
		} else {
			// Asks for the page the manager will load next (getPageCount) at its page size; the
			// last two arguments are sent empty.
			GradevinPrivateReq gLoadReq = new GradevinPrivateReq(accountInfo.getAccount(), mManager.getPageCount(),
					mManager.getPageSize(), "", "");
			Logger.getLogger().d("GradevinPrivateReq:" + gLoadReq.toString());
			GradevinPrivateQuery gQuery = new GradevinPrivateQuery(gLoadReq, new OnGatewayListener<GradevinPrivateRsp>() {

				@Override
				public void onStart() {
					Logger.getLogger().d("GradevinPrivateQuery start");
				}

				@Override
				public void onSuccess(GradevinPrivateRsp response) {
					Logger.getLogger().d("GradevinPrivateQuery onSuccess result:" + response.toString());
					if (!EmptyUtils.isEmpty(response.data)) {
						// The page count moves forward only when rows arrive. A short page marks
						// the end: with a page size of 10, a reply of 7 rows appends them and sets
						// load-finished, while a reply of 10 leaves more to load. An empty reply
						// marks the end without changing the count.
						mManager.incrementPageCount();
						mManager.getAllEntity().addAll(response.data);
						if (response.data.size() != mManager.getPageSize()) {
							mManager.setLoadFishish(true);
						}
					} else {
						mManager.setLoadFishish(true);
					}
					// The red-pack query is started but not awaited, so the 1000 ms jump can fire
					// before its reply arrives.
					startQueryRedPack();
					//1秒后进入主界面
					mHandler.sendEmptyMessageDelayed(1, 1000);
				}

				@Override
				public void onFailure(int errorCode, String errorMsg) {
					Logger.getLogger().d("GradevinPrivateQuery onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
					ToastUtils.show(BootActivity.this, errorMsg);
					//同上，进入主界面
					mHandler.sendEmptyMessageDelayed(1, 1000);
				}
			});
			gQuery.commit();
		}
	}

	/**
	 * 查询用户的红包信息
	 */
	private void startQueryRedPack() {
		// Reached only after a successful login has saved an account record, so this record is
		// expected to be present.
		AccountInfo info = mGManager.loadAccountInfo();
		QueryRedPackReq qrpReq = new QueryRedPackReq(info.getAccount(), "", mRPManager.getPageCount(),
				mRPManager.getPageSize());
		Logger.getLogger().d("QueryRedPackReq:" + qrpReq);
		QueryRedPack qPack = new QueryRedPack(qrpReq, new OnGatewayListener<QueryRedPackRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("QueryRedPack start");
			}

			@Override
			public void onSuccess(QueryRedPackRsp response) {
				Logger.getLogger().d("QueryRedPack success, result:" + response);
				// Unlike the gradevin load, this success path never sets a load-finished flag, and
				// an empty reply changes nothing.
				if (!EmptyUtils.isEmpty(response.data)) {
					mRPManager.incrementPageCount();
					mRPManager.getAllEntity().addAll(response.data);
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("QueryRedPack failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
			}
		});
		qPack.commit();
	}

	/**
	 * 保存必要的用户信息
	 * 
	 * @param response
	 */
	private void saveAccountInfo(UserLoginRsp response) {
		AccountInfo localInfo = mGManager.loadAccountInfo();
		String account = response.data;
		// The new record takes the account id from the login reply and keeps the locally stored
		// phone and password; the remaining string fields are left empty.
		String phone = localInfo.getPhone();
		String password = localInfo.getPassword();
		AccountInfo uploadInfo = new AccountInfo(account, password,"" , phone, "", "", true, true);
		Logger.getLogger().d("saveAccountInfo:" + uploadInfo);
		mGManager.saveAccountInfo(uploadInfo);
	}

}
