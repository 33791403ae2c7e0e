/*
 * Shows a paged list of credit purchase records for the current account, fetched through a gateway
 * query and shown through a record adapter. On SDK 11 and up, that adapter is wrapped in a
 * swing-in animation adapter. Page selection, a network reconnect and the end of a touch gesture
 * can each start a load. mList, mPageNo, mIsFinish and mIsNotify are shared between those triggers
 * and the async callbacks. A full reload runs resetData, then shows the loading view, then calls
 * startLoadingData.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QueryUserCredit;
import com.rallemex.gateway.queryBean.CreditRecordEntity;
import com.rallemex.gateway.queryBean.QueryUserCreditReq;
import com.rallemex.gateway.queryBean.QueryUserCreditRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.CreditBuyRecordAdapter;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditFillRecordFragment extends BaseConsumeFragment {

    private CreditBuyRecordAdapter mAdapter;
    private List<CreditRecordEntity> mList;
    private AnimationAdapter mAnimAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<CreditRecordEntity>();
        mAdapter = new CreditBuyRecordAdapter(getActivity(), R.layout.adapter_credit_buy, mList);
        // mAnimAdapter stays null below SDK 11, so every later use of it is behind this same
        // check.
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), CreditFillRecordFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), CreditFillRecordFragment.class.getSimpleName());
    }

    @Override
    protected void resetData(int timeType) {
        super.resetData(timeType);
        mList.clear();
        mAdapter.clear();
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.reset();
        }
    }

    @Override
    protected void setRecordAdapter(int timeType) {
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
            mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
        } else {
            mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
        }
    }

    @Override
    public void notifyPagerSelected(int position) {
        // mIsNotify blocks a second load while one is running. With data already loaded, the flag
        // is cleared at once and only the load-more footer is restored if more pages remain.
        if (position == 0 && !mIsNotify) {
            mIsNotify = true;
            if (EmptyUtils.isEmpty(mList)) {
                mTouchLoadingActivity.showLoadingView(R.string.please_wait);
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
    protected void startLoadingData(int timeType, String endTime) {
        AccountInfo mAccountInfo = mGManager.loadAccountInfo();
        // The start time comes from 0L, so only endTime bounds the range; paging is driven by
        // mPageNo and mPageSize.
        String startTime = TimeUtils.getTime(0L);
        QueryUserCreditReq req = new QueryUserCreditReq(mAccountInfo.getAccount(), "", startTime,
                endTime, mPageNo, mPageSize);
        Logger.getLogger().d("QueryUserCreditReq:" + req);
        QueryUserCredit message = new QueryUserCredit(req,
                new OnGatewayListener<QueryUserCreditRsp>() {

                    @Override
                    public void onStart() {
                        showEmptyView(false);
                    }

                    @Override
                    public void onSuccess(QueryUserCreditRsp result) {
                        Logger.getLogger().d("QueryUserCredit onSuccess result:" + result);
                        mTouchLoadingActivity.hideLoadingView();
                        // A non-empty page advances mPageNo and appends. With mPageSize 20, a
                        // reply of 20 rows keeps the load-more footer, while 7 rows sets mIsFinish
                        // and hides it. If the last page holds exactly 20 rows, the next request
                        // comes back empty and the else branch ends paging.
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
                            // The empty view is shown only when nothing was ever loaded, so an
                            // empty later page keeps the rows already listed.
                            if (EmptyUtils.isEmpty(mList)) {
                                showEmptyView(true);
                            }
                            mIsFinish = true;
                            mPullRefreshListView.onRefreshComplete();
                            mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                        }
                        // Clearing the flag here lets the next page selection or gesture start
                        // another load.
                        mIsNotify = false;
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.getLogger().d(
                                "QueryUserCredit onFailure errorCode:" + errorCode + "  errorMsg:"
                                        + errorMsg);
                        // The flag is cleared on failure too, or no later trigger could load
                        // again.
                        mIsNotify = false;
                        mTouchLoadingActivity.hideLoadingView();
                        ToastUtils.show(mTouchLoadingActivity, errorMsg);
                        mRefreshList.listView.onRefreshComplete();
                        // With no rows, the no-data layout replaces the list. Otherwise the footer
                        // comes back only while more pages remain, so the user can retry.
                        if (EmptyUtils.isEmpty(mList)) {
                            mRefreshList.showDatNoLayout(true);
                            mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                        } else {
                            if (!mIsFinish) {
                                mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                            }
                        }
                    }
                });
        message.commit();
    }

    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        // This reloads on reconnect only when this fragment's page, position 0, is showing and
        // nothing has been loaded yet.
        if (state == NetworkChangeReceiver.NetworkState.NETWORKING && mActivity.getPosition() == 0
                && EmptyUtils.isEmpty(mList)) {
            resetData(mTypeIndex);
            mTouchLoadingActivity.showLoadingView(R.string.please_wait);
            startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
        }
    }

    @Override
    public void onEnd(TouchViewProxy.TouchDirection direction) {
        // The end of a touch gesture forces a full reload from a reset, guarded by mIsNotify like
        // page selection.
        if (mActivity.getPosition() == 0 && !mIsNotify) {
            mIsNotify = true;
            resetData(mTypeIndex);
            mTouchLoadingActivity.showLoadingView(R.string.please_wait);
            startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
        }
    }
}
