/*
 * Shows the account's wine-obtain records as a paged list: each load sends a gateway query and
 * appends the returned rows to mList behind a record adapter. On API 11 and up, that adapter is
 * wrapped in a swing-in animation adapter. Loads are triggered by selecting pager page 2 with an
 * empty list, by a network reconnect on page 2 with an empty list, or by the end of a touch
 * gesture on page 2. The inherited mIsNotify flag marks a load in progress; it is cleared in the
 * success and failure callbacks. Paging state (mPageNo, mIsFinish) advances as pages arrive.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QueryWineobtain;
import com.rallemex.gateway.queryBean.QueryWineobtainReq;
import com.rallemex.gateway.queryBean.QueryWineobtainRsp;
import com.rallemex.gateway.queryBean.WineObtainEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.WineObtainRecordAdapter;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsumeObtainFragment extends BaseConsumeFragment {

	/**
	 * Null below API 11, so each access is guarded by hasSDK11.
	 */
	private AnimationAdapter mAnimAdapter;
	private WineObtainRecordAdapter mAdapter;
	
	private List<WineObtainEntity> mList;
	/**
	 * Filled from the hosting activity in onCreate; a value of 0 or below sends an empty brand
	 * filter.
	 */
	private int mBrandId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must be set before initAdapter and before any request is built.
		mBrandId = mActivity.getId();
		initAdapter();
	}
	
	private void initAdapter() {
		mList = new ArrayList<WineObtainEntity>();
		mAdapter = new WineObtainRecordAdapter(getActivity(), R.layout.adapter_wine_obtain_record, mList);
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		StatService.onPageStart(getActivity(), ConsumeObtainFragment.class.getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();		
		StatService.onPageEnd(getActivity(), ConsumeObtainFragment.class.getSimpleName());
	}

	@Override
	protected void resetData(int index) {
		super.resetData(index);
		
		// Clearing both the list and the adapter keeps stale rows from showing after a reset.
		mList.clear();
		mAdapter.clear();
		
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter.reset();
		}
	}

	@Override
	protected void setRecordAdapter(int index) {
		
		if(RallemexUtils.hasSDK11()){
			// The list view is handed to the animation adapter before it is installed as the
			// view's adapter.
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		}else{
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}
	}

	@Override
	public void notifyPagerSelected(int index) {
		
		// Page 2 belongs to this fragment. The mIsNotify check prevents a duplicate load while a
		// query is pending.
		if (index == 2
				&& !mIsNotify) {

			mIsNotify = true;
			// An empty list triggers the first load. Otherwise the guard is released and load-more
			// is shown again if pages remain.
			if (EmptyUtils.isEmpty(mList)) {
				startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
			} else {
				mIsNotify = false;
				if (!mIsFinish) {
					mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
				}
			}
		}
	}

	@Override
	protected void startLoadingData(int type, String endTime) {
		
		final AccountInfo info = mGManager.loadAccountInfo();		
		final String startTime = TimeUtils.getTime(0L);
		// A brand id of 7 becomes "7"; 0 becomes "", meaning no filter.
		final String searchType = mBrandId > 0 ? String.valueOf(mBrandId) : "";
		// The page number and size come from the base class, and mPageNo is advanced only by a
		// non-empty result.
		QueryWineobtainReq req = new QueryWineobtainReq(info.getAccount(), searchType, startTime, endTime, mPageNo, mPageSize);
		Logger.getLogger().d("QueryWineobtainReq:" + req.toString());
		QueryWineobtain request = new QueryWineobtain(req,  new OnGatewayListener<QueryWineobtainRsp>() {
			
			@Override
			public void onSuccess(QueryWineobtainRsp result) {
				
				Logger.getLogger().d("QueryWineobtain onSuccess result:" + result.toString());
				mTouchLoadingActivity.hideLoadingView();
				// Each non-empty page is appended. If it holds fewer rows than mPageSize (for
				// example 4 of 10), paging is marked finished and load-more is hidden.
				if (!EmptyUtils.isEmpty(result.data)) {					
					mPageNo++;
					mList.addAll(result.data);
					mAdapter.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
					mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
					if (result.data.size() != mPageSize) {
						mIsFinish = true;
						mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
					}
					showEmptyView(false);
				} else {
					// An empty result shows the empty view only when no earlier rows exist, and it
					// always ends paging.
					if (EmptyUtils.isEmpty(mList)) {
						showEmptyView(true);
					}
					mIsFinish = true;
					mPullRefreshListView.onRefreshComplete();
					mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
				}
				mIsNotify = false;
			}
			
			@Override
			public void onStart() {
				Logger.getLogger().d("QueryWineobtain start");
				showEmptyView(false);
				// The loading view shown here is hidden on both success and failure.
				mTouchLoadingActivity.showLoadingView(R.string.please_wait);
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				
				Logger.getLogger().d("QueryWineobtain onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				mIsNotify = false;
				mTouchLoadingActivity.hideLoadingView();
				ToastUtils.show(mTouchLoadingActivity, errorMsg);
				
				mRefreshList.listView.onRefreshComplete();
				// On failure, earlier rows are kept. An empty list shows the no-data layout;
				// otherwise load-more reappears unless paging had finished.
				if(EmptyUtils.isEmpty(mList)){
					mRefreshList.showDatNoLayout(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				}else{
					if(!mIsFinish){
						mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
					}
				}
			}
		});

		request.commit();
	}

	@Override
	public void onConnect(NetworkChangeReceiver.NetworkState state) {
		// Reconnecting refetches only when this page is current and nothing has been loaded yet.
		if (state == NetworkChangeReceiver.NetworkState.NETWORKING
				&& mActivity.getPosition() == 2
				&& EmptyUtils.isEmpty(mList)) {

			resetData(mTypeIndex);
			startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
		}
	}

	@Override
	public void onEnd(TouchViewProxy.TouchDirection direction) {
		// This reloads each time a gesture ends on page 2. Unlike notifyPagerSelected, it neither
		// checks nor sets mIsNotify.
		if (mActivity.getPosition() == 2) {
			
			resetData(mTypeIndex);
			startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
		}
	}
}
