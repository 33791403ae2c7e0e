/*
 * Shows a shop owner the store's total sales and their own earnings for a time range picked in the
 * inherited earnings screen. For each range, both figures are fetched with synchronous gateway
 * calls on a worker thread, and the views are then updated on the UI thread. A figure's response
 * is kept only when its amount parses above zero; tapping its row opens a detail screen with that
 * response, and a null response makes the tap do nothing. resetData clears the kept responses
 * before every request, so a tap never shows data from an earlier range.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.commonBean.SalesAmountReq;
import com.rallemex.gateway.commonBean.SalesAmountRsp;
import com.rallemex.gateway.commonBean.WineEariningsReq;
import com.rallemex.gateway.commonBean.WineEariningsRsp;
import com.rallemex.gateway.message.SalesAmount;
import com.rallemex.gateway.message.WineEarinings;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.BossInfo;

/**
 * 老板看到的收益页面
 * 
 */
public class BossEaringsActivity extends BaseEarningsActivity {

	/**
	 * 店名
	 */
	private TextView mStoreNameText;
	/**
	 * 店负责人
	 */
	private TextView mStorePrincipalText;
	
	/**
	 * 总销售额
	 */
	private TextView mTotalSellText;
	/**
	 * 我的收益
	 */
	private TextView mMyEarningsText;
	
	/**
	 * 总销售额 - 全部为0的话，没有点击事件
	 */
	private RelativeLayout mTotalSellRelative;
	/**
	 * 我的收益   - 全部为0的话，没有点击事件
	 */
	private RelativeLayout mMyEarningsRelative;
	
	/**
	 * 销售额的数据
	 */
	private SalesAmountRsp mSalesAmountRsp;
	/**
	 * 我的收益 的数据
	 */
	private WineEariningsRsp mWineEariningsRsp;

	@Override
	public void createView() {
		setContentView(R.layout.activity_boss_earnings);
	}

	@Override
	public String createTitle() {
		return getString(R.string.boss_earnings);
	}

	@Override
	public void earningsTimeClick(final String beginTime, final String endTime) {
		// Shows the dialog and clears the previous results before the worker thread starts; the UI
		// callback dismisses the dialog.
		mLoadingDialog.show();
		resetData();
		
		// The boss info is read on the UI thread and captured as final for the worker thread.
		final BossInfo info = mGManager.loadBossInfoFromLocal();
		
		//开线程
		new Thread(){
			@Override
			public void run() {
				SalesAmountReq saRequest = new SalesAmountReq(info.getStoreId(), beginTime, endTime);
				WineEariningsReq weRequest = new WineEariningsReq(info.getStoreId(), beginTime, endTime);
				
				Logger.getLogger().d("SalesAmountReq:" + saRequest);
				Logger.getLogger().d("WineEariningsReq:" + weRequest);
				
				final SalesAmount saMessage = new SalesAmount(saRequest, GatewayEnum.CallType.SYNC_CALL, null);
				final WineEarinings weMessage = new WineEarinings(weRequest, GatewayEnum.CallType.SYNC_CALL, null);
				// Both calls are synchronous and run one after the other on this thread, so their
				// responses can be read right after commit.
				saMessage.commit();
				weMessage.commit();
				
				final SalesAmountRsp saResponse = saMessage.getResponse();
				final WineEariningsRsp weResponse = weMessage.getResponse();
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Earnings are checked only when the sales call succeeds. If sales fails,
						// one error dialog is shown and the earnings reply is ignored even if it
						// succeeded.
						mLoadingDialog.dismiss();
						
						//总销售额
						if(MessageResult.isSuccess(saResponse.code)){
							mTotalSellText.setText(saResponse.amount);
							// Sales text is shown as received, but its response is kept only when
							// the parsed amount is positive; "0" leaves mSalesAmountRsp null, so
							// the row does nothing when tapped.
							int saAmount = ParseUtil.parseInt(saResponse.amount);
							if(saAmount > 0){
								mSalesAmountRsp = saResponse;
							}
							
							//我的收益
							if(MessageResult.isSuccess(weResponse.code)){
								// Earnings text goes through parseInt and RallemexUtils.parseYuan,
								// unlike the sales amount, which is shown as received.
								mMyEarningsText.setText(RallemexUtils.parseYuan(ParseUtil.parseInt(weResponse.allSprofit)));
								int weAmount = ParseUtil.parseInt(weResponse.allSprofit);
								// Same rule as for sales: an allSprofit of "0" leaves
								// mWineEariningsRsp null, which disables the earnings row.
								if(weAmount > 0){
									mWineEariningsRsp = weResponse;
								}
							}else {
								// 10000: 参数错误
								if(weResponse.code == 10000){
									// Code 10000 shows the local description from MessageResult;
									// any other failure code shows the server's message.
									DialogUtils.showErrorDialog(BossEaringsActivity.this, MessageResult.getDescribe(weResponse.code));
								}else {
									DialogUtils.showErrorDialog(BossEaringsActivity.this, weResponse.message);
								}
							}
							
						}else {
							// 10000: 参数错误
							if(saResponse.code == 10000){
								DialogUtils.showErrorDialog(BossEaringsActivity.this, MessageResult.getDescribe(saResponse.code));
							}else {
								DialogUtils.showErrorDialog(BossEaringsActivity.this, saResponse.message);
							}
						}
						
					}
					
				});
			}
		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mStoreNameText = (TextView) findViewById(R.id.textView_store_name);
		mStorePrincipalText = (TextView) findViewById(R.id.textView_store_principal);
		mTotalSellText = (TextView) findViewById(R.id.textView_total_sell);
		mMyEarningsText = (TextView) findViewById(R.id.textView_my_earnings);
		mTotalSellRelative = (RelativeLayout) findViewById(R.id.relative_total_sell);
		mMyEarningsRelative = (RelativeLayout) findViewById(R.id.relative_my_earnings);
		
		BossInfo bossInfo = mGManager.loadBossInfoFromLocal();
		// Store name and principal come from the locally stored boss info and are set once, not on
		// each range change.
		mStoreNameText.setText(getString(R.string.boss_sell_store_name_format, bossInfo.getStoreName()));
		mStorePrincipalText.setText(getString(R.string.boss_sell_store_principa_format, bossInfo.getUserName()));
		
		//有数据时才跳转详情
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both rows and checks which view was tapped; each detail
				// screen gets the current range button's value and the kept response.
				if(v == mTotalSellRelative){
					if(mSalesAmountRsp != null){
						Intent intent = new Intent(BossEaringsActivity.this, TotalSellActivity.class);
						intent.putExtra("button_type_key", mCurrButtonType.value());
						intent.putExtra("total_sell_key", mSalesAmountRsp);
						startActivity(intent);
					}
				}else if(v == mMyEarningsRelative){
					if(mWineEariningsRsp != null){
						Intent intent = new Intent(BossEaringsActivity.this, MyEarningsActivity.class);
						intent.putExtra("button_type_key", mCurrButtonType.value());
						intent.putExtra("my_earnings_key", mWineEariningsRsp);
						startActivity(intent);
					}
				}
			}
		};
		
		mTotalSellRelative.setOnClickListener(listener);
		mMyEarningsRelative.setOnClickListener(listener);
		//主动调用一下
		mClickListener.onClick(mNearWeekButton);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes this screen when request 100 returns RESULT_OK.
		if(requestCode == 100 && resultCode == RESULT_OK){
			finish();
		}
	}
	
	
	private void resetData(){
		// Runs before each query so a failed or zero result can't leave the previous range's
		// responses clickable.
		mSalesAmountRsp = null;
		mWineEariningsRsp = null;
		mTotalSellText.setText("0");
		mMyEarningsText.setText("0");
	}
}
