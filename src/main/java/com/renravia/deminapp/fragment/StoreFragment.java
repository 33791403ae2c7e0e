/*
 * Shows a paged list of stores near the device's location, found with a location fix and then
 * gateway queries for one page at a time. Each query reads the page number and page size from the
 * store manager and appends any results to the adapter's list. A full reload clears the manager's
 * paging state and the list, then starts a new fix, and the query runs once that fix arrives. The
 * in-flight flag and the manager's finished flag decide when the load-more row appears and when
 * further queries are skipped. Reloads start from tab selection, network reconnects, touch
 * gestures and the load-more row.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.common.animation.ActivityAnimator;
import com.common.scroll.ShowHideOnScroll;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.message.QueryStore;
import com.rallemex.gateway.queryBean.QueryStoreReq;
import com.rallemex.gateway.queryBean.QueryStoreRsp;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.SearchActivity;
import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.StoreListMapActivity;
import com.renravia.deminapp.adapter.BrandStoreListAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.helper.EventBusHelper;
import com.renravia.deminapp.helper.MyLocation;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.manager.StoreManager;
import com.renravia.util.network.NetworkChangeReceiver;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class StoreFragment extends BaseMainFragment implements MyLocation.OnBDLocationListener {
	/**
	 * Wraps the pull-to-refresh list, its load-more row and the no-data layout, all built from the
	 * inflated view in initStoreList.
	 */
	private RefreshList mRefreshList;
	/**
	 * Set true just before a query is committed and false in both gateway callbacks, so the
	 * load-more click and the up gesture do not send a second query while one is pending.
	 */
	private boolean mIsLoading = false;
	private BrandStoreListAdapter mAdapter;
	private List<StoreEntity> mStoreEntities;
	private StoreManager mStoresManager;
	private TextView mSearchView;
	
	private MyLocation mLocation;
	/**
	 * Last location fix, first taken from the manager so a new instance can query without waiting
	 * for a fix; null means a fix must be requested first.
	 */
	private LatLng mLocationData;
	
	private LinearLayout mMapButton;
	private ShowHideOnScroll mHideOnScroll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mStoresManager = ManagerFactory.getInstance().getStoresManager();
		// Seeds the list from the manager, so stores already loaded show at once; the adapter is
		// built over this same list object, and appending to it plus notifyDataSetChanged is how
		// new pages appear.
		mStoreEntities = mStoresManager.getAllEntity();
		mLocationData = mStoresManager.getLocationData();
		mAdapter = new BrandStoreListAdapter(getActivity(), R.layout.store_list_item, mStoreEntities);
		mAdapter.setLocationData(mLocationData);
		// Registers for EventBus delivery to onEventMainThread; it is unregistered in onDestroy,
		// so the two must stay paired.
		EventBusHelper.getInstace().getEventBus().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and the page end in onPause use the same name, so the statistics library can
		// pair the two calls.
		StatService.onPageStart(getActivity(), StoreFragment.class.getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), StoreFragment.class.getSimpleName());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocation != null) {
			// Stops any pending fix so it cannot call back into this fragment after destruction.
			mLocation.stop();
		}
		EventBusHelper.getInstace().getEventBus().unregister(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_store, container, false);
		initLoadingView(view);
		initSearchView(view);
		initMapButton(view);
		initStoreList(view);
		// Treats view creation like a tab selection, so the first location request or query starts
		// as soon as the list exists.
		notifyPagerSelected(mActivity.getPosition());
		return view;
	}
	
	private void initMapButton(View view) {
		mMapButton = (LinearLayout) view.findViewById(R.id.button_map);
		mHideOnScroll = new ShowHideOnScroll(mMapButton);
		mMapButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the map only when the manager holds stores; otherwise a toast explains the
				// list is empty.
				if (EmptyUtils.isEmpty(mStoresManager.getAllEntity())) {
					ToastUtils.show(getActivity(), R.string.error_store_list_empty);
				} else {
					mActivity.startActivity(new Intent(getActivity(), StoreListMapActivity.class));
				}
			}
		});
	}
	
	private void initSearchView(View view) {
	}
	
	private void startLocation() {
		// Stops the previous locator before replacing it, so only one source reports to
		// onReceiveLocation.
		if (mLocation != null) {
			mLocation.stop();
		}
		mLocation = new MyLocation(getActivity());
		mLocation.setOnBDLocationListener(this);
		mLocation.start();
		showLoadingView(R.string.location_start);
	}
	
	private void resetData() {
		// Hides the load-more row and resets the manager's paging, so the next query asks for the
		// first page again.
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mStoresManager.resetData();
		mStoreEntities.clear();
		mAdapter.clear();
	}
	
	private void initStoreList(View view) {
		mRefreshList = new RefreshList(view);
		// The library's own pull gestures are turned off; reloads and next pages come from the
		// load-more click and the touch callbacks further down.
		mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRefreshList.listView.setShowIndicator(false);
		mRefreshList.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	Logger.getLogger().d("onPullDownToRefresh");
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clears the list first so the query fetches page one and does not append to old
                // results.
                resetData();
                queryNearStore(mLocationData);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            	Logger.getLogger().d("onPullUpToRefresh");
            	queryNearStore(mLocationData);
            }
        });
		mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mIsLoading) {
                    return;
                }
                // Shows the row's spinner before the query; a callback later swaps it back to the
                // load-more row or hides it.
                mRefreshList.listView.getLoadMoreView().showLoadingView();
                queryNearStore(mLocationData);
            }
        });
		mRefreshList.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //由于统一加了header，所以必须position -1，否则出现位移
            	StoreEntity entity = (StoreEntity) mAdapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                // The detail screen receives the id parsed to an int and the whole entity, under
                // keys it must read back exactly.
                intent.putExtra("store_id_key", ParseUtil.parseInt(entity.storeId));
                intent.putExtra("store_entity_key", entity);
                mActivity.startActivity(intent);
                Logger.getLogger().d("store position" + position + " entity:" + mAdapter.getItem(position -1));
            }
        });
		mRefreshList.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A scroll state of 0 is the idle state, so the map button is passed true when
				// scrolling stops and false while the list moves.
				mHideOnScroll.animate(scrollState == 0);
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		// The adapter is set on both the inner ListView and the pull-to-refresh wrapper.
		mRefreshList.listView.setAdapter(mAdapter);
	}
	
	private void queryNearStore(LatLng data) {
		// With no location the call does nothing, and no flag or view changes.
		if (data != null) {
			// Longitude comes before latitude, both sent as decimal strings.
			QueryStoreReq request = new QueryStoreReq(String.valueOf(data.longitude), String.valueOf(data.latitude),
				mStoresManager.getPageCount(), mStoresManager.getPageSize());
			QueryStore message = new QueryStore(request, new OnGatewayListener<QueryStoreRsp>() {

	            @Override
	            public void onStart() {
	            	Logger.getLogger().d("QueryStore start");
	                mRefreshList.showDatNoLayout(false);
	            }

	            @Override
	            public void onSuccess(QueryStoreRsp result) {
	            	mIsLoading = false;
	            	Logger.getLogger().d("QueryStore success. result:" + result);
	            	if (!EmptyUtils.isEmpty(result.data)) {
	            		// The page number advances only when a page has rows, so a failed or empty
	            		// query asks for the same page again.
	            		mStoresManager.incrementPageCount();
	            		mStoreEntities.addAll(result.data);
	            		mAdapter.notifyDataSetChanged();
	            		mRefreshList.listView.onRefreshComplete();
	            		mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
	            		// A short page marks the end: with a page size of 10 and 7 rows returned,
	            		// loading is marked finished and the load-more row is hidden.
	            		if (result.data.size() != mStoresManager.getPageSize()) {
	            			//加载完毕
	            			mStoresManager.setLoadFishish(true);
	            			mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
	            		}
	            		mRefreshList.showDatNoLayout(false);
	            	} else {
	            		//如果列表为空
	            		if (EmptyUtils.isEmpty(mStoreEntities)) {
	            			mRefreshList.showDatNoLayout(true);
	            		}
	            		mStoresManager.setLoadFishish(true);
	            		mRefreshList.listView.onRefreshComplete();
	            		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
	            	}
	        		mIsNotify = false;
	            	hideLoadingView();
	            }

	            @Override
	            public void onFailure(int errorCode, String errorMsg) {
	            	mIsLoading = false;
	            	Logger.getLogger().d("QueryStore failure. errorCode:" + errorCode + " errorMsg:" + errorMsg);
	            	hideLoadingView();
	                ToastUtils.show(mActivity, errorMsg);
	                mRefreshList.listView.onRefreshComplete();
	                //如果网络不好，并且列表为空, 显示无数据提示
	                if (EmptyUtils.isEmpty(mStoreEntities)) {
	                	mRefreshList.showDatNoLayout(true);
	                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
	                } else {
	                	// With rows already shown, the load-more row returns only if more pages
	                	// remain, so the user can retry.
	                	if (!mStoresManager.isLoadFinish()) {
	                		mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
	                	}
	                }
	            }
	        });
			mIsLoading = true;
			message.commit();
		}
	}

	@Override
	public void onReceiveLocation(LatLng data) {
		// A null fix counts as a location failure: the loading view is hidden and the no-data
		// layout is shown.
		if (data == null) {
			hideLoadingView();
			ToastUtils.show(mActivity, R.string.error_location);
			mRefreshList.showDatNoLayout(true);
		} else {
			mLocationData = data;
			// The fix is kept in the fragment, the manager and the adapter, so a new fragment
			// instance and the list items use the same position.
			mStoresManager.setLocationData(mLocationData);
			mAdapter.setLocationData(data);
			// Once every page is loaded, a new fix only updates the position, and no new query is
			// sent.
			if (!mStoresManager.isLoadFinish()) {
				queryNearStore(data);
			} else {
				hideLoadingView();
			}
		}
	}

	@Override
	public void notifyPagerSelected(int position) {
		Logger.getLogger().d("notifyPagerSelected:" + position);
		// No fix yet starts location; a fix with an empty list queries the first page; a partly
		// loaded list only shows the load-more row again.
		if (mLocationData == null) {
			startLocation();
		} else {
			if (EmptyUtils.isEmpty(mStoreEntities)) {
				queryNearStore(mLocationData);
			} else {
				if (!mStoresManager.isLoadFinish()) {
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
				}
			}
		}
	}
	
	@Override
	public void onConnect(NetworkChangeReceiver.NetworkState state) {
		Logger.getLogger().d("onConnect state:" + state);
		// Reconnecting reloads only when the store tab is the current page and the list is still
		// empty, so loaded results are kept.
		if (state == NetworkChangeReceiver.NetworkState.NETWORKING
				&& mActivity.getPosition() == RallemexConst.TitleIndex.STORE.value()) {
			if (EmptyUtils.isEmpty(mStoreEntities)) {
				resetData();
				startLocation();
			}
		}
	}

	@Override
	public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
		if (mActivity.getPosition() == RallemexConst.TitleIndex.STORE.value()
				&& !mIsShow && direction == TouchViewProxy.TouchDirection.DOWN) {
			mTopLoadingText.setVisibility(View.VISIBLE);
			// The top bar grows with the drag: progress 100 gives a width of 120 px at a fixed
			// height of 2 dp, with gravity 1, which is Gravity.CENTER_HORIZONTAL.
			mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int)(progress * 1.2), (int)ScreenUtils.dpToPx(mActivity, 2.0F), 1));
		}
	}

	@Override
	public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
		if (mActivity.getPosition() == RallemexConst.TitleIndex.STORE.value()) {
			// A cancelled drag only hides the bar, a completed downward drag reloads from a new
			// location fix, and an upward release loads the next page if no query is pending.
			if (direction == TouchViewProxy.TouchDirection.CANCEL && mTopLoadingText.getVisibility() == View.VISIBLE) {
				mTopLoadingText.setVisibility(View.INVISIBLE);
			} else if (direction == TouchViewProxy.TouchDirection.DOWN) {
				// The shrink animation only runs when RallemexUtils.hasSDK11() holds; otherwise the
				// bar is hidden at once.
				if (RallemexUtils.hasSDK11()) {
					new ScaleXOutAnimation(mTopLoadingText).animate();
				} else {
					mTopLoadingText.setVisibility(View.INVISIBLE);
				}
				showLoadingView(R.string.please_wait);
				resetData();
				startLocation();
			} else if (direction == TouchViewProxy.TouchDirection.CANCEL_UP && !mIsLoading) {
				mRefreshList.listView.getLoadMoreView().showLoadingView();
				queryNearStore(mLocationData);
			}
		}
	}
	
	/**
	 * EventBus calls this on the main thread; it reacts only to search clicks for the store tab.
	 */
	public void onEventMainThread(EventBusHelper.EventSearchClick click) {
		if (click.id == RallemexConst.TitleIndex.STORE.value()) {
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			// Search key 2 and the coordinates are sent under exact key strings, including the
			// case of latitude_KEY, which the search screen must match.
			intent.putExtra("search_key", 2);
			if (mLocationData != null) {
				intent.putExtra("longitude_key", mLocationData.longitude);
				intent.putExtra("latitude_KEY", mLocationData.latitude);
			} else {
				// Without a fix, 0.0 is sent for both coordinates instead of leaving the extras
				// out.
				intent.putExtra("longitude_key", 0.0);
				intent.putExtra("latitude_KEY", 0.0);
			}
			mActivity.startActivity(intent, false);
			ActivityAnimator.FadeInNoChangeOutAnimation(mActivity);
		}
	}
}
