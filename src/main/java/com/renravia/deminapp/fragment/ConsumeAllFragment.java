/*
 * Shows a paged list of consume-detail records for one brand in a pull-to-refresh list that
 * animates rows in, loading each page through a gateway request. Loading starts when pager
 * position 0 is selected, when the network comes back, or when a touch gesture ends; selection and
 * touch-end skip the load while mIsNotify is set, and each request callback clears it. A non-empty
 * response appends to mList and advances mPageNo, and a page shorter than mPageSize marks the list
 * finished. Page start and end are reported to Baidu stats in onResume and onPause.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.ConsumeDetailEntity;
import com.rallemex.gateway.commonBean.ConsumeDetailReq;
import com.rallemex.gateway.commonBean.ConsumeDetailRsp;
import com.rallemex.gateway.message.ConsumeDetail;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.ConsumeAllRecordAdapter;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsumeAllFragment extends BaseConsumeFragment {

    private List<ConsumeDetailEntity> mList;
    private ConsumeAllRecordAdapter mAdapter;
    private AnimationAdapter mAnimAdapter;
    /**
     * Zero or below means no brand filter: startLoadingData then sends an empty brand id.
     */
    private int				        mBrandId             = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrandId = mActivity.getId();
        mList    = new ArrayList<>();
        mAdapter = new ConsumeAllRecordAdapter(getActivity(), R.layout.adapter_consume_all, mList);
        // The list view gets this wrapper, while data changes are announced through mAdapter.
        mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), ConsumeAllFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), ConsumeAllFragment.class.getSimpleName());
    }

    @Override
    protected void resetData(int index) {
        super.resetData(index);
        mList.clear();
        mAdapter.clear();
        // Resetting the wrapper lets rows animate in again after a reload.
        mAnimAdapter.reset();
    }

    @Override
    protected void setRecordAdapter(int index) {
        // The wrapper is bound to the same list view it is then set on.
        mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
        mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
    }

    @Override
    public void notifyPagerSelected(int position) {
        if (position == 0 && !mIsNotify) {
            mIsNotify = true;
            // With data already shown, no request is made, so the flag is cleared at once and the
            // load-more footer returns unless every page has loaded.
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
    protected void startLoadingData(int index, String time) {
        AccountInfo account = mGManager.loadAccountInfo();
        // The range starts at TimeUtils' rendering of 0L and ends at the time from createEndTime.
        String beginTime    = TimeUtils.getTime(0L);
        // For example, mBrandId 0 gives "" and 12 gives "12".
        String brandId      = mBrandId <= 0 ? ""  : String.valueOf(mBrandId);
        ConsumeDetailReq request = new ConsumeDetailReq(account.getAccount(), brandId, beginTime, time, mPageNo, mPageSize);
        Logger.getLogger().d("ConsumeDetailReq:" + request);
        ConsumeDetail message = new ConsumeDetail(request, new OnGatewayListener<ConsumeDetailRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("ConsumeDetail start");
                showEmptyView(false);
                mTouchLoadingActivity.showLoadingView(R.string.please_wait);
            }

            @Override
            public void onSuccess(ConsumeDetailRsp result) {
                Logger.getLogger().d("ConsumeDetail onSuccess result:"+ result);
                mTouchLoadingActivity.hideLoadingView();
                if (!EmptyUtils.isEmpty(result.data)) {
                    // The page number advances only when rows arrive, so the next request asks for
                    // the following page.
                    mPageNo++;
                    mList.addAll(result.data);
                    mAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                    // A short page is taken as the last one: with mPageSize 20 and 7 rows
                    // returned, mIsFinish is set and the footer just shown is hidden again.
                    if (result.data.size() != mPageSize) {
                        mIsFinish = true;
                        mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                    }
                    showEmptyView(false);
                } else {
                    // An empty reply shows the empty view only if nothing was loaded before;
                    // either way no more pages are requested.
                    if (EmptyUtils.isEmpty(mList)) {
                        showEmptyView(true);
                    }
                    mIsFinish = true;
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                }

                // Clearing the flag lets the next selection or touch-end start a load.
                mIsNotify = false;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Logger.getLogger().d("ConsumeDetail onFailure errorCode:" + errorCode + "  errorMsg:" + msg);
                mIsNotify = false;
                mTouchLoadingActivity.hideLoadingView();
                ToastUtils.show(mTouchLoadingActivity, msg);
                mRefreshList.listView.onRefreshComplete();
                // With nothing loaded, the no-data layout replaces the list; otherwise the footer
                // stays available for a retry unless all pages are in.
                if (EmptyUtils.isEmpty(mList)) {
                    mRefreshList.showDatNoLayout(true);
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                } else if (!mIsFinish){
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                }
            }

        });
        message.commit();
    }

    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        if (state == NetworkChangeReceiver.NetworkState.NETWORKING) {
            // Reloads from a clean state only when page 0 is showing and holds no rows.
            if (mActivity.getPosition() == 0 && EmptyUtils.isEmpty(mList)) {
               resetData(mTypeIndex);
               startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
            }
        }
    }

    @Override
    public void onEnd(TouchViewProxy.TouchDirection direction) {
        // A finished touch gesture on page 0 discards the loaded rows and fetches again from a
        // reset state.
        if (mActivity.getPosition() == 0 && !mIsNotify) {
            mIsNotify = true;
            resetData(mTypeIndex);
            startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
        }
    }

}
