/*
 * Shows a paged list of one brand's stores near the user, with the brand id and tap behaviour
 * taken from the launching intent. On creation it reuses a location cached in StoreManager or
 * starts a location request; each received location, load-more click or pull callback calls
 * queryNearStore, which asks for page mPageNo of PAGE_SIZE stores and appends the results to
 * mStoreEntities. resetData must run before a fresh query so paging restarts at page 1 with an
 * empty list. A downward touch gesture, or a NETWORKING state while the list is empty, clears the
 * data and locates again. Tapping a store either opens its detail screen or hands it back to
 * WineCodeCreateActivity through a static field and closes.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandNearStoreReq;
import com.rallemex.gateway.appBean.BrandNearStoreRsp;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.message.BrandNearStore;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.BrandStoreListAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.helper.EventBusHelper;
import com.renravia.deminapp.helper.MyLocation;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.manager.StoreManager;
import com.renravia.util.network.NetworkChangeReceiver;
import com.renravia.util.network.NetworkConnecter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表界面
 */
public class StoreListActivity extends TouchLoadingActivity implements MyLocation.OnBDLocationListener, NetworkConnecter.OnConnectListener {
    private static final int PAGE_SIZE = 20; // 每页请求数量
    private PullToRefreshListView mPullRefreshListView;
    private RefreshList mRefreshList;
    private MyLocation mLocation;
    /**
     * The list passed to the adapter at construction; queryNearStore appends each page to it and
     * resetData clears it together with the adapter.
     */
    private List<StoreEntity> mStoreEntities;
    private BrandStoreListAdapter mAdapter;
    /**
     * Created only when RallemexUtils.hasSDK11() is true, and every use sits behind the same
     * check, so it stays null on older systems.
     */
    private AnimationAdapter mAnimAdapter;
    private EventBus mEventBus;
    /**
     * Incremented only after a non-empty page arrives, so a failed or empty response leaves it
     * unchanged and the next query asks for the same page again.
     */
    private int mPageNo = 1; // 当前数据页数
    /**
     * Set just before a request is committed and cleared in both onSuccess and onFailure; the
     * load-more click is ignored while it is true.
     */
    private boolean mIsLoading = false;
    /**
     * Set when a page is empty or shorter than PAGE_SIZE; it stops onReceiveLocation from querying
     * again and keeps the load-more view hidden after a failure.
     */
    private boolean mIsLoadFinish = false; // 是否已加载完成
    private LatLng mLocationData; // 定位的坐标
    private StoreManager mStoreManager;
    private int mBrandId;
    /**
     * A value of 110 makes an item tap open StoreDetailActivity; any other value, including the -1
     * default, returns the store to WineCodeCreateActivity.
     */
    private int mIntentType;
    
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which is still sent to the gateway as the string "-1".
        mBrandId = getIntent().getIntExtra("brand_id_key", -1);
        mIntentType = getIntent().getIntExtra("intent_key", -1);
        setContentView(R.layout.activity_store_list);
        mStoreManager = ManagerFactory.getInstance().getStoresManager();
        mEventBus = EventBusHelper.getInstace().getEventBus();
        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.rightSearch.setVisibility(View.VISIBLE);
        mTopTitle.centerText.setText(R.string.title_wine_obtain_store);
        mTopTitle.rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.getLogger().d("brandId:" + mBrandId);
                Intent mIntent = new Intent(StoreListActivity.this, SearchActivity.class);
                mIntent.putExtra("brandId", mBrandId + "");
                mIntent.putExtra("search_key", 3); // 搜索门店
                if (mLocationData != null) {
                    mIntent.putExtra("longitude_key", mLocationData.longitude);
                    mIntent.putExtra("latitude_KEY", mLocationData.latitude);
                }
                startActivity(mIntent);
                // The search screen replaces this one rather than stacking above it.
                finish();
            }
        });
        // Read before initStoreList so the adapter is created with the cached coordinates; when
        // present, no location request is made at all.
        mLocationData = mStoreManager.getLocationData();
        initLoadingView();
        // Must precede queryNearStore, because its callbacks use mRefreshList, mStoreEntities and
        // mAdapter created here.
        initStoreList();
        if (mLocationData == null) {
            startLocation();
        } else {
            queryNearStore(mLocationData);
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // mLocation stays null when the cached location was used, hence the check.
        if (mLocation != null) {
            mLocation.stop();
        }
    }
    
    /**
     * 启动定位
     */
    private void startLocation() {
        // Stops any earlier locator so only one listener is reporting to this activity at a time.
        if (mLocation != null) {
            mLocation.stop();
        }
        mLocation = new MyLocation(this);
        mLocation.setOnBDLocationListener(this);
        mLocation.start();
        showLoadingView(R.string.please_wait);
    }
    
    /**
     * 清空重置数据
     */
    private void resetData() {
        // Besides hiding load-more, this sets mPageNo back to 1 and clears mIsLoadFinish, so the
        // next query starts over from the first page.
        mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
        mPageNo = 1;
        mIsLoadFinish = false;
        mStoreEntities.clear();
        mAdapter.clear();
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.reset();
        }
    }
    
    private void initStoreList() {
        mStoreEntities = new ArrayList<StoreEntity>();
        mAdapter = new BrandStoreListAdapter(this, R.layout.store_list_item, mStoreEntities);
        mAdapter.setLocationData(mLocationData);
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }
        mRefreshList = new RefreshList(this);
        mPullRefreshListView = mRefreshList.listView;
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED); // 关闭下拉刷新
        mPullRefreshListView.setShowIndicator(false); // 不显示绿色箭头
        mPullRefreshListView.getRefreshableView().setSelector(R.drawable.wine_item_bg);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.getLogger().d("onPullDownToRefresh");
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|
                        DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                resetData();
                queryNearStore(mLocationData);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.getLogger().d("onPullUpToRefresh");
                queryNearStore(mLocationData);
            }
        });
        mPullRefreshListView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsLoading) {
                    return;
                }
                mPullRefreshListView.getLoadMoreView().showLoadingView();
                queryNearStore(mLocationData);
            }
        });
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so tapping position 1
                // reads adapter item 0.
                StoreEntity entity = (StoreEntity) mAdapter.getItem(position - 1);
                if (mIntentType == 110) {
                    Intent intent = new Intent(StoreListActivity.this, StoreDetailActivity.class);
                    intent.putExtra("store_entity_key", entity);
                    startActivity(intent);
                } else {
                    // The chosen store is handed over through a static field instead of an intent
                    // result, then this screen closes.
                    WineCodeCreateActivity.mStoreEntity = entity;
                    StoreListActivity.this.finish();
                }
            }
        });
        // Wraps the list in the swing-in animation adapter when available, otherwise attaches the
        // plain adapter directly.
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
            mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
        } else {
            mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
        }
    }
    
    /**
     * 根据坐标获取附近品牌店信息
     * @param data
     */
    private void queryNearStore(final LatLng data) {
        // data must be non-null, since its longitude and latitude are read right away; the page
        // number and PAGE_SIZE control which slice of stores the gateway returns.
        BrandNearStoreReq request = new BrandNearStoreReq(String.valueOf(mBrandId),
                "", "", mPageNo, PAGE_SIZE, String.valueOf(data.longitude),
                String.valueOf(data.latitude));
        BrandNearStore message = new BrandNearStore(request, new OnGatewayListener<BrandNearStoreRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("BrandNearStore start");
                mRefreshList.showDatNoLayout(false);
            }
            @Override
            public void onSuccess(BrandNearStoreRsp result) {
                mIsLoading = false;
                Logger.getLogger().d("BrandNearStore success. result:" + result);
                hideLoadingView();
                // A non-empty page is appended and advances mPageNo for the next load-more.
                if (!EmptyUtils.isEmpty(result.data)) {
                    mPageNo++;
                    mStoreEntities.addAll(result.data);
                    mAdapter.notifyDataSetChanged();
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
                    // A full page of 20 leaves load-more visible; a page of, say, 7 marks the list
                    // finished and hides it. If the total is an exact multiple of 20, the
                    // following request comes back empty and the else branch finishes the list.
                    if (result.data.size() != PAGE_SIZE) {
                        mIsLoadFinish = true;
                        mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                    }
                    mRefreshList.showDatNoLayout(false);
                } else {
                    // The no-data layout appears only when nothing has been loaded at all; an
                    // empty later page keeps the rows already shown.
                    if (EmptyUtils.isEmpty(mStoreEntities)) {
                        mRefreshList.showDatNoLayout(true);
                    }
                    mIsLoadFinish = true;
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
                }
            }
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mIsLoading = false;
                Logger.getLogger().d("BrandNearStore failure. errorCode:" + errorCode + " errorMsg:" + errorMsg);
                hideLoadingView();
                ToastUtils.show(StoreListActivity.this, errorMsg);
                mRefreshList.listView.onRefreshComplete();
                // With rows already shown and more pages possible, load-more is shown again so the
                // user can retry the failed page.
                if (EmptyUtils.isEmpty(mStoreEntities)) {
                    mRefreshList.showDatNoLayout(true);
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                } else if (!mIsLoadFinish) {
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                }
            }
        });
        // Marked as loading before commit so repeated load-more clicks cannot start a second
        // request.
        mIsLoading = true;
        message.commit();
    }
    
    @Override
    public void onReceiveLocation(LatLng data) {
        // A null location means locating failed; the user sees an error and the empty layout
        // instead of a query.
        if (data == null) {
            hideLoadingView();
            ToastUtils.show(this, R.string.error_location);
            mRefreshList.showDatNoLayout(true);
        } else {
            mLocationData = data;
            // Cached in StoreManager so later screens can reuse the coordinates without locating
            // again.
            mStoreManager.setLocationData(mLocationData);
            mAdapter.setLocationData(data);
            // Skips the query once the list is complete, so a later location report does not
            // request pages past the end.
            if (!mIsLoadFinish) {
                queryNearStore(data);
            }
        }
    }
    
    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        // Relocates and reloads only when the network comes up while no stores have been loaded,
        // so an existing list is left alone.
        if (state == NetworkChangeReceiver.NetworkState.NETWORKING
                && EmptyUtils.isEmpty(mStoreEntities)) {
            resetData();
            startLocation();
        }
    }
    
    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        super.onTouchMove(direction, progress);
        // mTopLoadingText acts as a thin bar whose width follows the drag; for progress 100 it
        // becomes 120 px wide and 2 dp high, centred horizontally.
        if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow) {
            mTopLoadingText.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(progress * 1.2), (int)ScreenUtils.dpToPx(this, 2.0F), Gravity.CENTER_HORIZONTAL);
            mTopLoadingText.setLayoutParams(params);
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        super.onTouchEnd(direction);
        // A cancelled drag just hides the bar without reloading.
        if (direction == TouchViewProxy.TouchDirection.CANCEL && mTopLoadingText.getVisibility() == View.VISIBLE) {
            mTopLoadingText.setVisibility(View.INVISIBLE);
        } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
            if (RallemexUtils.hasSDK11()) {
                new ScaleXOutAnimation(mTopLoadingText).animate();
            } else {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
            showLoadingView(R.string.please_wait);
            resetData();
            startLocation();
        }
    }
}
