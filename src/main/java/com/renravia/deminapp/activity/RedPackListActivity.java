/*
 * Shows a paged list of red packs kept by the red pack manager, and fetches more pages from the
 * gateway when asked. The list starts with the entries the manager already holds, and each
 * load-more click asks for the next page. A finished pull-down gesture clears the paging state,
 * the list and the adapter, shows a loading view and queries again. Query callbacks append into
 * the same list object the adapter was built on, so notifyDataSetChanged shows the new rows.
 * Tapping a row either hands the entity back to the caller or opens a detail screen.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QueryRedPack;
import com.rallemex.gateway.queryBean.QueryRedPackReq;
import com.rallemex.gateway.queryBean.QueryRedPackRsp;
import com.rallemex.gateway.queryBean.RedPackEntity;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.RedPackListAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 红包列表
 */
public class RedPackListActivity extends TouchLoadingActivity {
    /**
     * Request code for the all-opened list; onActivityResult only acts on a RESULT_OK result
     * carrying this code.
     */
    public static int REQUEST_CODE = 100;
    private RefreshList  mRefreshList;
    /**
     * Same list instance the adapter is built on; it is appended to in onSuccess and cleared in
     * resetData, so replacing it would leave the adapter showing a stale list.
     */
    private List<RedPackEntity> mList;
    /**
     * Set to true just before commit and back to false in both callbacks; only the load-more click
     * checks it.
     */
    private boolean mIsLoading = false;
    private RedPackListAdapter mAdapter;
    /**
     * Only created when hasSDK11() is true, so every use sits behind the same check to avoid
     * touching a null field.
     */
    private AnimationAdapter mAnimAdapter;
    private IGradevinManager mGradevinManager;
    private AbsRedPackManager mRPManager;
    
    /** 所有开过的红包 */
    private Button   mAllOpenButton;
    
    /**
     * Mode read from the launching intent, -1 when absent; 10 makes a tapped row return to the
     * caller, and the value is passed on to the all-opened list.
     */
    private int      mIntentIndex;  
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack_list);
        
        mIntentIndex = getIntent().getIntExtra("intent_key", -1);

        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
        mRPManager = ManagerFactory.getInstance().getRedPackManager();

        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.title_red_pack_list);
        
        initLoadingView();
        initView();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        Logger.getLogger().d("arg0:" + arg0 + "  arg1:" + arg1);
        // The all-opened list's successful result is passed on unchanged as this screen's own
        // result and the screen closes, so the original caller receives the choice directly.
        if (arg0 == REQUEST_CODE && arg1 == RESULT_OK) {
            setResult(RESULT_OK, arg2);
            finish();
        }
    }
    
    /** 重置列表数据 */
    private void resetData() {
        // Footer stays hidden until the next query's callback decides whether more pages exist.
        mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
        
        mRPManager.resetData();
        mList.clear();
        mAdapter.clear();
        
        // The animation adapter is reset so that rows animate in again after the reload.
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.reset();
        }
    }

    private void initView() {
        mAllOpenButton = (Button) findViewById(R.id.button_all_open_rp);
        mAllOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RedPackListActivity.this, AllRedPackListActivity.class);
                i.putExtra("intent_key", mIntentIndex);
                startActivityForResult(i, REQUEST_CODE);
            }
        });
        
        // Entries the manager already holds show at once, before any query runs.
        mList = mRPManager.getAllEntity();
        mAdapter = new RedPackListAdapter(this, R.layout.adapter_red_pack_list, mList);
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }
        
        mRefreshList = new RefreshList(this);

        // The library's own pull-to-refresh is off; refresh comes instead from the DOWN gesture
        // handled in onTouchEnd.
        mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRefreshList.listView.setShowIndicator(false);

        mRefreshList.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the refreshable list are one higher than adapter indices, so a
                // tap on the first entity arrives as position 1 and reads item 0.
                RedPackEntity entity = (RedPackEntity) mAdapter.getItem(position - 1);
                // Mode 10 returns the entity through setResult and closes; any other mode opens
                // the detail screen with intent_key 11.
                if (mIntentIndex == 10) {
                    Intent i = new Intent(RedPackListActivity.this, RedPackActivity.class);
                    i.putExtra("red_pack_entity_key", entity);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    Intent i = new Intent(RedPackListActivity.this, RedPackActivity.class);
                    i.putExtra("intent_key", 11);
                    i.putExtra("red_pack_entity_key", entity);
                    startActivity(i);
                }
            }
        });
        
        mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while a query is in flight, so the same page is not requested
                // and appended twice.
                if (mIsLoading) {
                    return;
                }
                mRefreshList.listView.getLoadMoreView().showLoadingView();
                startQueryRedPack();
            }
        });
        
        if (RallemexUtils.hasSDK11()) {
            // The animation adapter wraps mAdapter and must be given the list view before it is
            // set as that view's adapter.
            mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
            mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
        } else {
            mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
        }
    }
    
    /** 获取红包列表 */
    private void startQueryRedPack() {
        // The page number comes from the manager and only advances on a non-empty success, so a
        // failed request asks for the same page again.
        AccountInfo accountInfo = mGradevinManager.loadAccountInfo();
        final QueryRedPackReq info = new QueryRedPackReq(
                accountInfo.getAccount(), "", mRPManager.getPageCount(), mRPManager.getPageSize());

        Logger.getLogger().d("QueryRedPackReq:" + info);
        final QueryRedPack redPack = new QueryRedPack(info, new OnGatewayListener<QueryRedPackRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("QueryRedPack start");
            }
            
            @Override
            public void onSuccess(QueryRedPackRsp result) {
                mIsLoading = false;
                Logger.getLogger().d("QueryRedPack success, result:" + result);
                hideLoadingView();
                // A non-empty page advances the page count, appends the rows and shows the footer
                // for the next click.
                if (!EmptyUtils.isEmpty(result.data)) {
                    mRPManager.incrementPageCount();
                    mList.addAll(result.data);
                    mAdapter.notifyDataSetChanged();
                    
                    mRefreshList.listView.onRefreshComplete();
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                    // A short page ends paging: with page size 10 and 7 rows returned, the load is
                    // marked finished and the footer is hidden again.
                    if (result.data.size() != mRPManager.getPageSize()) {
                        mRPManager.setLoadFishish(true);
                        mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                    }
                } else {
                    // An empty page also ends paging and hides the footer.
                    mRPManager.setLoadFishish(true);
                    mRefreshList.listView.onRefreshComplete();
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                }
            }
            
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mIsLoading = false;
                Logger.getLogger().e("QueryRedPack failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                hideLoadingView();
                ToastUtils.show(RedPackListActivity.this, errorMsg);
                
                mRefreshList.listView.onRefreshComplete();
                // On failure the footer is hidden when nothing has loaded, and is shown again only
                // while pages remain, so the user can retry by clicking it.
                if (EmptyUtils.isEmpty(mList)) {
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                } else if (!mRPManager.isLoadFinish()) {
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                }
            }
        });
        
        // The flag is raised before commit so that a click arriving before either callback is
        // already blocked.
        mIsLoading = true;
        redPack.commit();
    }
    
    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection dir, int progress) {
        super.onTouchMove(dir, progress);
        if (dir == TouchViewProxy.TouchDirection.DOWN) {
            // While no loading view is shown, pulling down stretches a 2 dp bar to 1.2 times the
            // progress; progress 100 gives a bar 120 px wide.
            if (!mIsShow) {
                mTopLoadingText.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (progress * 1.2),
                        (int) ScreenUtils.dpToPx(this, 2.0F), Gravity.CENTER_HORIZONTAL);
                mTopLoadingText.setLayoutParams(lp);
            }
        }
    }
    
    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection dir) {
        super.onTouchEnd(dir);
        // CANCEL just hides the bar; a finished DOWN hides it (animated when possible) and reloads
        // from the first page.
        if (dir == TouchViewProxy.TouchDirection.CANCEL) {
            if (mTopLoadingText.getVisibility() == View.VISIBLE) {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
        } else if (dir == TouchViewProxy.TouchDirection.DOWN) {
            if (RallemexUtils.hasSDK11()) {
                ScaleXOutAnimation ani = new ScaleXOutAnimation(mTopLoadingText);
                ani.animate();
            } else {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
            // Data is reset before the query, so paging restarts and old rows are gone before the
            // new page is appended.
            resetData();
            showLoadingView(R.string.please_wait);
            startQueryRedPack();
        }
    }
}
