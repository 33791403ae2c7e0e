/*
 * Shows a paged purchase history split into four record types, each with its own list and adapter
 * under type index 0–3 in a SparseArray. The base class drives the screen through
 * startLoadingData, resetData and setRecordAdapter, passing the selected type index and an end
 * time. Each loader sends one gateway request for page mPageNo of mPageSize rows. Its callbacks
 * append the rows, advance mPageNo and set mIsFinish once a short or empty page arrives. mIsNotify
 * guards against starting a second load; every success and failure callback clears it, and
 * page-driven loads only start while the host activity reports position 1.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;
import android.util.SparseArray;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.AppendDrinkHistory;
import com.rallemex.gateway.message.QueryBuyHistory;
import com.rallemex.gateway.message.QueryMemberHelpBuy;
import com.rallemex.gateway.message.QueryOrder;
import com.rallemex.gateway.queryBean.BuyHistoryInfoEntity;
import com.rallemex.gateway.queryBean.MemberHelpBuyEntity;
import com.rallemex.gateway.queryBean.OrderInfoEntity;
import com.rallemex.gateway.queryBean.QueryBuyHistoryReq;
import com.rallemex.gateway.queryBean.QueryBuyHistoryRsp;
import com.rallemex.gateway.queryBean.QueryMemberHelpBuyReq;
import com.rallemex.gateway.queryBean.QueryMemberHelpBuyRsp;
import com.rallemex.gateway.queryBean.QueryOrderReq;
import com.rallemex.gateway.queryBean.QueryOrderRsp;
import com.rallemex.gateway.wineBean.AppendDrinkEntity;
import com.rallemex.gateway.wineBean.AppendDrinkHistoryReq;
import com.rallemex.gateway.wineBean.AppendDrinkHistoryRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.OrderAllRecordAdapter;
import com.renravia.deminapp.adapter.OrderAutoRecordAdapter;
import com.renravia.deminapp.adapter.OrderCardRecordAdapter;
import com.renravia.deminapp.adapter.OrderHelpBuyRecordAdapter;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ConsumeBuyFragment extends BaseConsumeFragment {


    /**
     * Adapter for type index 1, backed by mAutoList and attached through mPullRefreshListView.
     */
    private OrderAutoRecordAdapter mAutoAdapter;

    /**
     * Animated wrapper around mAllAdapter, created only when RallemexUtils.hasSDK11() is true.
     * Otherwise it stays null, so every use repeats the same check.
     */
    private AnimationAdapter mAnimAdapter;

    private OrderCardRecordAdapter mCardAdapter;

    private OrderAllRecordAdapter mAllAdapter;

    private OrderHelpBuyRecordAdapter mHelpBuyAdapter;

    /**
     * Maps each type index to the list behind that type's adapter. notifyPagerSelected and
     * onConnect read it to decide whether the current type still needs its first page.
     */
    private SparseArray<List<?>> mSparseArray = new SparseArray<>();

    /**
     * Brand filter taken from the host activity in onCreate. A value of 0 or below is sent as an
     * empty brand string in every request.
     */
    private int mBrandId = 0;

    /**
     * Rows of type index 0; this list is passed to mAllAdapter's constructor and is also appended
     * to directly by startLoadingAllData.
     */
    private List<BuyHistoryInfoEntity> mAllList;

    private List<OrderInfoEntity> mAutoList;

    private List<AppendDrinkEntity> mCardList;

    private List<MemberHelpBuyEntity> mHelpBuyList;

    public ConsumeBuyFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The brand id must be read here, before any loader builds a request from it.
        mBrandId = mActivity.getId();
        mAllList = new ArrayList<>();
        mAllAdapter = new OrderAllRecordAdapter(getActivity(), R.layout.adapter_consume_all, mAllList);
        // Keys 0–3 match the type indices used by every switch below, so notifyPagerSelected can
        // look up the current type's list by mTypeIndex.
        mSparseArray.put(0, mAllList);
        // Only the "all" type gets the swing-in animation, and only when the SDK check passes.
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAllAdapter);
        }
        mAutoList = new ArrayList<>();
        mAutoAdapter = new OrderAutoRecordAdapter(getActivity(), R.layout.adapter_order_auto_record, mAutoList);
        mSparseArray.put(1, mAutoList);
        mCardList = new ArrayList<>();
        mCardAdapter = new OrderCardRecordAdapter(getActivity(), R.layout.adapter_order_card_record, mCardList);
        mSparseArray.put(2, mCardList);
        mHelpBuyList = new ArrayList<>();
        mHelpBuyAdapter = new OrderHelpBuyRecordAdapter(getActivity(), R.layout.adapter_order_help_buy_record, mHelpBuyList);
        mSparseArray.put(3, mHelpBuyList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here and end in onPause, both keyed by the class's simple name so
        // the two calls pair up.
        StatService.onPageStart(getActivity(), ConsumeBuyFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), ConsumeBuyFragment.class.getSimpleName());
    }

    /**
     * Dispatches a first-page or next-page load for one type; an index outside 0–3 sends no
     * request.
     */
    @Override
    protected void startLoadingData(int typeIndex, String endTime) {
        switch (typeIndex) {
            case 0: //全部
                startLoadingAllData(endTime);
                break;
            case 1:
                startLoadingAutoData(endTime);
                break;
            case 2:
                startLoadingCardData(endTime);
                break;
            case 3:
                startLoadingHelpBuyData(endTime);
                break;
        }

    }

    /**
     * Empties one type's rows after the base class has handled its own part, or empties all four
     * types for any other index. For type 0 the animation wrapper is reset so rows added later
     * animate in again.
     */
    @Override
    protected void resetData(int typeIndex) {
        super.resetData(typeIndex);
        switch (typeIndex) {
            case 0:
                mAllList.clear();
                mAllAdapter.clear();
                if (RallemexUtils.hasSDK11()) {
                    mAnimAdapter.reset();
                }
                break;
            case 1:
                mAutoList.clear();
                mAutoAdapter.clear();
                mAutoAdapter.notifyDataSetChanged();
                break;
            case 2:
                mCardList.clear();
                mCardAdapter.clear();
                mCardAdapter.notifyDataSetChanged();
                break;
            case 3:
                mHelpBuyList.clear();
                mHelpBuyAdapter.clear();
                mHelpBuyAdapter.notifyDataSetChanged();
                break;
            // Any index other than 0–3, for example -1, clears all four types at once.
            default:
                mAllList.clear();
                mAllAdapter.clear();
                if (RallemexUtils.hasSDK11()) {
                    mAnimAdapter.reset();
                }

                mAutoList.clear();
                mAutoAdapter.clear();
                mAutoAdapter.notifyDataSetChanged();

                mCardList.clear();
                mCardAdapter.clear();
                mCardAdapter.notifyDataSetChanged();

                mHelpBuyList.clear();
                mHelpBuyAdapter.clear();
                mHelpBuyAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Attaches the adapter for the chosen type to the list view. Type 0 goes through
     * mRefreshList's refreshable view so the animation wrapper can be used; the other types go
     * through mPullRefreshListView.
     */
    @Override
    protected void setRecordAdapter(int typeIndex) {
        switch (typeIndex) {
            case 0: //全部
                if (RallemexUtils.hasSDK11()) {
                    // The wrapper needs its AbsListView before it becomes the list's adapter, so
                    // this call comes first.
                    mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
                    mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
                } else {
                    mRefreshList.listView.getRefreshableView().setAdapter(mAllAdapter);
                }
                break;
            case 1:
                mPullRefreshListView.setAdapter(mAutoAdapter);
                break;
            case 2:
                mPullRefreshListView.setAdapter(mCardAdapter);
                break;
            case 3:
                mPullRefreshListView.setAdapter(mHelpBuyAdapter);
                break;
        }
    }

    /**
     * 全部购买记录
     * **/
    private void startLoadingAllData(String endTime){
        // The begin time is built from the value 0L, so the lower bound never changes and only
        // endTime narrows the range. The same pattern is repeated in all four loaders.
        AccountInfo info = mGManager.loadAccountInfo();
        String beginTime = TimeUtils.getTime(0L);
        // For example, mBrandId 12 sends "12", while 0 or -3 sends "".
        String brandIdStr = (mBrandId <= 0) ? "" : String.valueOf(mBrandId);
        // The ALL buy type asks the history query for every kind of purchase, which is what fills
        // the "all" tab.
        QueryBuyHistoryReq request = new QueryBuyHistoryReq(info.getAccount(), brandIdStr, beginTime,
                endTime, mPageNo, mPageSize, GatewayEnum.BuyType.ALL.string());
        Logger.getLogger().d("QueryBuyHistoryReq:" + request.toString());
        QueryBuyHistory message = new QueryBuyHistory(request, new OnGatewayListener<QueryBuyHistoryRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("QueryBuyHistory start");
                showEmptyView(false);
                // Only this type shows the blocking loading view, which is why only its success
                // and failure callbacks hide it again.
                mTouchLoadingActivity.showLoadingView(R.string.please_wait);
            }

            @Override
            public void onSuccess(QueryBuyHistoryRsp result) {
                Logger.getLogger().d("QueryOrder onSuccess result:" + result.toString());
                mTouchLoadingActivity.hideLoadingView();
                // For a non-empty page, the code advances the page number, appends the rows and
                // shows load-more. A page whose size differs from mPageSize ends paging; for
                // example, 7 rows with mPageSize 10 sets mIsFinish and hides load-more. mPageNo
                // still advances on that last short page.
                if (!EmptyUtils.isEmpty(result.data)) {
                    mPageNo += 1;
                    mAllList.addAll(result.data);
                    mAllAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                    if (result.data.size() != mPageSize) {
                        mIsFinish = true;
                        mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                    }
                    showEmptyView(false);
                }else{
                    if (EmptyUtils.isEmpty(mAllList)) {
                        showEmptyView(true);
                    }
                    mIsFinish = true;
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                }
                // Releasing the guard lets notifyPagerSelected and onEnd start the next load.
                mIsNotify = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("QueryOrder onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mIsNotify = false;
                mTouchLoadingActivity.hideLoadingView();
                // This type reports errors as a toast, while the other three types show an error
                // dialog.
                ToastUtils.show(mTouchLoadingActivity, errorMsg);
                mRefreshList.listView.onRefreshComplete();
                if (EmptyUtils.isEmpty(mAllList)) {
                    mRefreshList.showDatNoLayout(true);
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                } else {
                    if (!mIsFinish) {
                        mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                    }
                }
            }
        });
        // The listener callbacks above are tied to this message and only take effect once the
        // request is committed.
        message.commit();
    }

    /**
     * 自动购买记录
     * **/
    private void startLoadingAutoData(String endTime){
        AccountInfo info = mGManager.loadAccountInfo();
        String beginTime = TimeUtils.getTime(0L);
        String brandIdStr = (mBrandId <= 0) ? "" : String.valueOf(mBrandId);
        // The request takes the same account, brand and time range as the other types, with its
        // page arguments placed last.
        QueryOrderReq request = new QueryOrderReq(info.getAccount(), brandIdStr,
                beginTime, endTime, "", mPageNo, mPageSize);
        Logger.getLogger().d("QueryOrderReq:" + request.toString());
        QueryOrder message = new QueryOrder(request, new OnGatewayListener<QueryOrderRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("QueryOrder start");
                showEmptyView(false);
            }

            @Override
            public void onSuccess(QueryOrderRsp result) {
                Logger.getLogger().d("QueryOrder onSuccess result:" + result.toString());
                if (!EmptyUtils.isEmpty(result.data)) {
                    mPageNo += 1;
                    mAutoList.addAll(result.data);
                    mAutoAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    // Pull mode is limited to pulling from the start. Further pages come from the
                    // separate load-more view, not from a pull at the end of the list.
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                    if (result.data.size() != mPageSize) {
                        mIsFinish = true;
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                    }
                    showEmptyView(false);
                }else{
                    if (EmptyUtils.isEmpty(mAutoList)) {
                        showEmptyView(true);
                    }
                    mIsFinish = true;
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                }
                mIsNotify = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("QueryOrder onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mIsNotify = false;
                // No loading view is hidden here, because this type's onStart never showed one.
                DialogUtils.showErrorDialog(getActivity(), errorMsg);
                mRefreshList.listView.onRefreshComplete();
                mRefreshList.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (EmptyUtils.isEmpty(mAutoList)) {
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

    /**
     * Loads the next page of type index 2 into mCardList, with the same paging, end-of-list and
     * empty-view rules as the auto-record loader.
     */
    private void startLoadingCardData(String endTime){
        AccountInfo info = mGManager.loadAccountInfo();
        String beginTime = TimeUtils.getTime(0L);
        String brandIdStr = (mBrandId <= 0) ? "" : String.valueOf(mBrandId);
        // Unlike the order query, this request takes no extra string argument between the time
        // range and the paging values.
        AppendDrinkHistoryReq request = new AppendDrinkHistoryReq(info.getAccount(), brandIdStr, beginTime,
                endTime, mPageNo, mPageSize);
        Logger.getLogger().d("AppendDrinkHistoryReq:" + request);
        AppendDrinkHistory message = new AppendDrinkHistory(request, new OnGatewayListener<AppendDrinkHistoryRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("AppendDrinkHistory start");
                showEmptyView(false);
            }

            @Override
            public void onSuccess(AppendDrinkHistoryRsp result) {
                Logger.getLogger().d("AppendDrinkHistory success. result:" + result);
                if (!EmptyUtils.isEmpty(result.data)) {
                    mPageNo += 1;
                    mCardList.addAll(result.data);
                    mCardAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                    if (result.data.size() != mPageSize) {
                        mIsFinish = true;
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                    }
                    showEmptyView(false);
                }else{
                    if (EmptyUtils.isEmpty(mCardList)) {
                        showEmptyView(true);
                    }
                    mIsFinish = true;
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                }
                mIsNotify = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failures for this type are logged at error level, while the first two loaders
                // log theirs at debug level.
                Logger.getLogger().e("AppendDrinkHistory failure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mIsNotify = false;
                DialogUtils.showErrorDialog(getActivity(), errorMsg);
                mRefreshList.listView.onRefreshComplete();
                mRefreshList.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (EmptyUtils.isEmpty(mCardList)) {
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

    /**
     * Loads the next page of type index 3 into mHelpBuyList, following the same success and
     * failure handling as the card loader.
     */
    private void startLoadingHelpBuyData(String endTime){
        AccountInfo info = mGManager.loadAccountInfo();
        String beginTime = TimeUtils.getTime(0L);
        String brandIdStr = (mBrandId <= 0) ? "" : String.valueOf(mBrandId);
        // This constructor takes the page number and size before the time range, an order the
        // other three requests do not use.
        QueryMemberHelpBuyReq request = new QueryMemberHelpBuyReq(info.getAccount(), brandIdStr, mPageNo,
                mPageSize, beginTime, endTime);
        Logger.getLogger().d("QueryMemberHelpBuyReq:" + request);
        QueryMemberHelpBuy message = new QueryMemberHelpBuy(request, new OnGatewayListener<QueryMemberHelpBuyRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("QueryMemberHelpBuy start");
                showEmptyView(false);
            }

            @Override
            public void onSuccess(QueryMemberHelpBuyRsp result) {
                Logger.getLogger().d("QueryMemberHelpBuy success. result:" + result);
                // When a full page of mPageSize rows arrives, load-more stays visible and the next
                // call asks for page mPageNo, which was just advanced by one.
                if (!EmptyUtils.isEmpty(result.data)) {
                    mPageNo += 1;
                    mHelpBuyList.addAll(result.data);
                    mHelpBuyAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                    if (result.data.size() != mPageSize) {
                        mIsFinish = true;
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                    }
                    showEmptyView(false);
                }else{
                    if (EmptyUtils.isEmpty(mHelpBuyList)) {
                        showEmptyView(true);
                    }
                    mIsFinish = true;
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                }
                mIsNotify = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("QueryMemberHelpBuy failure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mIsNotify = false;
                DialogUtils.showErrorDialog(getActivity(), errorMsg);
                mRefreshList.listView.onRefreshComplete();
                mRefreshList.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (EmptyUtils.isEmpty(mHelpBuyList)) {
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

    /**
     * Reacts when the pager selects position 1, this page, and no guarded load is running. The
     * guard is set before loading so that repeated selections are ignored until a callback clears
     * it.
     */
    @Override
    public void notifyPagerSelected(int position) {
        if (position == 1 && !mIsNotify) {
            mIsNotify = true;
            // Only a type with no rows yet triggers a request. A type that already holds rows
            // keeps them and its current page number.
            if (EmptyUtils.isEmpty(mSparseArray.get(mTypeIndex))) {
                startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
            } else {
                // No request was sent, so the guard is released at once; load-more reappears only
                // if more pages may exist.
                mIsNotify = false;
                if (!mIsFinish) {
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                }
            }
        }
    }

    /**
     * When the network comes back while this page is showing and the current type has no rows, the
     * code clears that type and requests its first page again.
     */
    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        if (state == NetworkChangeReceiver.NetworkState.NETWORKING
                && mActivity.getPosition() == 1
                && EmptyUtils.isEmpty(mSparseArray.get(mTypeIndex))) {
            resetData(mTypeIndex);
            startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
        }
    }

    @Override
    public void onEnd(TouchViewProxy.TouchDirection direction) {
        // A finished touch gesture discards the current type's rows and reloads from the start,
        // but only while this page is showing and no tracked load is still running.
        if (mActivity.getPosition() == 1 && !mIsNotify) {
            // The guard is set before the reset and reload, so further gestures are ignored until
            // a success or failure callback clears it.
            mIsNotify = true;
            resetData(mTypeIndex);
            startLoadingData(mTypeIndex, createEndTime(mTimeIndex));
        }
    }
}
