/*
 * Shows a paged list of red packets for the stored account, fetched from the gateway with
 * DismantlePacket requests. Paging state is shared by QueryRedPackList and its callbacks: each
 * non-empty page raises mPageNo and is appended to mList. A page shorter than mPageSize, or an
 * empty page, marks the list finished. resetData starts the page number, the list and the
 * animation state over, and it runs before the empty-view tap, the pull-down callback and a
 * completed downward touch reload from page 1. The first load queries directly, and the load-more
 * footer continues from the current page. On API 11+ rows are wrapped in a swing-in animation
 * adapter.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.DismantlePacketEntity;
import com.rallemex.gateway.appBean.DismantlePacketReq;
import com.rallemex.gateway.appBean.DismantlePacketRsp;
import com.rallemex.gateway.message.DismantlePacket;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.AllRedPackListAdapter;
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

public class AllRedPackListActivity extends TouchLoadingActivity {

	/**
	 * Page size sent with each request; a response with a different number of rows is treated as
	 * the last page.
	 */
	private static final int DEFAULT_COUNT = 20;

	private List<DismantlePacketEntity> mList;
	private AllRedPackListAdapter mAdapter;
	private IGradevinManager mGManager;

	private int mIntentIndex;
	/** 页码 **/
	private int mPageNo = 1;
	/** 每页记录数 **/
	private int mPageSize = DEFAULT_COUNT;
	/** 加载更多 全部完成检测 ture-完成 **/
	private boolean mIsLoadFinish = false;
	/**
	 * True from commit until onSuccess or onFailure; the load-more footer checks it so a tap
	 * cannot start a second request while one is running.
	 */
	private boolean mIsLoading = false;

	private RefreshList mRefreshList;
	/** 动画适配器 **/
	private AnimationAdapter mAnimAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_red_pack_list);

		mIntentIndex = getIntent().getIntExtra("intent_key", -1);
		mGManager = ManagerFactory.getInstance().getMyGradevinManager();

		mTopTitle = new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.title_all_open_rp);

		initLoadingView();
		initView();
	};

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
	 * 初始化数据，包含第一次初始，也包含 下拉刷新重置
	 */
	private void resetData() {
		// The footer is hidden first so it cannot trigger load-more while the list is being
		// emptied.
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mPageNo = 1;
		mIsLoadFinish = false;
		mList.clear();
		mAdapter.clear();
		if (RallemexUtils.hasSDK11()) {
			// mAnimAdapter exists only on API 11+, as created in initView; resetting it lets rows
			// animate in again after a reload.
			mAnimAdapter.reset();
		}
	}

	private void initView() {
		mList = new ArrayList<DismantlePacketEntity>();
		// mList holds every loaded entry; onSuccess appends to it and notifies this adapter, and
		// resetData clears both.
		mAdapter = new AllRedPackListAdapter(this, R.layout.adapter_red_pack_list, mList);

		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}

		mRefreshList = new RefreshList(this);
		// Pull gestures are turned off here; reloads come from the activity's touch handling in
		// onTouchEnd, and paging comes from the load-more footer.
		mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRefreshList.listView.setShowIndicator(false);
		mRefreshList.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				Logger.getLogger().d("onPullDownToRefresh");
				resetData();
				QueryRedPackList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				Logger.getLogger().d("onPullUpToRefresh");
				QueryRedPackList();
			}
		});
		mRefreshList.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsLoading) {
					return;
				}
				mRefreshList.listView.getLoadMoreView().showLoadingView();
				QueryRedPackList();
			}
		});
		mRefreshList.dataNoLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetData();
				QueryRedPackList();
			}
		});

		if (RallemexUtils.hasSDK11()) {
			// On API 11+ the animation adapter is given the list view and installed in place of
			// mAdapter; below that the plain adapter is used.
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		} else {
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}

		// First page: mPageNo is still 1 and the list is empty, so no reset is needed here.
		showLoadingView(R.string.please_wait);
		QueryRedPackList();
	}

	private void QueryRedPackList() {
		AccountInfo ai = mGManager.loadAccountInfo();
		// Sends the stored account with the current page number and page size; the two empty
		// strings are passed as they are.
		DismantlePacketReq req = new DismantlePacketReq(ai.getAccount(), "", "", mPageNo, mPageSize);
		Logger.getLogger().d("DismantlePacketReq:" + req);
		DismantlePacket message = new DismantlePacket(req, new OnGatewayListener<DismantlePacketRsp>() {
			@Override
			public void onStart() {
				Logger.getLogger().d("DismantlePacket start");
				mRefreshList.showDatNoLayout(false);

			}

			@Override
			public void onSuccess(DismantlePacketRsp result) {
				mIsLoading = false;
				Logger.getLogger().d("DismantlePacket success, result:" + result);
				hideLoadingView();
				// With mPageSize 20, a page of 20 rows advances mPageNo to 2 and keeps the footer,
				// while a page of 7 rows is appended but sets mIsLoadFinish and hides the footer.
				if (!EmptyUtils.isEmpty(result.data)) {
					mPageNo++;
					mList.addAll(result.data);
					mAdapter.notifyDataSetChanged();

					mRefreshList.listView.onRefreshComplete();
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);

					if (result.data.size() != mPageSize) {
						mIsLoadFinish = true;
						mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
					}
					mRefreshList.showDatNoLayout(false);
				} else {
					// An empty page shows the no-data layout only if nothing was loaded before;
					// rows that are already loaded stay, and paging stops.
					if (EmptyUtils.isEmpty(mList)) {
						mRefreshList.showDatNoLayout(true);
					}
					mIsLoadFinish = true;
					mRefreshList.listView.onRefreshComplete();
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				mIsLoading = false;
				Logger.getLogger().e("QueryWineTicket failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				hideLoadingView();
				ToastUtils.show(AllRedPackListActivity.this, errorMsg);

				mRefreshList.listView.onRefreshComplete();
				// On failure the no-data layout appears only when the list is empty; when rows are
				// loaded, the footer is offered again for a retry unless the last page was already
				// reached.
				if (EmptyUtils.isEmpty(mList)) {
					mRefreshList.showDatNoLayout(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				} else if (!mIsLoadFinish) {
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
				}
			};
		});
		// Set before commit so a footer tap during the request is ignored.
		mIsLoading = true;
		message.commit();
	}

	@Override
	public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
		super.onTouchMove(direction, progress);
		// While dragging down, and unless mIsShow is set, mTopLoadingText becomes a 2dp high bar
		// centred at the top, 1.2 times the progress wide; for example, progress 100 gives 120px.
		if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow) {
			mTopLoadingText.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((progress) * 1.2), (int) ScreenUtils.dpToPx(this, 2.0F), Gravity.CENTER_HORIZONTAL);
			mTopLoadingText.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
		super.onTouchEnd(direction);

		// A cancelled gesture only hides the bar, while a completed downward one animates it out
		// and reloads from page 1 with the loading view shown.
		if (direction == TouchViewProxy.TouchDirection.CANCEL) {
			if (mTopLoadingText.getVisibility() == View.VISIBLE) {
				mTopLoadingText.setVisibility(View.INVISIBLE);
			}
		} else if (direction == TouchViewProxy.TouchDirection.DOWN) {
			if (RallemexUtils.hasSDK11()) {
				ScaleXOutAnimation anim = new ScaleXOutAnimation(mTopLoadingText);
				anim.animate();
			} else {
				mTopLoadingText.setVisibility(View.INVISIBLE);
			}

			resetData();
			showLoadingView(R.string.please_wait);
			QueryRedPackList();
		}
	}

}
