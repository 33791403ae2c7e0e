/*
 * Lists wine tickets for the logged-in account, optionally filtered by a brand id from the intent,
 * fetching them one page at a time from the gateway. startQueryWineTicket builds a request from
 * the current page number and size and commits it; its listener appends results, advances the page
 * and shows or hides the load-more footer and the empty layout. A pull-down gesture reported
 * through onTouchMove and onTouchEnd calls resetData and starts again from page one. mQueryGen is
 * a generation counter: each query captures it and resetData bumps it, so answers to queries sent
 * before a reset are dropped.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QueryWineTicket;
import com.rallemex.gateway.queryBean.QueryWineTicketReq;
import com.rallemex.gateway.queryBean.QueryWineTicketRsp;
import com.rallemex.gateway.queryBean.WineTicketEntity;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.WineTicketListAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class WineTicketActivity extends TouchLoadingActivity
{
    private static final int PAGE_SIZE_DEFAULT = 20;
    private List<WineTicketEntity> mList;
    private WineTicketListAdapter mAdapter;
    private AnimationAdapter mAnimAdapter;
    private IGradevinManager mGManager;
    private int mBrandId;
    private RefreshList mRefreshList;
    /**
     * One-based number of the next page to request; only a non-empty success moves it on, so a
     * failed page is asked for again.
     */
    private int mPageNo = 1;
    /**
     * Set just before a request is sent and cleared only by callbacks of the current generation;
     * it blocks load-more clicks while a request is in flight.
     */
    private boolean mIsLoading = false;
    private int mPageSize = PAGE_SIZE_DEFAULT;
    /**
     * Set once a response shows there are no further pages; while set, a failure keeps the
     * load-more footer hidden.
     */
    private boolean mIsLoadFinish = false;
    /**
     * Bumped by resetData; a listener whose captured value no longer matches ignores its response.
     */
    private int mQueryGen = 0;

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.activity_wine_ticket);

        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        // -1 when the extra is absent, which startQueryWineTicket treats as no brand filter.
        mBrandId = getIntent().getIntExtra("brand_id_key", -1);

        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.title_wine_ticket);

        initLoadingView();

        initWineTicketList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }

    private void resetData()
    {
        mRefreshList.showDatNoLayout(false);
        mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
        mPageNo = 1;
        mIsLoadFinish = false;
        // Bumped before the list is cleared so that a response to an earlier query cannot append
        // old tickets to the emptied list.
        ++mQueryGen;
        mList.clear();
        mAdapter.clear();

        // mAnimAdapter exists only on API 11 and up, so it must be guarded here as well; resetting
        // it lets the new rows play the swing-in animation again.
        if (RallemexUtils.hasSDK11())
        {
            mAnimAdapter.reset();
        }
    }

    private void initWineTicketList()
    {
        mList = new ArrayList<WineTicketEntity>();
        mAdapter = new WineTicketListAdapter(this, R.layout.adapter_wine_ticket, mList);
        if (RallemexUtils.hasSDK11())
        {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }
        mRefreshList = new RefreshList(this);
        // Built-in pull-to-refresh is off; refreshing is driven instead by the touch callbacks at
        // the end of this class.
        mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRefreshList.listView.setShowIndicator(false);
        mRefreshList.setDataNoText(R.string.data_not_ticket);
        mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Ignoring clicks during a request keeps the same page from being requested twice,
                // which would append its tickets twice.
                if (mIsLoading)
                {
                    return;
                }
                mRefreshList.listView.getLoadMoreView().showLoadingView();
                startQueryWineTicket();
            }
        });
        if (RallemexUtils.hasSDK11())
        {
            mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
            mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
        }
        else
        {
            mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
        }

        showLoadingView(R.string.please_wait);
        // The first load runs behind the full-screen loading view, which the listener hides on
        // success or failure.
        startQueryWineTicket();
    }

    private void startQueryWineTicket()
    {
        AccountInfo info = mGManager.loadAccountInfo();
        String userId = info.getAccount();
        // Captured so the listener can tell whether a reset happened after this query was sent.
        final int gen = mQueryGen;

        // A non-positive brand id means no brand filter
        String brandId = mBrandId <= 0 ? "" : String.valueOf(mBrandId);
        String shopId = "";
        QueryWineTicketReq queryWineTicketReq = new QueryWineTicketReq(userId, "", "", brandId,
                shopId, mPageNo, mPageSize);
        Logger.getLogger().d("QueryWineTicketReq:" + queryWineTicketReq);
        QueryWineTicket msg = new QueryWineTicket(queryWineTicketReq,
                new OnGatewayListener<QueryWineTicketRsp>()
                {
                    @Override
                    public void onStart()
                    {
                        Logger.getLogger().d("QueryWineTicket start");
                        mRefreshList.showDatNoLayout(false);
                    }

                    @Override
                    public void onSuccess(QueryWineTicketRsp rsp)
                    {
                        // A stale answer returns here without touching the list or the loading
                        // flag.
                        if (gen != mQueryGen)
                        {
                            return;
                        }
                        mIsLoading = false;
                        Logger.getLogger().d("QueryWineTicket success, result:" + rsp);
                        hideLoadingView();

                        if (!EmptyUtils.isEmpty(rsp.data))
                        {
                            ++mPageNo;
                            mList.addAll(rsp.data);
                            mAdapter.notifyDataSetChanged();
                            mRefreshList.listView.onRefreshComplete();
                            mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                            // A short page means there is nothing more to load
                            if (rsp.data.size() != mPageSize)
                            {
                                mIsLoadFinish = true;
                                mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                            }
                            mRefreshList.showDatNoLayout(false);
                        }
                        else
                        {
                            // An empty page shows the no-data layout only when nothing has been
                            // loaded yet; otherwise it just marks the end of the list.
                            if (EmptyUtils.isEmpty(mList))
                            {
                                mRefreshList.showDatNoLayout(true);

                            }
                            mIsLoadFinish = true;
                            mRefreshList.listView.onRefreshComplete();
                            mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg)
                    {
                        if (gen != mQueryGen)
                        {
                            return;
                        }
                        mIsLoading = false;
                        Logger.getLogger().e(
                                "QueryWineTicket failed, errorCode:" + errorCode + "  errorMsg:"
                                        + errorMsg);

                        hideLoadingView();
                        ToastUtils.show(WineTicketActivity.this, errorMsg);
                        mRefreshList.listView.onRefreshComplete();
                        // With tickets already shown, the footer stays visible for a retry unless
                        // the end was reached; mPageNo is unchanged, so the retry asks for the
                        // same page.
                        if (EmptyUtils.isEmpty(mList))
                        {
                            mRefreshList.showDatNoLayout(true);
                            mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                        }
                        else if (!mIsLoadFinish)
                        {
                            mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                        }
                    }
                });
        mIsLoading = true;
        msg.commit();
    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int heigth)
    {
        super.onTouchMove(direction, heigth);
        // While mIsShow is false, a downward drag grows a thin bar at the top, 1.2 times the drag
        // wide and 2 dp tall: a drag of 100 gives a bar 120 wide.
        if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow)
        {
            mTopLoadingText.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (heigth * 1.2),
                    (int) ScreenUtils.dpToPx(this, 2.0f), Gravity.CENTER_HORIZONTAL);
            mTopLoadingText.setLayoutParams(lp);
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction)
    {
        super.onTouchEnd(direction);
        // A cancelled drag only hides the bar; a finished downward drag hides it and reloads from
        // page one.
        if (direction == TouchViewProxy.TouchDirection.CANCEL && mTopLoadingText.getVisibility() == View.VISIBLE)
        {
            mTopLoadingText.setVisibility(View.INVISIBLE);
        }
        else if (direction == TouchViewProxy.TouchDirection.DOWN)
        {
            // The scale-out animation is used only on API 11 and up; older versions simply hide
            // the bar.
            if (RallemexUtils.hasSDK11())
            {
                new ScaleXOutAnimation(mTopLoadingText).animate();
            }
            else
            {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
            resetData();
            showLoadingView(R.string.please_wait);
            startQueryWineTicket();
        }
    }
}
