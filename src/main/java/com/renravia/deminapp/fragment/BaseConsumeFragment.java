/*
 * Base for consume-record list fragments. It builds the refresh list, keeps the paging state and
 * the selected time and type indexes, and leaves fetching and the choice of adapter to subclasses
 * through startLoadingData and setRecordAdapter. Pull down, pull up and the load-more click each
 * pass mTypeIndex and an end date that createEndTime derives from mTimeIndex. The fragment
 * registers with the host TouchLoadingActivity in onCreate, unregisters in onDestroy, and reports
 * the first visible row to it while scrolling.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.TouchLoadingActivity;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseConsumeFragment extends BaseMainFragment implements
		TouchLoadingActivity.OnTouchEndListener {
	/**
	 * TIME_* values are the indexes createEndTime accepts; TYPE_* values fill the orderType slot
	 * that startLoadingData receives.
	 */
	protected static final int TIME_ALL = 0;
	protected static final int TIME_MONTH_ONE = 1;
	protected static final int TIME_MONTH_THREE = 2;
	protected static final int TIME_YEAR_HALF = 3;
	protected static final int TIME_YEAR_ONE = 4;
	protected static final int TYPE_ALL = 0;
	protected static final int TYPE_BUY_AUTO = 1;
	protected static final int TYPE_BUY_CARD = 2;
	protected static final int TYPE_BUY_HELPBUY = 3;
	protected IGradevinManager mGManager;
	protected RefreshList mRefreshList;
	/**
	 * Starts at 1 and is put back to 1 by resetData; this class never advances it.
	 */
	protected int mPageNo = 1;
	protected int mPageSize = 10;
	protected boolean mIsFinish = false;
	protected int mTimeIndex = 0;
	protected int mTypeIndex = 0;
	protected TouchLoadingActivity mTouchLoadingActivity;
	protected PullToRefreshListView mPullRefreshListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGManager = ManagerFactory.getInstance()
				.getMyGradevinManager();
		// The cast throws if the host is not a TouchLoadingActivity; the null check covers only
		// the case where no activity is attached.
		mTouchLoadingActivity = (TouchLoadingActivity) getActivity();
		if (mTouchLoadingActivity != null) {
			mTouchLoadingActivity.attachTouchEnd(this);
		}
	}

	@Override
	public void onDestroy() {
		if (mTouchLoadingActivity != null) {
			// Unregisters before super.onDestroy so the activity stops calling back into a
			// fragment that is being destroyed.
			mTouchLoadingActivity.dettachTouchEnd(this);
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.getLogger().d("onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_consume_detail,
				container, false);
		initRefrushView(rootView);
		return rootView;
	}

	// periods are counted in 30-day months
	protected String createEndTime(int index) {
		switch (index) {
		// 2592000000 ms is 30 × 86400000 ms; 7776000000 is 90 days, 15552000000 is 180 days and
		// 31104000000 is 360 days.
		// TIME_ALL and any other index fall through to the current time.
		case TIME_ALL:
			return TimeUtils.getTime(TimeUtils.getCurrentTimeInLong());
		case TIME_MONTH_ONE:
			return TimeUtils.getTime(TimeUtils.getCurrentTimeInLong()
					- 2592000000L);
		case TIME_MONTH_THREE:
			return TimeUtils.getTime(TimeUtils.getCurrentTimeInLong()
					- 7776000000L);
		case TIME_YEAR_HALF:
			return TimeUtils.getTime(TimeUtils.getCurrentTimeInLong()
					- 15552000000L);
		case TIME_YEAR_ONE:
			return TimeUtils.getTime(TimeUtils.getCurrentTimeInLong()
					- 31104000000L);
		default:
			return TimeUtils.getTime(TimeUtils.getCurrentTimeInLong());
		}
	}

	/**
	 * Resets paging and the finish flag and hides the empty and load-more views, but removes no
	 * rows itself.
	 */
	protected void resetData(int index) {
		mRefreshList.showDatNoLayout(false);
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mPageNo = 1;
		mIsFinish = false;
		showEmptyView(false);
	}

	/**
	 * Subclasses fetch the records for orderType up to endDate, a string formatted by
	 * TimeUtils.getTime.
	 */
	abstract protected void startLoadingData(int orderType, String endDate);

	abstract protected void setRecordAdapter(int index);

	private void initRefrushView(View rootView) {
		mRefreshList = new RefreshList(rootView);
		mRefreshList.getDataNoLayout().setGravity(Gravity.CENTER_HORIZONTAL);
		mPullRefreshListView = mRefreshList.listView;
		// Pulling is disabled here, so in this class loads start from the load-more click and from
		// subclass or pager calls.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setShowIndicator(false);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.getLogger().d("onPullDownToRefresh");
						resetData(mTypeIndex);
						startLoadingData(mTypeIndex,
								createEndTime(mTimeIndex));
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.getLogger().d("onPullUpToRefresh");
						// Unlike pull-down, this keeps mPageNo and mIsFinish and only hides the
						// empty view before fetching.
						showEmptyView(false);
						startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
					}
				});

		mRefreshList.listView.getLoadMoreView().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// This click path has no in-flight check, so repeated clicks can start
						// overlapping loads.
						mPullRefreshListView.getLoadMoreView().showLoadingView();
						startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
					}
				});

		mRefreshList.listView
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						if (mTouchLoadingActivity != null) {
							mTouchLoadingActivity
									.setCurrentPos(firstVisibleItem);
						}
					}
				});

		// The adapter for the current type is set before notifyPagerSelected runs, so any load
		// started there already has a list to fill.
		setRecordAdapter(mTypeIndex);
		notifyPagerSelected(mActivity.getPosition());
	}

	protected void showEmptyView(boolean isShow) {
		mRefreshList.showDatNoLayout(isShow);
	}
}
