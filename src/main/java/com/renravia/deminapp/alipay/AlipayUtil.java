/*
 * Runs an Alipay PayTask for an order string on a background thread and handles the result on the
 * thread that owns mHandler. payAuto starts the worker, which posts the raw result string as an
 * RQF_PAY message. The handler wraps it in Result and closes any progress dialog. On status "9000"
 * it clears the manager's user info and opens MainActivity on the MYGRADVIN tab. Otherwise it
 * shows an error dialog whose OK button finishes the activity.
 */
package com.renravia.deminapp.alipay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.common.util.Logger;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.activity.BaseActivity;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.dialog.CommonDialog;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.manager.ManagerFactory;

public final class AlipayUtil {

	public static final String TAG = "AlipayUtil";
	
	/**
	 * The message code the worker thread uses to deliver the pay result to mHandler.
	 */
	private static final int RQF_PAY = 1;

	private ProgressDialog mProgressDialog;
	private BaseActivity mActivity;

	public AlipayUtil(BaseActivity activity) {
		mActivity = activity;
	}

	public void payAuto(String orderinfo) {
		startAlipayClient(orderinfo);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so the
	 * instance must be created on a thread with a Looper. The dialogs and startActivity calls in
	 * handleMessage then run on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String strRet = (String) msg.obj;
			Result resultObj = new Result(strRet);

			switch (msg.what) {
			case RQF_PAY:
				closeProgressDialog();
				String resultStatus = resultObj.getCode();
				Logger.getLogger().d(resultObj.getCode());
				if(msg.obj == null){
					DialogUtils.showErrorDialog(mActivity,
							resultObj.getResult(),
							new CommonDialog.OnOkClickListener() {

								@Override
								public void onClick() {
									mActivity.finish();
								}
							});
				}
				else if (resultStatus.equals("9000")) {
					ManagerFactory.getInstance().getMyGradevinManager().setUserInfo(null);
					Intent intent = new Intent(mActivity, MainActivity.class);
					intent.putExtra("main_key",
							RallemexConst.TitleIndex.MYGRADVIN.value());
					mActivity.startActivity(intent);
				} else {
					DialogUtils.showErrorDialog(mActivity,
							resultObj.getResult(),
							new CommonDialog.OnOkClickListener() {

								@Override
								public void onClick() {
									mActivity.finish();
								}
							});
				}
				break;
			default:
				break;
			}
		};
	};

	private void closeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * 
	 * startAlipayClient：在后台线程调用支付宝支付，结果交给 mHandler 处理. <br/>
	 * 
	 */
	private void startAlipayClient(final String orderinfo) {
		// The try covers only creating and starting the thread; exceptions thrown inside run() are
		// not caught here.
		try {

			Thread con = new Thread() {

				public void run() {

					// PayTask.pay blocks until the payment flow returns, which is why it runs on a
					// separate thread rather than the caller's.
					PayTask mPayTask = new PayTask(mActivity);

					String result = mPayTask.pay(orderinfo);
					Log.i(TAG, "result = " + result);

					Message msg = new Message();
					msg.what = RQF_PAY;
					msg.obj = result;
					mHandler.sendMessage(msg);

				}
			};
			con.start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
