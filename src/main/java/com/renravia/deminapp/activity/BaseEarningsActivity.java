/*
 * Abstract screen showing earnings for one of five time ranges, each chosen by a button. onCreate
 * calls createView first, so the subclass layout must already hold the five button IDs when
 * initButton looks them up, and the title comes from createTitle. One shared click listener turns
 * the pressed button into begin and end time strings. It then highlights that button through
 * switchButton and passes the range to earningsTimeClick.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.text.SimpleDateFormat;

/**
 * 本钱所得
 */
public abstract class BaseEarningsActivity extends BaseActivity {
	public static final String TOTAL_SELL_KEY = "total_sell_key";
	public static final String MY_EARNINGS_KEY = "my_earnings_key";
	public static final String BUTTON_TYPE_KEY = "button_type_key";
	
	protected LoadingDialog mLoadingDialog;
	protected IGradevinManager mGManager;
	/**
	 * Defaults to NEAR_WEEK, but onCreate does not call switchButton, so the layout sets the
	 * initial backgrounds until the first click.
	 */
	protected ButtonType mCurrButtonType = ButtonType.NEAR_WEEK;
	protected View.OnClickListener mClickListener;	
	
	protected Button mTodayButton;
	protected Button mYesterdayButton;
	protected Button mLastWeekTodayButton;
	protected Button mNearWeekButton;
	protected Button mNearMonthButton;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        mLoadingDialog = new LoadingDialog(this);

        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(createTitle());
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        initButton();
    }
	
	private void initButton() {
		mTodayButton = (Button)findViewById(R.id.mTodayButton);
		mYesterdayButton = (Button)findViewById(R.id.mYesterdayButton);
		mLastWeekTodayButton = (Button)findViewById(R.id.mLastWeekTodayButton);
		mNearWeekButton = (Button)findViewById(R.id.mNearWeekButton);
		mNearMonthButton = (Button)findViewById(R.id.mNearMonthButton);
		
		mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each range subtracts a fixed number of milliseconds from now. The begin patterns
                // hold the literal time 00:00:00, which SimpleDateFormat copies unchanged because
                // digits and colons are not pattern letters, so every begin time is midnight of
                // the shifted day.
                long currTime = TimeUtils.getCurrentTimeInLong();
                String beginTime = "";
                String endTime = "";
                if (v == mTodayButton) {
                	beginTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
                	endTime = TimeUtils.getTime(currTime);
                	switchButton(ButtonType.TODAY);
                } else if (v == mYesterdayButton) {
                	// 86,400,000 ms back lands on yesterday; begin is that day at 00:00:00 and end
                	// is 23:59:59, covering the whole day.
                	currTime -= 24 * 60 * 60 * 1000;
                	beginTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
                	endTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
                	switchButton(ButtonType.YESTERDAY);
                } else if (v == mLastWeekTodayButton) {
                	// 7 * 24 * 60 * 60 * 1000 = 604,800,000 fits in an int. This range is the
                	// single whole day exactly one week ago.
                	currTime -= 7 * 24 * 60 * 60 * 1000;
                	beginTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
                	endTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 23:59:59"));
                	switchButton(ButtonType.LAST_WEEK_TODAY);
                } else if (v == mNearWeekButton) {
                	// Same shift as the previous branch, but the end is the current time, so the
                	// range runs from midnight seven days ago up to now.
                	currTime -= 7 * 24 * 60 * 60 * 1000;
                	beginTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
                	endTime = TimeUtils.getCurrentTimeInString();
                	switchButton(ButtonType.NEAR_WEEK);
                } else if (v == mNearMonthButton) {
                	// The L suffix makes the product a long. 30 * 24 * 60 * 60 * 1000 =
                	// 2,592,000,000 exceeds Integer.MAX_VALUE (2,147,483,647), and in int
                	// arithmetic it would wrap to a negative value, moving the time forward
                	// instead of back.
                	currTime -= 30L * 24 * 60 * 60 * 1000;
                	beginTime = TimeUtils.getTime(currTime, new SimpleDateFormat("yyyy-MM-dd 00:00:00"));
                	endTime = TimeUtils.getCurrentTimeInString();
                	switchButton(ButtonType.NEAR_MONTH);
                }
                Logger.getLogger().e("earnings beginTime:"+beginTime+"  endTime:"+endTime);
                // If the view matches none of the five buttons, both strings stay empty and are
                // still passed on.
                earningsTimeClick(beginTime, endTime);
            }
        };
        mTodayButton.setOnClickListener(mClickListener);
        mYesterdayButton.setOnClickListener(mClickListener);
        mLastWeekTodayButton.setOnClickListener(mClickListener);
        mNearWeekButton.setOnClickListener(mClickListener);
        mNearMonthButton.setOnClickListener(mClickListener);
	}
	
	/**
	 * Records the type and gives only the chosen button the orange background, the other four
	 * gray. Subclasses can call it to set the highlight without a click, and that does not trigger
	 * earningsTimeClick.
	 */
	protected void switchButton(ButtonType bt) {
		mCurrButtonType = bt;
		switch (bt) {
		case TODAY:
			mTodayButton.setBackgroundResource(R.drawable.button_orange_selector);
            mYesterdayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mLastWeekTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearWeekButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearMonthButton.setBackgroundResource(R.drawable.button_gray_selector);
            break;
		case YESTERDAY:
			mTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mYesterdayButton.setBackgroundResource(R.drawable.button_orange_selector);
            mLastWeekTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearWeekButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearMonthButton.setBackgroundResource(R.drawable.button_gray_selector);
            break;
		case LAST_WEEK_TODAY:
			mTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mYesterdayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mLastWeekTodayButton.setBackgroundResource(R.drawable.button_orange_selector);
            mNearWeekButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearMonthButton.setBackgroundResource(R.drawable.button_gray_selector);
            break;
		case NEAR_WEEK:
			mTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mYesterdayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mLastWeekTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearWeekButton.setBackgroundResource(R.drawable.button_orange_selector);
            mNearMonthButton.setBackgroundResource(R.drawable.button_gray_selector);
            break;
		case NEAR_MONTH:
			mTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mYesterdayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mLastWeekTodayButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearWeekButton.setBackgroundResource(R.drawable.button_gray_selector);
            mNearMonthButton.setBackgroundResource(R.drawable.button_orange_selector);
            break;
		default:
			break;
		}
	}
	
	/**
	 * value() returns 0 to 4 in declaration order.
	 */
	public enum ButtonType {
		TODAY(0),
		YESTERDAY(1),
		LAST_WEEK_TODAY(2),
		NEAR_WEEK(3),
		NEAR_MONTH(4);
		
		private int value = 0;
		
		ButtonType(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
	}
	
	/**
	 * create the content view.
	 */
	public abstract void createView();
	
	/**
	 * create title string.
	 * @return a title string.
	 */
	public abstract String createTitle();
	
	/**
	 * Receives the formatted begin and end of the chosen range after the button highlight has
	 * already switched.
	 */
	public abstract void earningsTimeClick(String beginTime, String endTime);
}
