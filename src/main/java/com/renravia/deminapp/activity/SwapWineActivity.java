/*
 * Shows one held wine (image, name, price, remaining amount) passed in through the intent, plus a
 * paged list of other brands it can be exchanged for. onCreate reads the brand id and entity,
 * fills the header in initWineInfo, then initSwapWineList builds the adapter and sends the first
 * page request. Each page reply is filtered into mNoSrcList, the list handed to the adapter, and
 * the adapter is then notified. Tapping a row opens SwapWineDialog, and a successful exchange
 * re-queries the held wine to refresh its remaining amount. A completed downward touch gesture
 * resets paging and reloads from page one.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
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
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.gradevinBean.GradevinPrivateByIdReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateByIdRsp;
import com.rallemex.gateway.message.BrandInfoForApp;
import com.rallemex.gateway.message.GradevinPrivateById;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.BaseArrayAdapter;
import com.renravia.deminapp.adapter.SwapWineAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.SwapWineDialog;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.ImageLoaderHelper;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑酒
 */
public class SwapWineActivity extends TouchLoadingActivity {

	/** 整个窗的列表控件 */
	private PullToRefreshListView mPullRefreshListView;
	/** 兑酒列表的adapter */
	private SwapWineAdapter mAdapter;
	/**
	 * Swing-in wrapper around mAdapter, created only when RallemexUtils.hasSDK11() is true; every
	 * use is guarded by the same check because it stays null otherwise.
	 */
	private AnimationAdapter mAnimAdapter;
	/**
	 * Holds the pull-to-refresh list view and the empty-data layout switched by showDatNoLayout.
	 */
	private RefreshList mRefreshList;

	/** 管家的接口 */
	private IGradevinManager mGManager;

	/**
	 * Header views for the held wine, filled from mGIEntity in initWineInfo; mWineSurplus is also
	 * rewritten after a successful exchange.
	 */
	private ImageView mWineImage;
	private TextView mWineName;
	private TextView mWinePrice;
	private TextView mWineSurplus;

	/** 上个画面传过来的酒id */
	private int mBrandId;
	/** 酒的实体数据 */
	private GradevinInfoEntity mGIEntity;
	/** 不是自己库存的名酒数组列表 */
	private List<BrandInfoAppEntity> mNoSrcList;

	/** 当前页次 */
	private int mPageNo = 1;
	/**
	 * Set just before a page request is committed and cleared in both callbacks; the load-more
	 * click returns early while it is true.
	 */
	private boolean mIsLoading = false;
	/** 每页个数大小 */
	private int mPageSize = 20;
	/** 是否下拉到最后一页了 */
	private boolean mIsLoadFinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swap_wine);

		// 获取上个画面传过来的brandId
		mBrandId = getIntent().getIntExtra("brand_id_key", 0);
		// Must be non-null, since initWineInfo dereferences it immediately and the adapter and
		// dialogs receive it.
		mGIEntity = (GradevinInfoEntity) getIntent().getSerializableExtra(
				"brand_entity_key");

		mGManager = ManagerFactory.getInstance().getMyGradevinManager();
		// 初始化加载
		initLoadingView();
		initTopTitle();

		initWineInfo();
		initSwapWineList();
	}

	/**
	 * 初始化顶部导航条
	 */
	private void initTopTitle() {
		mTopTitle = new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.title_swap_wine);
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

	/**
	 * 加载接口请求－根据酒id重新获取酒瓶的库存信息
	 */
	private void startQueryGIEntityById() {
		// Looks up the held wine by mBrandId for the stored account; on success with data it
		// replaces mGIEntity and rewrites only the remaining-amount text, leaving name, price and
		// image as they were. A failure is only logged, so the old amount stays on screen.
		AccountInfo accountInfo = mGManager.loadAccountInfo();
		GradevinPrivateByIdReq req = new GradevinPrivateByIdReq(accountInfo.getAccount(), String.valueOf(mBrandId));
		Logger.getLogger().d("GradevinPrivateByIdReq:" + req);
		
		GradevinPrivateById message = new GradevinPrivateById(req, new OnGatewayListener<GradevinPrivateByIdRsp>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("GradevinPrivateById");
			}

			@Override
			public void onSuccess(GradevinPrivateByIdRsp result) {
				Logger.getLogger().d("GradevinPrivateById success, result:" + result);
				if (result.data != null) {
					// mAdapter was handed the previous object through setGradevinInfoEntity and is
					// not given this one; later dialogs do receive it.
					mGIEntity = result.data;
					// 更新剩余量显示
					mWineSurplus.setText(getString(R.string.exchange_unit, mGIEntity.surplusDrink));
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("GradevinPrivateById failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
			}
		});
		message.commit();
	}

	/**
	 * 初始化名酒展示
	 */
	private void initWineInfo() {
		mWineImage = (ImageView) findViewById(R.id.imageView_wine);
		mWineName = (TextView) findViewById(R.id.textView_name);
		mWinePrice = (TextView) findViewById(R.id.textView_price);
		mWineSurplus = (TextView) findViewById(R.id.textView_surplus);

		// 显示名酒背景
		ImageLoaderHelper imageHelp = ImageLoaderHelper.getInstance();
		imageHelp.getLoader().displayImage(mGIEntity.logoPath, mWineImage, imageHelp.getOptions());
		mWineName.setText(mGIEntity.brandName);
		// retailPrice is a string parsed to float and divided by 10 before parseYuan formats it,
		// e.g. "1280" becomes 128.0.
		mWinePrice.setText(getString(R.string.price_format, RallemexUtils.
				parseYuan((ParseUtil.parseFloat(mGIEntity.retailPrice) / 10))));
		mWineSurplus.setText(getString(R.string.exchange_unit, mGIEntity.surplusDrink));
	}

	/**
	 * 更新本店没有的名酒列表
	 * 
	 * @param brandInfoAppList
	 */
	private void updataNoSrcList(List<BrandInfoAppEntity> brandInfoAppList) {
		// Appends each entry whose brandId differs from the held wine's, so the wine is never
		// offered in exchange for itself; null or empty input adds nothing. Because entries are
		// appended, the list must be cleared (resetData) before page one is loaded again.
		if (!EmptyUtils.isEmpty(brandInfoAppList)) {
			for (BrandInfoAppEntity brandInfoAppEntity : brandInfoAppList) {
				if (brandInfoAppEntity.brandId != mGIEntity.brandId) {
					mNoSrcList.add(brandInfoAppEntity);
				}
			}
		}
	}

	/**
	 * 重置数据
	 */
	private void resetData() {
		// Returns paging to page one and empties both the backing list and the adapter; the
		// animation wrapper is reset too so rows animate in again. mIsLoading is not touched.
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mPageNo = 1;
		mIsLoadFinish = false;
		mNoSrcList.clear();
		mAdapter.clear();
		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter.reset();
		}
	}

	/**
	 * 初始化兑酒列表
	 */
	private void initSwapWineList() {
		// Created before the adapter, which is built around this list that updataNoSrcList fills.
		mNoSrcList = new ArrayList<BrandInfoAppEntity>();
		// 初始化adapter
		mAdapter = new SwapWineAdapter(this, R.layout.adapter_swap_wine, mNoSrcList);
		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}
		mAdapter.setGradevinInfoEntity(mGIEntity);
		mAdapter.setOnChildClickListener(new BaseArrayAdapter.OnChildClickListener() {
			@Override
			public void onClick(View v, int id, int pos) {
				// pos is used as the adapter position directly, unlike the row click below, which
				// subtracts one.
				BrandInfoAppEntity app = (BrandInfoAppEntity) mAdapter.getItem(pos);
				showSwapWineDialog(app);
			}
		});

		// 刷新列表
		mRefreshList = new RefreshList(this);
		mPullRefreshListView = mRefreshList.listView;

		// Pull modes are off; reloading comes from the activity's own gesture in onTouchEnd and
		// further pages from the load-more footer.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setShowIndicator(false);

		// 加载更多点击
		mPullRefreshListView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mIsLoading) {
					return;
				}
				mPullRefreshListView.getLoadMoreView().showLoadingView();
				startLoadingData();
			}
		});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The reported position counts one leading header row, so position - 1 maps to the
				// adapter; the first wine row arrives as 1 and reads item 0.
				BrandInfoAppEntity app = (BrandInfoAppEntity) mAdapter.getItem(position - 1);
				showSwapWineDialog(app);
			}
		});

		// Exactly one adapter is attached: the animated wrapper on SDK 11+, otherwise mAdapter
		// itself.
		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		} else {
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}

		// 列表显示的动作
		showLoadingView(R.string.please_wait);
		// First page load; the full-screen loading view shown just before is hidden in either
		// callback.
		startLoadingData();
	}

	/**
	 * 弹出兑换酒信息
	 *
	 * @param app
	 */
	private void showSwapWineDialog(BrandInfoAppEntity app) {
		// Only success is acted on, re-querying the held wine so its remaining amount reflects the
		// exchange; the brand list is not reloaded.
		SwapWineDialog dialog = new SwapWineDialog(this, mGIEntity, app, null, new SwapWineDialog.OnSwapWineListener() {
			@Override
			public void onSwapWine(boolean isSuccess) {
				if (isSuccess) {
					// 兑酒接口成功后，重新加载该酒的库存信息
					startQueryGIEntityById();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 加载列表数据
	 */
	private void startLoadingData() {
		// Requests page mPageNo of mPageSize brands sorted by sales; mPageNo advances only on a
		// non-empty reply, so a failed page is asked for again with the same number.
		BrandInfoAppReq req = new BrandInfoAppReq(mPageNo, mPageSize, "", GatewayEnum.WineSortType.SALES_UP.string());
		Logger.getLogger().d("BrandInfoAppReq:" + req.toString());

		BrandInfoForApp m = new BrandInfoForApp(req, new OnGatewayListener<BrandInfoAppRsp>() {
			@Override
			public void onStart() {
				Logger.getLogger().d("BrandInfoForApp start");
			}

			@Override
			public void onSuccess(BrandInfoAppRsp result) {
				mIsLoading = false;
				Logger.getLogger().d("BrandInfoForApp onSuccess result:" + result.toString());
				hideLoadingView();
				// 请求数据成功
				if (!EmptyUtils.isEmpty(result.data)) {
					mPageNo = mPageNo + 1;

					updataNoSrcList(result.data);
					mAdapter.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
					mPullRefreshListView.getLoadMoreView().showLoadMoreView(true);
					// A short page ends paging: with mPageSize 20, a reply of 13 items sets
					// mIsLoadFinish and hides the footer, while exactly 20 keeps it for the next
					// page. The count is taken before filtering, so a page that loses the held
					// wine still counts as full.
					if (result.data.size() != mPageSize) {
						mIsLoadFinish = true;
						mPullRefreshListView.getLoadMoreView().showLoadMoreView(false);
					}
					mRefreshList.showDatNoLayout(false);
				} else {
					// An empty reply also ends paging; the no-data layout appears only if nothing
					// was loaded before, so earlier pages stay visible.
					if (EmptyUtils.isEmpty(mNoSrcList)) {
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
				Logger.getLogger().d("BrandInfoForApp onFailure " + "errorCode:" + errorCode + "  errorMsg:" + errorMsg);

				hideLoadingView();
				ToastUtils.show(SwapWineActivity.this, errorMsg);
				mRefreshList.listView.onRefreshComplete();

				// With nothing loaded, the empty layout is shown and the footer hidden; otherwise
				// the footer is offered again unless the last page was already reached, letting
				// the user retry.
				if (EmptyUtils.isEmpty(mNoSrcList)) {
					mRefreshList.showDatNoLayout(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				} else {
					if (!mIsLoadFinish) {
						mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
					}
				}
			}
		});
		mIsLoading = true;
		m.commit();
	}

	@Override
	public void onTouchMove(final TouchViewProxy.TouchDirection direction,final int progress) {
		super.onTouchMove(direction, progress);
		// While no loading view is shown and the drag is downward, mTopLoadingText becomes a 2dp
		// tall, horizontally centred bar whose width is progress * 1.2 pixels, e.g. progress 100
		// gives 120.
		if (!mIsShow && direction == TouchViewProxy.TouchDirection.DOWN) {
			if (!mIsShow) {
				mTopLoadingText.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int) (progress * 1.2),
						(int) ScreenUtils.dpToPx(this, 2), Gravity.CENTER_HORIZONTAL);
				mTopLoadingText.setLayoutParams(lParams);
			}
		}
	}

	@Override
	public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
		super.onTouchEnd(direction);
		// A cancelled gesture only hides the bar; a completed downward one, when no loading view
		// is showing, hides it (animated on SDK 11+) and reloads the list.
		if(direction == TouchViewProxy.TouchDirection.CANCEL){
			if (mTopLoadingText.getVisibility() == View.VISIBLE) {
				mTopLoadingText.setVisibility(View.INVISIBLE);
			}
		} else if (direction == TouchViewProxy.TouchDirection.DOWN) {
			if (!mIsShow) {
				if (RallemexUtils.hasSDK11()) {
					ScaleXOutAnimation animat = new ScaleXOutAnimation(mTopLoadingText);
					animat.animate();
				} else {
					mTopLoadingText.setVisibility(View.INVISIBLE);
				}
				showLoadingView(R.string.please_wait);
				// resetData must come before startLoadingData so the request goes out as page 1
				// and its reply fills an emptied list.
				resetData();
				startLoadingData();
			}
		}
	}

}
