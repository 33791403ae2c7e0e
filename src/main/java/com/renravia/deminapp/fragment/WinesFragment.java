/*
 * Shows a paged list of wine brands under a header that holds an auto-scrolling banner of home
 * activities and a three-way sort bar (sales, price, popularity). Fragment creation takes the
 * shared wine and banner managers and their cached lists; building the view adds the header and
 * list, then `notifyPagerSelected` starts the first page load if the list is empty. Sort clicks go
 * from `SortWiner` to `mSortListener`, which clears the list and reloads with the new `mSortType`.
 * Pull-down gestures reload both lists from the first page, and load-more clicks or an up-swipe
 * fetch the next page. `mIsLoadingWines` keeps two wine requests from running at once.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.animation.ActivityAnimator;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.appBean.BrandInfoAppReq;
import com.rallemex.gateway.appBean.BrandInfoAppRsp;
import com.rallemex.gateway.message.BrandInfoForApp;
import com.rallemex.gateway.message.QueryActive;
import com.rallemex.gateway.queryBean.ActiveEntity;
import com.rallemex.gateway.queryBean.QueryActiveReq;
import com.rallemex.gateway.queryBean.QueryActiveRsp;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.easyandroidanimations.library.SlideInAnimation;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.ActiveDetailActivity;
import com.renravia.deminapp.activity.SearchActivity;
import com.renravia.deminapp.activity.WineDetailActivity;
import com.renravia.deminapp.adapter.BasePageArrayAdapter;
import com.renravia.deminapp.adapter.WineBannerAdapter;
import com.renravia.deminapp.adapter.WinesApdater;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.helper.EventBusHelper;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.util.network.NetworkChangeReceiver;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.List;

public class WinesFragment extends BaseMainFragment {
	private static final String TAG = "WinesFragment";
	
	private RefreshList mRefreshList;
	private List<BrandInfoAppEntity> mWineList;
	private WinesApdater mAdapter;
	private IDataManager<BrandInfoAppEntity> mWinesManager;
	/**
	 * Derived from the static selection, so a new fragment instance resumes the last sort chosen.
	 * For example, with `mSelectSort` at SELECT_PRICE and `mSortUp` false this becomes PRICE_DOWN.
	 * The statics start as SALES and true, so the first instance gets SALES_UP.
	 */
	private GatewayEnum.WineSortType mSortType = mSelectSort == SortWiner.SELECT_PRICE
			? (mSortUp ? GatewayEnum.WineSortType.PRICE_UP : GatewayEnum.WineSortType.PRICE_DOWN)
			: (mSelectSort == SortWiner.SELECT_MOODS ? GatewayEnum.WineSortType.MOODS_UP
					: GatewayEnum.WineSortType.SALES_UP);
	/**
	 * Static, so the chosen sort survives the fragment and is shared by every instance of it;
	 * `onSort` writes it and `SortWiner` reads it when built.
	 */
	private static int mSelectSort = SortWiner.SELECT_SALES;
	private static boolean mSortUp = true;
	private SortWiner mSortWiner;
	private int mCurrentPos = 0;
	/**
	 * True from the moment a wine request is built until its success or failure callback; the
	 * load-more click and the up-swipe skip loading while it is set.
	 */
	private boolean mIsLoadingWines = false;
	
	private List<ActiveEntity> mHomeActiveList;
	private IDataManager<ActiveEntity> mBannerManager;
	private WineBannerAdapter mBannerAdapter;
	private PageIndicator mIndicator;
	private ViewPager mPager;
	private FrameLayout mBannerFrame;
	
	public static interface OnSortWineListener {
		void onSort(int select, boolean up);
	}
	
	private OnSortWineListener mSortListener = new OnSortWineListener() {

		@Override
		public void onSort(int select, boolean up) {
			// The statics are saved before any early return, so a later fragment restores this
			// choice even when no reload happens.
			Logger.getLogger().d("onSort: select:" + select + "  sortUp:" + up);
			mSelectSort = select;
			mSortUp = up;
			// Sales and popularity return early when that sort is already active, so repeated taps
			// do not reload. Price always reloads because each tap may change its direction.
			// `resetData` runs before the request so the wine manager's paging restarts and the
			// old rows are gone before new ones arrive.
			if (select == SortWiner.SELECT_SALES) {
				if (mSortType == GatewayEnum.WineSortType.SALES_UP) {
					return;
				}
				mSortType = GatewayEnum.WineSortType.SALES_UP;
				resetData();
				showLoadingView(R.string.please_wait);
				startLoadingWines(mSortType);
			} else if (select == SortWiner.SELECT_PRICE) {
				mSortType = up ? GatewayEnum.WineSortType.PRICE_UP : GatewayEnum.WineSortType.PRICE_DOWN;
				resetData();
				showLoadingView(R.string.please_wait);
				startLoadingWines(mSortType);
			} else if (select == SortWiner.SELECT_MOODS) {
				if (mSortType == GatewayEnum.WineSortType.MOODS_UP) {
					return;
				}
				mSortType = GatewayEnum.WineSortType.MOODS_UP;
				resetData();
				showLoadingView(R.string.please_wait);
				startLoadingWines(mSortType);
			}
		}
	};
	
	/**
	 * Binds the three sort tabs in the banner header, colours the selected tab and its arrow
	 * icons, and reports each tab click to the listener set through `setOnSortWineListener`.
	 */
	public class SortWiner {
		public static final int SELECT_SALES = 1;
		public static final int SELECT_PRICE = 2;
		public static final int SELECT_MOODS = 3;
		
		public LinearLayout mSalesLinear;
		public LinearLayout mPriceLinear;
		public LinearLayout mMoodsLinear;
		public TextView mSalesText;
		public TextView mPriceText;
		public TextView mMoodsText;
		public TextView mSalesIcon;
		public TextView mPriceIcon;
		public TextView mMoodsIcon;
		
		private boolean mSalesSortUp = true;
		/**
		 * Stays true unless price is the saved selection, in which case it takes the saved
		 * direction, so the arrow matches the list that is loaded.
		 */
		private boolean mPriceSortUp = mSelectSort != SELECT_PRICE || mSortUp;
		private boolean mMoodsSortUp = true;
		/**
		 * Guards the price toggle so a click that first selects price does not flip it.
		 */
		private boolean mIsFrist = mSelectSort != SELECT_PRICE;
		
		private OnSortWineListener mSortWineListener;
		
		public SortWiner(View v) {
			mSalesLinear = (LinearLayout) v.findViewById(R.id.linear_sales);
			mPriceLinear = (LinearLayout) v.findViewById(R.id.linear_price);
			mMoodsLinear = (LinearLayout) v.findViewById(R.id.linear_moods);
			mSalesText = (TextView) v.findViewById(R.id.textView_sales);
			mPriceText = (TextView) v.findViewById(R.id.textView_price);
			mMoodsText = (TextView) v.findViewById(R.id.textView_moods);
			mSalesIcon = (TextView) v.findViewById(R.id.textView_sales_icon);
			mPriceIcon = (TextView) v.findViewById(R.id.textView_price_icon);
			mMoodsIcon = (TextView) v.findViewById(R.id.textView_moods_icon);
			
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicks are told apart by comparing against the three tab views; the shared
					// listener is registered on all three below.
					if (v == mSalesLinear) {
						setSortView(SELECT_SALES, mSalesSortUp);
						if (mSortWineListener != null) {
							mSortWineListener.onSort(SortWiner.SELECT_SALES, mSalesSortUp);
						}
					} else if (v == mPriceLinear) {
						// the first click on price keeps the initial direction, later clicks toggle it
						if (!mIsFrist) {
							mPriceSortUp = !mPriceSortUp;
						}
						mIsFrist = false;
						setSortView(SELECT_PRICE, mPriceSortUp);
						if (mSortWineListener != null) {
							mSortWineListener.onSort(SortWiner.SELECT_PRICE, mPriceSortUp);
						}
					} else if (v == mMoodsLinear) {
						setSortView(SELECT_MOODS, mMoodsSortUp);
						if (mSortWineListener != null) {
							mSortWineListener.onSort(SortWiner.SELECT_MOODS, mMoodsSortUp);
						}
					}
					
				}
			};
			
			mSalesLinear.setOnClickListener(listener);
			mPriceLinear.setOnClickListener(listener);
			mMoodsLinear.setOnClickListener(listener);
			// Paints the tabs from the static selection, so a rebuilt header shows the sort the
			// list is using.
			setSortView(mSelectSort, mSortUp);
		}
		
		/**
		 * Sales and price slide in after `delay`, from opposite directions, while popularity fades
		 * in at once. Below API 11 nothing is animated.
		 */
		public void startAnimation(long delay) {
			if (RallemexUtils.hasSDK11()) {
				new SlideInAnimation(mSalesLinear).setDirection(1)
					.setStartDelay(delay).animate();
		    	new FadeInAnimation(mMoodsLinear).animate();
				new SlideInAnimation(mPriceLinear).setDirection(2)
					.setStartDelay(delay).animate();
			}
		}
		
		/**
		 * The orange colour and the `_sel` icon mark the selected tab. The price icon always
		 * follows the `mPriceSortUp` field rather than the `sortUp` argument, so it keeps showing
		 * the last price direction even while another tab is selected.
		 */
		private void setSortView(int select, boolean sortUp) {
			switch(select) {
			case SELECT_SALES:
				mSalesText.setTextColor(mActivity.getResources().getColor(R.color.orange_f36e33));
				mPriceText.setTextColor(mActivity.getResources().getColor(R.color.black_404040));
				mMoodsText.setTextColor(mActivity.getResources().getColor(R.color.black_404040));
				mSalesIcon.setBackgroundResource(R.drawable.dirc_down_sel);
				mMoodsIcon.setBackgroundResource(R.drawable.dirc_down_nol);
				mPriceIcon.setBackgroundResource(mPriceSortUp ? R.drawable.dirc_down_nol
						: R.drawable.dirc_up_nol);
				break;
			case SELECT_PRICE:
				mSalesText.setTextColor(mActivity.getResources().getColor(R.color.black_404040));
				mPriceText.setTextColor(mActivity.getResources().getColor(R.color.orange_f36e33));
				mMoodsText.setTextColor(mActivity.getResources().getColor(R.color.black_404040));
				mSalesIcon.setBackgroundResource(R.drawable.dirc_down_nol);
				mMoodsIcon.setBackgroundResource(R.drawable.dirc_down_nol);
				mPriceIcon.setBackgroundResource(mPriceSortUp ? R.drawable.dirc_down_sel
						: R.drawable.dirc_up_sel);
				break;
			case SELECT_MOODS:
				mSalesText.setTextColor(mActivity.getResources().getColor(R.color.black_404040));
				mPriceText.setTextColor(mActivity.getResources().getColor(R.color.black_404040));
				mMoodsText.setTextColor(mActivity.getResources().getColor(R.color.orange_f36e33));
				mSalesIcon.setBackgroundResource(R.drawable.dirc_down_nol);
				mMoodsIcon.setBackgroundResource(R.drawable.dirc_down_sel);
				mPriceIcon.setBackgroundResource(mPriceSortUp ? R.drawable.dirc_down_nol
						: R.drawable.dirc_up_nol);
				break;
			}
		}
		
		public void setOnSortWineListener(OnSortWineListener l) {
			mSortWineListener = l;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The list comes from the manager's cached entities, so rows loaded earlier are reused and
		// `notifyPagerSelected` only fetches when that list is empty.
		mWinesManager = ManagerFactory.getInstance().getWinesManager();
		mBannerManager = ManagerFactory.getInstance().getBannerManager();
		mWineList = mWinesManager.getAllEntity();
		// Created here rather than in `onCreateView` so the adapter and list outlive view
		// rebuilds; `initRefrushView` attaches this same adapter each time.
		mAdapter = new WinesApdater(getActivity(), R.layout.wines_list_item, mWineList);
		
		// Registration lets `onEventMainThread` receive search-click events until `onDestroy`
		// unregisters it.
		EventBusHelper.getInstace().getEventBus().register(this);
	}
	
	@Override
	public void onDestroy() {
		EventBusHelper.getInstace().getEventBus().unregister(this);
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// Stops the banner auto-scroll so no pending message touches the pager after its view is
		// gone.
		mBannerHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), WinesFragment.class.getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), WinesFragment.class.getSimpleName());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.getLogger().d("onCreateView");
		View view = inflater.inflate(R.layout.fragment_wines, container, false);
		initLoadingView(view);
		initSearchView(view);
		initRefrushView(view);
		// Must come after `initRefrushView`, since it may touch `mRefreshList` to show the
		// load-more view.
		notifyPagerSelected(mActivity.getPosition());
		return view;
	}

	private void initSortWiner(View view) {
		mSortWiner = new SortWiner(view);
		mSortWiner.setOnSortWineListener(mSortListener);
	}
	
	private void initBannerView(View view) {
		mBannerFrame = (FrameLayout) view.findViewById(R.id.frame_banner);
		DisplayMetrics dm = ScreenUtils.getScreenDisplay(mActivity);
		// Keeps the banner at 16:9 of the screen width; for example, a 1080-pixel-wide screen gets
		// a 607-pixel-high frame after integer division.
		mBannerFrame.getLayoutParams().height = dm.widthPixels * 9 / 16;
		mPager = (ViewPager) view.findViewById(R.id.pager_banner);
		mHomeActiveList = mBannerManager.getAllEntity();
		mBannerAdapter = new WineBannerAdapter(getActivity(), mHomeActiveList);
		mPager.setAdapter(mBannerAdapter);
		mPager.setPageMargin(0);
		mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		// Clears any pending tick before queuing the first one, so rebuilding the view never
		// leaves two auto-scroll loops running.
		mBannerHandler.removeCallbacksAndMessages(null);
		mBannerHandler.sendEmptyMessageDelayed(0, 5000);
		mBannerAdapter.setOnPageItemClickListener(new BasePageArrayAdapter.OnPageItemClickListener() {

			@Override
			public void onPageItemClick(View v, int position) {
				ActiveEntity entity = mHomeActiveList.get(position);
				Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
				// The activity id is sent both parsed to an int and inside the whole entity.
				intent.putExtra("active_id_key", ParseUtil.parseInt(entity.activityId));
				intent.putExtra("active_entity_key", entity);
				mActivity.startActivity(intent);
				Logger.getLogger().d("onPageItemClick postion:" + position + "  entity:" + entity);
			}
		});
		mPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// restart the auto-scroll delay while the user touches the banner
				mBannerHandler.removeCallbacksAndMessages(null);
				mBannerHandler.sendEmptyMessageDelayed(0, 5000);
				return false;
			}
		});
		
		// Banner data is fetched only when the cached list is empty; otherwise the cached
		// activities are shown as they are.
		if (EmptyUtils.isEmpty(mHomeActiveList)) {
			startLoadActive(false);
		}
	}
	
	// advances the banner to the next page every 5 seconds, wrapping to the first page
	private Handler mBannerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Moves one page forward and wraps to page 0 after the last page; for example, with 3
			// pages, page 2 goes to 0. The move goes through the indicator, and each tick queues
			// the next one 5 seconds later.
			int currentPos = mPager.getCurrentItem();
			currentPos++;
			if (currentPos >= mPager.getAdapter().getCount()) {
				currentPos = 0;
			}
			mIndicator.setCurrentItem(currentPos);
			mBannerHandler.sendEmptyMessageDelayed(0, 5000);
		}
	};
	
	private void showBannerDataNoView(boolean isShow) {
	}
	
	/**
	 * Requests the current page of home activities from the banner manager's paging state. A
	 * non-empty result advances the page count and appends to `mHomeActiveList`, the list the
	 * banner adapter was built on. With `isShowLoading` false, neither the loading view nor the
	 * failure toast is shown.
	 */
	private void startLoadActive(final boolean isShowLoading) {
		QueryActiveReq request = new QueryActiveReq(mBannerManager.getPageCount(), mBannerManager.getPageSize(),
				GatewayEnum.ActiveType.HOME.string());
		Logger.getLogger().d("QueryActiveReq:" + request);
		QueryActive message = new QueryActive(request, new OnGatewayListener<QueryActiveRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("QueryActive start.");
				if (isShowLoading) {
					showLoadingView(R.string.please_wait);
				}
				showBannerDataNoView(false);
			}

			@Override
			public void onSuccess(QueryActiveRsp result) {
				Logger.getLogger().d("QueryActive success, result:" + result);
				if (isShowLoading) {
					hideLoadingView();
				}
				if (EmptyUtils.isEmpty(result.data)) {
					showBannerDataNoView(true);
				} else {
					mBannerManager.incrementPageCount();
					mHomeActiveList.addAll(result.data);
					mBannerAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().d("QueryActive failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				if (isShowLoading) {
					hideLoadingView();
					ToastUtils.show(mActivity, errorMsg);
				}
				showBannerDataNoView(true);
			}
		});
		message.commit();
	}

	private void initSearchView(View view) {

	}
	
	private void resetData() {
		// Hides load-more, resets the wine manager's data and empties both the shared list and the
		// adapter, so the next request starts from a blank list.
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mWinesManager.resetData();
		mWineList.clear();
		mAdapter.clear();
	}
	
	/**
	 * The banner counterpart of `resetData`; it clears the list in place so the adapter, which
	 * holds that same list, sees it empty.
	 */
	private void resetBannerData() {
		mBannerManager.resetData();
		mPager.clearAnimation();
		mHomeActiveList.clear();
		mBannerAdapter.notifyDataSetChanged();
	}
	
	private void initRefrushView(View view) {
		mRefreshList = new RefreshList(view);
		// The library's own pull gestures are off; refresh and load-more are driven by
		// `onTouchMove` and `onTouchEnd` instead.
		mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRefreshList.listView.setShowIndicator(false);
		mRefreshList.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), WineDetailActivity.class);
				// skip the list's two header views
				if (position < 2) {
					return;
				}
				// List positions are offset by the headers, so position 2 maps to `mWineList`
				// index 0.
				BrandInfoAppEntity entity = mWineList.get(position - 2);
				intent.putExtra("brand_id_key", entity.brandId);
				intent.putExtra("brand_entity_key", entity);
				mActivity.startActivity(intent);
			}
		});
		mRefreshList.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Remembered so `onTouchMove` shows the pull-down bar only when the list is
				// scrolled to its top.
				mCurrentPos = firstVisibleItem;
			}
		});
		mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (mIsLoadingWines) {
					return;
				}
				mRefreshList.listView.getLoadMoreView().showLoadingView();
				startLoadingWines(mSortType);
			}
		});
		// The banner layout also holds the sort bar, so both are set up from this one inflated
		// header before it is added to the list.
		View bannerView = View.inflate(mActivity, R.layout.wine_banner, null);
		initSortWiner(bannerView);
		initBannerView(bannerView);
		mRefreshList.listView.getRefreshableView().addHeaderView(bannerView);
		mRefreshList.listView.setAdapter(mAdapter);
		mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
	}
	
	/**
	 * Requests the wine manager's current page in the given sort. The flag is set before the
	 * request is committed so that taps arriving meanwhile are ignored.
	 */
	private void startLoadingWines(GatewayEnum.WineSortType sortType) {
		BrandInfoAppReq request = new BrandInfoAppReq(mWinesManager.getPageCount(), mWinesManager.getPageSize(), "", sortType.string());
		Logger.getLogger().d("BrandInfoAppReq:" + request.toString());
		mIsLoadingWines = true;
		BrandInfoForApp message = new BrandInfoForApp(request, new OnGatewayListener<BrandInfoAppRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("BrandInfoForApp start");
				mRefreshList.showDatNoLayout(false);
			}

			@Override
			public void onSuccess(BrandInfoAppRsp result) {
				mIsLoadingWines = false;
				Logger.getLogger().d("BrandInfoForApp onSuccess result:" + result.toString());
				hideLoadingView();
				// An empty page ends paging. The no-data layout appears only when nothing has been
				// loaded at all; otherwise the rows already shown remain.
				if (EmptyUtils.isEmpty(result.data)) {
					if (EmptyUtils.isEmpty(mWineList)) {
						mRefreshList.showDatNoLayout(true);
					}
					mWinesManager.setLoadFishish(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
					return;
				}
				
				mWinesManager.incrementPageCount();
				mWineList.addAll(result.data);
				mAdapter.notifyDataSetChanged();
				mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
				// A short page is taken as the last one. For example, with a page size of 10, a
				// reply of 7 rows marks loading finished and hides load-more, while a reply of 10
				// keeps it visible.
				if (result.data.size() != mWinesManager.getPageSize()) {
					// 最后一页
					mWinesManager.setLoadFishish(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				}
				mRefreshList.showDatNoLayout(false);
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				mIsLoadingWines = false;
				Logger.getLogger().d("BrandInfoForApp onFailure errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				hideLoadingView();
				ToastUtils.show(mActivity, errorMsg);
				// With rows already shown, a failure keeps them and brings back load-more (unless
				// paging has finished) so the user can retry that page.
				if (EmptyUtils.isEmpty(mWineList)) {
					mRefreshList.showDatNoLayout(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
					return;
				}
				if (!mWinesManager.isLoadFinish()) {
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
				}
			}
		});
		message.commit();
	}

	@Override
	public void notifyPagerSelected(int position) {
		Logger.getLogger().d("notifyPagerSelected:" + position);
		if (EmptyUtils.isEmpty(mWineList)) {
			showLoadingView(R.string.please_wait);
			startLoadingWines(mSortType);
		} else if (!mWinesManager.isLoadFinish()) {
			mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
		}
	}

	@Override
	public void onConnect(NetworkChangeReceiver.NetworkState state) {
		Logger.getLogger().d("onConnect state:" + state);
		// Acts only when the network comes back while this tab is current, and reloads just the
		// lists that are still empty.
		if (state == NetworkChangeReceiver.NetworkState.NETWORKING
				&& mActivity.getPosition() == RallemexConst.TitleIndex.WINES.value()) {
			if (EmptyUtils.isEmpty(mWineList)) {
				resetData();
				showLoadingView(R.string.please_wait);
				startLoadingWines(mSortType);
			}
			if (EmptyUtils.isEmpty(mHomeActiveList)) {
				resetBannerData();
				startLoadActive(false);
			}
		}
	}

	@Override
	public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
		// While this tab is current, `mIsShow` is false and the list is at its top, a downward
		// drag grows a bar 1.2 pixels wide per unit of progress and 2 dp tall. For example, a
		// progress of 100 gives a 120-pixel bar.
		if (mActivity.getPosition() == RallemexConst.TitleIndex.WINES.value()
				&& !mIsShow) {
			if (direction == TouchViewProxy.TouchDirection.DOWN && mCurrentPos == 0) {
				mTopLoadingText.setVisibility(View.VISIBLE);
				mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int) (progress * 1.2), (int) ScreenUtils.dpToPx(mActivity, 2.0F), Gravity.CENTER_HORIZONTAL));
			}
		}
	}

	@Override
	public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
		Logger.getLogger().d("direction:" + direction);
		if (mActivity.getPosition() == RallemexConst.TitleIndex.WINES.value()) {
			if (direction == TouchViewProxy.TouchDirection.CANCEL
					&& mTopLoadingText.getVisibility() == View.VISIBLE) {
				mTopLoadingText.setVisibility(View.INVISIBLE);
			} else if (direction == TouchViewProxy.TouchDirection.DOWN) {
				if (RallemexUtils.hasSDK11()) {
					new ScaleXOutAnimation(mTopLoadingText).animate();
				} else {
					mTopLoadingText.setVisibility(View.INVISIBLE);
				}
				showLoadingView(R.string.please_wait);
				resetData();
				resetBannerData();
				startLoadingWines(mSortType);
				startLoadActive(false);
			} else if (direction == TouchViewProxy.TouchDirection.CANCEL_UP && !mIsLoadingWines) {
				mRefreshList.listView.getLoadMoreView().showLoadingView();
				startLoadingWines(mSortType);
			}
		}
	}

	/**
	 * Named after the event bus's main-thread callback convention, so it runs on the UI thread. It
	 * opens search only for events that carry this tab's index.
	 */
	public void onEventMainThread(EventBusHelper.EventSearchClick click) {
		if (click.id == RallemexConst.TitleIndex.WINES.value()) {
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			intent.putExtra("search_key", 1);
			mActivity.startActivity(intent, false);
			ActivityAnimator.FadeInNoChangeOutAnimation(mActivity);
		}
	}
}
