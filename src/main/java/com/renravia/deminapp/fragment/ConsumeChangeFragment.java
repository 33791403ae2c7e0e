/*
 * Shows the account's swap-drink records as a paged list: each load sends a gateway query and
 * appends the returned rows to mList, which backs a record adapter. On API 11 and up, that adapter
 * is wrapped in a swing-in animation adapter. A load starts in three cases: when pager page 3 is
 * selected and the list is empty, when the network reconnects on page 3 with an empty list, and
 * when a touch gesture ends on page 3. The inherited mIsNotify flag is set before a load and
 * cleared in the success or failure callback, so overlapping triggers are skipped.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QuerySwapDrink;
import com.rallemex.gateway.queryBean.QuerySwapDrinkReq;
import com.rallemex.gateway.queryBean.QuerySwapDrinkRsp;
import com.rallemex.gateway.queryBean.SwapDrinkEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.SwapDrinkRecordAdapter;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsumeChangeFragment extends BaseConsumeFragment {

	private SwapDrinkRecordAdapter mAdapter;
	/**
	 * Created only when hasSDK11 is true; otherwise it stays null, which is why every use repeats
	 * that check.
	 */
	private AnimationAdapter mAnimAdapter;
	
	private List<SwapDrinkEntity> mList;
	/**
	 * Brand taken from the hosting activity in onCreate; a value of 0 or below means no brand
	 * filter in the query.
	 */
	private int mBrandId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The brand must be read before initAdapter runs and before any load.
		mBrandId = mActivity.getId();
		initAdapter();
	}
	
	private void initAdapter() {
		mList = new ArrayList<SwapDrinkEntity>();
		mAdapter = new SwapDrinkRecordAdapter(getActivity(), R.layout.adapter_swap_drink_record, mList);
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		StatService.onPageStart(getActivity(), ConsumeChangeFragment.class.getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		StatService.onPageEnd(getActivity(), ConsumeChangeFragment.class.getSimpleName());
	}

	@Override
	protected void resetData(int index) {
		super.resetData(index);
		
		// Both the list and the adapter are cleared so that no old rows survive a reload.
		mList.clear();
		mAdapter.clear();
		
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter.reset();
		}
	}

	@Override
	protected void setRecordAdapter(int index) {
		
		if(RallemexUtils.hasSDK11()){
			// The animation adapter is given the list view before it is set as that view's
			// adapter.
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		}else{
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}
	}

	@Override
	public void notifyPagerSelected(int index) {
		// Index 3 is this fragment's pager page. The mIsNotify check skips a second load while one
		// is still in flight.
		if (index == 3
				&& !mIsNotify) {

			mIsNotify = true;
			// Only the first visit with an empty list loads data. A revisit just releases the
			// guard and shows load-more again if more pages may remain.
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
		// For example, a brand id of 5 gives "5", and 0 gives "", which sends no brand filter.
		final String searchType = mBrandId > 0 ? String.valueOf(mBrandId) : "";
		QuerySwapDrinkReq req = new QuerySwapDrinkReq(info.getAccount(), searchType, startTime,
				endTime, mPageNo, mPageSize, "");
		Logger.getLogger().d("QuerySwapDrinkReq:" + req.toString());
		QuerySwapDrink request = new QuerySwapDrink(req, new OnGatewayListener<QuerySwapDrinkRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("QuerySwapDrink start");
				showEmptyView(false);
				// The loading view shown here is hidden again in both onSuccess and onFailure.
				mTouchLoadingActivity.showLoadingView(R.string.please_wait);
			}

			@Override
			public void onSuccess(QuerySwapDrinkRsp result) {
				Logger.getLogger().d("QuerySwapDrink onSuccess result:" + result.toString());
				mTouchLoadingActivity.hideLoadingView();
				// A non-empty page advances mPageNo and appends its rows. With mPageSize 10, a
				// page of 7 rows is short, so mIsFinish is set and load-more is hidden; a page of
				// 10 keeps load-more visible.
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
					// An empty page shows the empty view only if nothing was loaded before. Either
					// way, no further pages are expected.
					if (EmptyUtils.isEmpty(mList)) {
						showEmptyView(true);
					}
					
					mIsFinish = true;
					mPullRefreshListView.onRefreshComplete();
					mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
				}
				// Releasing the guard lets the next page selection or gesture start a load.
				mIsNotify = false;
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {

				Logger.getLogger().d("QuerySwapDrink onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				mIsNotify = false;
				mTouchLoadingActivity.hideLoadingView();
				ToastUtils.show(mTouchLoadingActivity, errorMsg);
				
				mRefreshList.listView.onRefreshComplete();
				// Rows already loaded stay on screen after a failure. With none loaded, the
				// no-data layout replaces the list; otherwise load-more returns unless paging had
				// finished.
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
		// Reconnecting reloads only while this page is current and still empty, so loaded rows are
		// not refetched.
		if (state == NetworkChangeReceiver.NetworkState.NETWORKING
				&& mActivity.getPosition() == 3
				&& EmptyUtils.isEmpty(mList)) {

			resetData(mTypeIndex);
			startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
		}
	}

	@Override
	public void onEnd(TouchViewProxy.TouchDirection direction) {
		// A finished gesture on page 3 restarts from a cleared list, unless a load is already
		// running.
		if (mActivity.getPosition() == 3 && !mIsNotify) {
			mIsNotify = true;
			resetData(mTypeIndex);
			startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
		}
	}
}
