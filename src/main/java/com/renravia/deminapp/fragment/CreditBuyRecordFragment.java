/*
 * Shows the account's cash purchase history as a paged list: each load sends a buy-history gateway
 * query with the CASH buy type and an empty second field, and appends the returned rows to mList
 * behind an order record adapter. On API 11 and up, that adapter is wrapped in a swing-in
 * animation adapter. Loads start when pager page 1 is selected with an empty list, when the
 * network reconnects on page 1 with an empty list, and when a touch gesture ends on page 1. Unlike
 * the request callback's onStart, those three callers show the loading view themselves before the
 * request. The inherited mIsNotify flag guards against overlapping loads and is cleared in the
 * callbacks.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QueryBuyHistory;
import com.rallemex.gateway.queryBean.BuyHistoryInfoEntity;
import com.rallemex.gateway.queryBean.QueryBuyHistoryReq;
import com.rallemex.gateway.queryBean.QueryBuyHistoryRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.OrderAllRecordAdapter;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditBuyRecordFragment extends BaseConsumeFragment {

	private OrderAllRecordAdapter mAdapter;
	/**
	 * Created only on API 11 and up; it remains null otherwise, so each use is behind the same
	 * check.
	 */
	private AnimationAdapter mAnimAdapter;
	
	private List<BuyHistoryInfoEntity> mList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The list and adapter are built here directly, without a brand id, because this query has
		// no brand filter.
		mList = new ArrayList<>();
		mAdapter = new OrderAllRecordAdapter(getActivity(), R.layout.adapter_consume_all, mList);
		
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		StatService.onPageStart(getActivity(), CreditBuyRecordFragment.class.getSimpleName());		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		StatService.onPageEnd(getActivity(), CreditBuyRecordFragment.class.getSimpleName());
	}

	@Override
	protected void resetData(int index) {
		super.resetData(index);
		
		// The list and the adapter are both emptied so that a reload starts from no rows.
		mList.clear();
		mAdapter.clear();
		
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter.reset();
		}
	}

	@Override
	protected void setRecordAdapter(int index) {
		
		if(RallemexUtils.hasSDK11()){
			// The list view must be set on the animation adapter before the adapter is attached to
			// it.
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		}else{
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}
	}

	@Override
	public void notifyPagerSelected(int index) {
		// Index 1 is this fragment's page. The mIsNotify check blocks a second load while one is
		// pending.
		if (index == 1
				&& !mIsNotify) {

			mIsNotify = true;
			if (EmptyUtils.isEmpty(mList)) {
				// The loading view is shown here because this request's onStart only hides the
				// empty view.
				mTouchLoadingActivity.showLoadingView(R.string.please_wait);
				
				startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
			} else {
				// On a revisit with rows already present, no request is sent; the guard is
				// released and load-more returns if pages remain.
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
		QueryBuyHistoryReq req = new QueryBuyHistoryReq(info.getAccount(), "", startTime,
				endTime, mPageNo, mPageSize, GatewayEnum.BuyType.CASH.string());
		Logger.getLogger().d("QueryBuyHistoryReq:" + req.toString());
		QueryBuyHistory request = new QueryBuyHistory(req, new OnGatewayListener<QueryBuyHistoryRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("QueryBuyHistory start");
				showEmptyView(false);
			}

			@Override
			public void onSuccess(QueryBuyHistoryRsp result) {
				Logger.getLogger().d("QueryBuyHistoryReq onSuccess result:" + result.toString());
				mTouchLoadingActivity.hideLoadingView();
				// A non-empty page advances mPageNo and appends its rows. A short page, such as 6
				// rows with mPageSize 10, marks paging finished and hides load-more.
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
					// An empty page shows the empty view only if nothing was loaded earlier, and
					// it always ends paging.
					if (EmptyUtils.isEmpty(mList)) {
						showEmptyView(true);
					}
					
					mIsFinish = true;
					mPullRefreshListView.onRefreshComplete();
					mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
				}
				// Clearing the guard allows the next selection or gesture to load.
				mIsNotify = false;
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {

				Logger.getLogger().d("QueryBuyHistoryReq onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				mIsNotify = false;
				mTouchLoadingActivity.hideLoadingView();
				ToastUtils.show(mTouchLoadingActivity, errorMsg);
				
				mRefreshList.listView.onRefreshComplete();
				// After a failure, existing rows stay. With none, the no-data layout appears;
				// otherwise load-more comes back unless paging had finished.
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
		// A reconnect reloads only while this page is current and its list is still empty.
		if (state == NetworkChangeReceiver.NetworkState.NETWORKING
				&& mActivity.getPosition() == 1
				&& EmptyUtils.isEmpty(mList)) {

			resetData(mTypeIndex);
			mTouchLoadingActivity.showLoadingView(R.string.please_wait);
			
			startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
		}
	}

	@Override
	public void onEnd(TouchViewProxy.TouchDirection direction) {
		// A gesture end reloads from a cleared list, guarded by mIsNotify, and shows the loading
		// view before the request.
		if (mActivity.getPosition() == 1 && !mIsNotify) {
			mIsNotify = true;
			
			resetData(mTypeIndex);
			mTouchLoadingActivity.showLoadingView(R.string.please_wait);
			
			startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
		}
	}
	
}
