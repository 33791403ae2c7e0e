/*
 * Shows a store's earnings as a line chart over a chosen time range. onCreate reads the selected
 * button index and a first earnings response from the intent, loads the boss info, highlights the
 * matching range button, then draws the chart from that response. A later earningsTimeClick sends
 * a new request for the store, and on success refreshChart replaces the held response and redraws.
 * The held response is shared state: setData reads its data list and its allSprofit total for the
 * legend label, so it must be assigned before setData runs.
 */
package com.renravia.deminapp.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.WineEariningsReq;
import com.rallemex.gateway.commonBean.WineEariningsRsp;
import com.rallemex.gateway.commonBean.WineEarningsEntity;
import com.rallemex.gateway.message.WineEarinings;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.BossInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;
import java.util.List;

public class MyEarningsActivity extends BaseEarningsActivity {

	private BossInfo 				mBossInfo;
	private LineChart 				mChart;
	/**
	 * Index of the time-range button to highlight, matched against ButtonType values in
	 * initButtonSelect.
	 */
	private int 					mButtonIndex;
	/**
	 * Latest earnings response; both initChart and refreshChart draw from it, and setData reads
	 * its total.
	 */
	private WineEariningsRsp		mWineEariningsRsp;
	
	@Override
	public void createView() {	
		setContentView(R.layout.activity_my_earnings);
	}

	@Override
	public String createTitle() {
		return getString(R.string.my_earnings);
	}

	@Override
	public void earningsTimeClick(String beginTime, String endTime) {
		// Builds the request for this store over the given range; mBossInfo must already be loaded
		// by onCreate.
		WineEariningsReq req=new WineEariningsReq(mBossInfo.getStoreId(),beginTime, endTime);
		Logger.getLogger().d("WineEariningsReq:"+req);
		
		WineEarinings messge=new WineEarinings(req, new OnGatewayListener<WineEariningsRsp>() {
			
			@Override
			public void onSuccess(WineEariningsRsp result) {
				Logger.getLogger().d("WineEarinings success, result:"+result);
				mLoadingDialog.dismiss();
				refreshChart(result);
			}
			
			@Override
			public void onStart() {
				Logger.getLogger().d("WineEarinings start.");
				// The loading dialog stays up from onStart until onSuccess or onFailure dismisses
				// it.
				mLoadingDialog.show();
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("WineEarinings failed, errorCode:"+errorCode+"  errorMsg:"+errorMsg);
				mLoadingDialog.dismiss();
				// On failure the chart keeps its previous data and the message is shown in an
				// error dialog.
				DialogUtils.showErrorDialog(MyEarningsActivity.this, errorMsg);
			}
		});
		messge.commit();
	}

	protected void refreshChart(WineEariningsRsp result) {
		// Assigned before setData because setData reads allSprofit from this field rather than
		// from its argument.
		mWineEariningsRsp=result;
		setData(mWineEariningsRsp.data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Falls back to the NEAR_WEEK value when the intent has no button index.
		mButtonIndex=getIntent().getIntExtra("button_type_key", BaseEarningsActivity.ButtonType.NEAR_WEEK.value());
		// initChart dereferences this response, so the intent must carry the "my_earnings_key"
		// extra.
		mWineEariningsRsp =(WineEariningsRsp) getIntent().getSerializableExtra("my_earnings_key");
		mBossInfo=mGManager.loadBossInfoFromLocal();
		initButtonSelect();
		initChart();
	}
	
	/**
	 * An index that matches none of the five ButtonType values leaves every button unswitched.
	 */
	private void initButtonSelect() {
		if(mButtonIndex==ButtonType.TODAY.value()){
			switchButton(ButtonType.TODAY);
		}else if(mButtonIndex==ButtonType.YESTERDAY.value()){
			switchButton(ButtonType.YESTERDAY);
		}else if(mButtonIndex==ButtonType.LAST_WEEK_TODAY.value()){
			switchButton(ButtonType.LAST_WEEK_TODAY);
		}else if(mButtonIndex==ButtonType.NEAR_WEEK.value()){
			switchButton(ButtonType.NEAR_WEEK);
		}else if(mButtonIndex==ButtonType.NEAR_MONTH.value()){
			switchButton(ButtonType.NEAR_MONTH);
		}
	}

	private void initChart() {
		mChart=(LineChart) findViewById(R.id.chart_my_earnings);
		
		mChart.setStartAtZero(false);// Y轴不从0开始
		mChart.setDrawYValues(true);// 设置是否显示表格上的值
		mChart.setDrawBorder(false);// 是否在折线图上添加边框
		// Y轴上的单位
		mChart.setUnit(getString(R.string.yuan_unit));
		mChart.setDrawUnitsInChart(false);
		mChart.setDescription("");
		mChart.setNoDataTextDescription("You need to provide data for the chart.");
		// 是否显示Y轴上的刻度
		mChart.setDrawVerticalGrid(true);
		// 是否显示X轴上的刻度
		mChart.setDrawHorizontalGrid(true);
		// 设置背景
		mChart.setDrawGridBackground(false);
		// 设置网格
		mChart.setGridColor(0x70FFFFFF);
		// 网格线宽
		mChart.setGridWidth(1.25f);
		// 触摸高亮
		mChart.setHighlightEnabled(true);
		// 启用/禁用整个图表的触摸
		mChart.setTouchEnabled(true);
		// 启用/禁用点击并将两个轴拖动都到屏幕边缘
		mChart.setDragScaleEnabled(true);
		// 设置双指互动动画
		mChart.setPinchZoom(false);
		// 背景颜色
		mChart.setBackgroundColor(Color.rgb(250, 104, 104));
		// 向值添加自定义格式化程序
		mChart.setValueFormatter(new MyValueFormatter());
		mChart.setValueTypeface(Typeface.DEFAULT_BOLD);// 设置线条上点上的文字的粗体
		mChart.setValueTextSize(10f);// 设置线条上点上的文字的大小
		
		// Data is set before the legend is styled, since the legend label comes from the data set.
		setData(mWineEariningsRsp.data);
		
		Legend l = mChart.getLegend();
		// 设置显示类型LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
		l.setForm(Legend.LegendForm.LINE); 
		// 字体
		l.setTypeface(Typeface.DEFAULT_BOLD);
		l.setFormSize(6f); // 大小
		l.setTextColor(Color.WHITE); // 颜色
		
		// 获取Y轴
		YLabels y = mChart.getYLabels();
		y.setSeparateThousands(false);
		y.setDrawUnitsInYLabel(true);
		// Y轴字的颜色
		y.setTextColor(Color.WHITE);
		// 设置Y轴刻度数量
		y.setLabelCount(4);
		
		// 获取x轴
		XLabels x = mChart.getXLabels();
		// X轴字的颜色
		x.setTextColor(Color.WHITE);
	}
    
    private void setData(List<WineEarningsEntity> list) {
		// A null list becomes an empty one, so the chart is still given an empty data set.
		if(list==null){
			list=new ArrayList<WineEarningsEntity>();
		}
		
	    ArrayList<Entry>	yVals=new ArrayList<Entry>();
	    ArrayList<String> 	xVals=new ArrayList<String>();

		// Point i pairs its X label with xVals[i]; for three entities the entries get X indexes 0,
		// 1 and 2 in list order.
		for(int i=0;i<list.size();i++){
			WineEarningsEntity entity=list.get(i);
			xVals.add(RallemexUtils.cutYearByDate(entity.profitDate));
			// The profit string is parsed to an int, then converted to the float value plotted on
			// the Y axis.
			yVals.add(new Entry(RallemexUtils.parseYuanToFloat(ParseUtil.parseInt(entity.profitValue)), i));
		}
		
		//设置Y数据集合  并显示在图例（Legend）中
		LineDataSet set=new LineDataSet(yVals,getString(R.string.my_earnings_title_format,mBossInfo.getStoreName(),RallemexUtils.parseYuan(ParseUtil.parseInt(mWineEariningsRsp.allSprofit))));
		set.setLineWidth(1.75f); // 线宽
		set.setCircleSize(3f);// 显示的圆形大小
		set.setColor(Color.WHITE);
		set.setCircleColor(Color.WHITE);
		
		ArrayList<LineDataSet> dataSets=new ArrayList<LineDataSet>();
		dataSets.add(set);
		
		LineData data = new LineData(xVals, dataSets);
		
		// 设置数据
		mChart.setData(data);
		
		// Replays the line drawing from left to right over 2500 ms each time data is set.
		mChart.animateX(2500);
	}
    
    /**
	 * 自定义文本格式化程序
	 */
	private class MyValueFormatter implements ValueFormatter {
		
		@Override
		public String getFormattedValue(float value) {
			return RallemexUtils.parseYuanAgile(value);
		}
	}
}
