/*
 * Shows a store's total sales for a period as a pie chart, one slice per brand, with the store
 * name and overall amount in the centre. onCreate reads the selected period button and an initial
 * SalesAmountRsp from the intent, loads the store from mGManager, marks the button and draws the
 * chart from that response. earningsTimeClick requests sales for the store between the given begin
 * and end times, and refreshChart replaces mSalesAmountRsp and redraws. setData reads
 * mSalesAmountRsp.amount for each slice's share, so the field must be set before it runs.
 */
package com.renravia.deminapp.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.SalesAmountEntity;
import com.rallemex.gateway.commonBean.SalesAmountReq;
import com.rallemex.gateway.commonBean.SalesAmountRsp;
import com.rallemex.gateway.message.SalesAmount;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.BossInfo;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Legend;

import java.util.ArrayList;
import java.util.List;

/**
 * 总销售额
 *
 */
public class TotalSellActivity extends BaseEarningsActivity {

	/** 图表控件 */
	private PieChart mChart;
	
	/** 选择了哪个按钮 */
	private int mButtonIndex;
	
	/** 门店数据 */
	private BossInfo mBossInfo;
	
	/** 总销售额 */
	private SalesAmountRsp mSalesAmountRsp;
	
	@Override
	public void createView() {
		setContentView(R.layout.activity_total_sell);
	}

	@Override
	//title
	public String createTitle() {
		return getString(R.string.total_sell);
	}

	@Override
	public void earningsTimeClick(String beginTime, String endTime) {
		// Shows mLoadingDialog in onStart and dismisses it in both outcomes; a failure shows an
		// error dialog and leaves the previous chart in place.
		SalesAmountReq req = new SalesAmountReq(mBossInfo.getStoreId(), beginTime, endTime);
		Logger.getLogger().d("SalesAmountReq:" + req);
		SalesAmount saMsg = new SalesAmount(req, new OnGatewayListener<SalesAmountRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("SalesAmount start.");
				mLoadingDialog.show();
			}

			@Override
			public void onSuccess(SalesAmountRsp result) {
				Logger.getLogger().d("SalesAmount success, result:" + result);
				mLoadingDialog.dismiss();
				refreshChart(result);
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("SalesAmount failed, errorCode:" + errorCode +
						"  errorMsg:" + errorMsg);
				mLoadingDialog.dismiss();
				DialogUtils.showErrorDialog(TotalSellActivity.this, errorMsg);
			}
		});
		saMsg.commit();
		
	}

	protected void refreshChart(SalesAmountRsp result) {
		// Stored before setData because setData computes each brand's share against
		// mSalesAmountRsp.amount.
		mSalesAmountRsp = result;
		mChart.setCenterText(getString(R.string.total_sell_title_format,
				mBossInfo.getStoreName(), mSalesAmountRsp.amount));
		setData(mSalesAmountRsp.data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Defaults to the near-week button when the intent carries no index.
		mButtonIndex = getIntent().getIntExtra("button_type_key",
				ButtonType.NEAR_WEEK.value());
		
		// Must be present, since initChart reads its amount and data directly.
		mSalesAmountRsp = (SalesAmountRsp)getIntent().getSerializableExtra(
				"total_sell_key");
		
		// 获取账户信息
		mBossInfo = mGManager.loadBossInfoFromLocal();
		
		initButtonSelect();
		
		// Runs after mBossInfo and mSalesAmountRsp are set, since the centre text and slices read
		// both.
		initChart();
	}

	/**
	 * 根据哪个按钮被选中了，初始化相应的选中状态
	 */
	private void initButtonSelect() {
		// Maps the stored int back to its ButtonType; a value matching none of the five leaves no
		// button switched.
		if (mButtonIndex == ButtonType.TODAY.value()) {
			switchButton(ButtonType.TODAY);
		} else if (mButtonIndex == ButtonType.YESTERDAY.value()) {
			switchButton(ButtonType.YESTERDAY);
		} else if (mButtonIndex == ButtonType.LAST_WEEK_TODAY.value()) {
			switchButton(ButtonType.LAST_WEEK_TODAY);
		} else if (mButtonIndex == ButtonType.NEAR_WEEK.value()) {
			switchButton(ButtonType.NEAR_WEEK);
		} else if (mButtonIndex == ButtonType.NEAR_MONTH.value()) {
			switchButton(ButtonType.NEAR_MONTH);
		}
	}
	
	/**
	 * 初始化图表
	 */
	private void initChart() {
		// get the chart
		mChart = (PieChart) findViewById(R.id.chart_total_sell);

		mChart.setUnit("ml");
		mChart.setDrawUnitsInChart(true);

		mChart.setHoleColor(Color.rgb(235, 235, 235));
		mChart.setHoleRadius(40f);
		mChart.setTransparentCircleRadius(40f);

		mChart.setDescription("");
		mChart.setDrawYValues(true);
		mChart.setDrawCenterText(true);
		mChart.setDrawHoleEnabled(true);
		mChart.setRotationAngle(0);
		mChart.setDrawXValues(true);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		// 设置是否使用百分比
		mChart.setUsePercentValues(false);
		mChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

		mChart.setCenterTextSize(14F);

		// 中心文字：门店名与总销售量
		mChart.setCenterText(getString(R.string.total_sell_title_format,
				mBossInfo.getStoreName(), mSalesAmountRsp.amount));
		setData(mSalesAmountRsp.data);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(0f);
		l.setYEntrySpace(5f);

	}

	private void setData(List<SalesAmountEntity> list) {
		// A null list draws an empty chart instead of failing.
		if (list == null) {
			list = new ArrayList<SalesAmountEntity>();
		}
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();

		// Each brand gives label i with its share of the total and an entry at index i valued at
		// its amount; e.g. amount "300" of total "1200" puts parsePercent(300, 1200) in the label
		// and 300 as the slice. The share uses parseInt while the slice uses parseFloat.
		for (int i = 0; i < list.size(); i++) {
			SalesAmountEntity app = list.get(i);
			
			// 品牌名 百分比
			xVals.add(getString(R.string.total_sell_percent_format,
					app.brandName, RallemexUtils.parsePercent(
							ParseUtil.parseInt(app.amount), ParseUtil.parseInt(mSalesAmountRsp.amount))));
			yVals.add(new Entry(ParseUtil.parseFloat(app.amount), i));
		}

		PieDataSet dataSet = new PieDataSet(yVals, "");
		dataSet.setSliceSpace(5f);

		// add a lot of colors
		dataSet.setColors(ColorTemplate.TOTAL_COLORS);

		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);
		
		// undo all highlights
		mChart.highlightValues(null);
		// Redraws and then animates both axes over 1500 ms on every data update, including the
		// first draw from initChart.
		mChart.invalidate();
		
		mChart.animateXY(1500, 1500);
	}
}
