/*
 * Shows the logistics trace of one barrel. onCreate reads a WineObtainEntity from the intent,
 * fills the title and barrel number, and builds the list, wrapping the adapter in a swing-in
 * animation adapter on API 11 and above. It then sends a trace request to the gateway using the
 * entity's two RFIDs. On success the list is refilled by mapping each returned LogisticsEntity to
 * a TraceSrcEntity, with the icon chosen by its position. Pull-to-refresh is turned off; tapping
 * the empty-data panel clears the list and requests it again. The base class's loading overlay is
 * shown when a request starts and hidden when it succeeds or fails.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.LogisticsTrace;
import com.rallemex.gateway.queryBean.WineObtainEntity;
import com.rallemex.gateway.wineBean.LogisticsEntity;
import com.rallemex.gateway.wineBean.LogisticsTraceReq;
import com.rallemex.gateway.wineBean.LogisticsTraceRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.TraceSrcAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.bean.TraceSrcEntity;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: TraceSourceActivity.java
 * <p/> Description: 溯源界面.
 */
public class TraceSourceActivity extends TouchLoadingActivity {
    private PullToRefreshListView mPullRefreshListView;
    private RefreshList mRefreshList;
    private List<TraceSrcEntity> mTraceSrcList;
    private TraceSrcAdapter mAdapter;
    private AnimationAdapter mAnimAdapter;
    private WineObtainEntity mEntity;
    private TextView mBarrelIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_source);

        //取得intent中的参数
        mEntity = (WineObtainEntity) getIntent().getSerializableExtra("wine_obtain_entity_key");

        // This must run before startLoadingData, because the request's onStart calls
        // showLoadingView, which does nothing without an initialised overlay.
        initLoadingView();

        //顶部标题
        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        // mEntity is dereferenced here, so the starting intent must carry a WineObtainEntity under
        // wine_obtain_entity_key.
        mTopTitle.centerText.setText(getString(R.string.title_trace_source_format, mEntity.brandName));

        //酒桶号码
        mBarrelIdText = (TextView) findViewById(R.id.textView_barrelId);
        mBarrelIdText.setText(mEntity.barrelId);

        initTraceList();
    }

    private void initTraceList() {
        mTraceSrcList = new ArrayList<TraceSrcEntity>();
        mAdapter = new TraceSrcAdapter(this, R.layout.adapter_trace_src, mTraceSrcList);
        //API 11以及以上支持动画化ListView
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }

        mRefreshList = new RefreshList(this);
        mPullRefreshListView = mRefreshList.listView;
        //禁止下拉和上拉刷新
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshListView.setShowIndicator(false);
        //无数据时点击重新刷新数据
        mRefreshList.dataNoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
                startLoadingData();
            }
        });

        //更新ListView
        if (RallemexUtils.hasSDK11()) {
            //使用setAbsListView(ListView)方法来设置动画ListView
            mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
            //设置动画adapter
            mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
        } else {
            mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
        }

        startLoadingData();
    }

    /**
     * 重置数据
     */
    protected void resetData() {
        // Clears both the backing list and the adapter, and on API 11 and above also resets the
        // animation adapter's state.
        mTraceSrcList.clear();
        mAdapter.clear();
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.reset();
        }
    }

    /**
     * 开始加载数据
     */
    protected void startLoadingData() {
        // The trace is looked up using the temporary RFID and the barrel RFID taken from the
        // intent entity.
        final LogisticsTraceReq request = new LogisticsTraceReq(mEntity.tempRFID, mEntity.barrelRFID);
        Logger.getLogger().d("LogisticsTraceReq:" + request);
        LogisticsTrace message = new LogisticsTrace(request, new OnGatewayListener<LogisticsTraceRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("LogisticsTrace start.");
                showLoadingView(R.string.please_wait);
            }

            @Override
            public void onSuccess(LogisticsTraceRsp result) {
                Logger.getLogger().d("LogisticsTrace success. result:" + result);
                // The overlay is hidden on both outcomes, so a failure does not leave the screen
                // blocked.
                hideLoadingView();

                // Clearing before refilling keeps a repeated success from appending a second copy
                // of the trace.
                mTraceSrcList.clear();
                mAdapter.clear();
                // A null or empty result.data leaves the list empty, because updateTraceSrcList
                // skips empty input.
                updateTraceSrcList(result.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("LogisticsTrace failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                hideLoadingView();
                ToastUtils.show(TraceSourceActivity.this, errorMsg);
            }
        });

        // Sends the request; the listener above receives its start, success or failure.
        message.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics are reported in the same resume and pause pair as the base class's
        // gesture registration.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * The title of every row joins the store name, a fixed label and the action. The time text
     * goes through RallemexUtils.clearTail with ":".
     */
    private void updateTraceSrcList(List<LogisticsEntity> list) {
        if (!EmptyUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LogisticsEntity entity = list.get(i);
                // Because the first entry is checked before the last, a single-entry list gets
                // ic_trace1, the detail text and true, never ic_trace5.
                if (i == 0) {
                    TraceSrcEntity srcEntity = new TraceSrcEntity(
                            R.drawable.ic_trace1,
                            entity.storeName + "-酒桶" + entity.action,
                            getString(R.string.trace_name, entity.action, RallemexUtils.clearTail(entity.time, ":")),
                            "绑定封口标签 " + mEntity.tempRFID + "\n绑定酒品 " + mEntity.brandName,
                            true);
                    mTraceSrcList.add(srcEntity);
                } else if (i == list.size() - 1) {
                    // The last entry of a list with two or more items gets ic_trace5, an empty
                    // detail and false.
                    TraceSrcEntity srcEntity = new TraceSrcEntity(
                            R.drawable.ic_trace5,
                            entity.storeName + "-酒桶" + entity.action,
                            getString(R.string.trace_name, entity.action, RallemexUtils.clearTail(entity.time, ":")),
                            "",
                            false);
                    mTraceSrcList.add(srcEntity);
                } else {
                    // Middle entries alternate by index: even gives ic_trace3 and odd gives
                    // ic_trace4. For example, four entries map to trace1, trace4, trace3, trace5.
                    TraceSrcEntity srcEntity = new TraceSrcEntity(
                            (i % 2 == 0 ? R.drawable.ic_trace3 : R.drawable.ic_trace4),
                            entity.storeName + "-酒桶" + entity.action,
                            getString(R.string.trace_name, entity.action, RallemexUtils.clearTail(entity.time, ":")),
                            "",
                            true);
                    mTraceSrcList.add(srcEntity);
                }
            }
        }
    }
}
