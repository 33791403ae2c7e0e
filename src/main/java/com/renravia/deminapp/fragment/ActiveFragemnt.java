/*
 * Shows a paged list of RED_PACK activities fetched through the gateway, and opens
 * ActiveDetailActivity when a row is tapped. The list comes from the active manager and is handed
 * to the adapter. startQueryActive builds each request from the manager's page count and size, and
 * its success callback appends the rows and advances the page count. Loads start when the pager
 * selects this page with an empty list, when the network reconnects, when load-more is clicked,
 * and on touch gestures; resetData clears the paging and the rows before a reload from the start.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.QueryActive;
import com.rallemex.gateway.queryBean.ActiveEntity;
import com.rallemex.gateway.queryBean.QueryActiveReq;
import com.rallemex.gateway.queryBean.QueryActiveRsp;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.ActiveDetailActivity;
import com.renravia.deminapp.adapter.ActiveListAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class ActiveFragemnt extends BaseMainFragment {
	private RefreshList mRefreshList;
	/**
	 * Set true just before a request is committed and false in both callbacks; only the load-more
	 * click and the UP touch end check it.
	 */
	private boolean mIsLoading = false;
	/**
	 * Created only when RallemexUtils.hasSDK11() is true, and every use sits under the same check,
	 * so it stays null otherwise.
	 */
	private AnimationAdapter mAnimAdapter;
	private ActiveListAdapter mAdapter;
	private IDataManager<ActiveEntity> mAManager;
	/**
	 * The list returned by the manager's getAllEntity and passed to the adapter; query results are
	 * appended here before notifyDataSetChanged.
	 */
	private List<ActiveEntity> mActiveEntities;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		mAManager = ManagerFactory.getInstance()
				.getActiveManager();
		mActiveEntities = mAManager.getAllEntity();
		mAdapter = new ActiveListAdapter(getActivity(),
				R.layout.adapter_active_list, mActiveEntities);
		// With the wrapper, the list view gets mAnimAdapter instead of mAdapter in initActiveList.
		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fargment_active, container, false);
		initLoadingView(rootView);
		initActiveList(rootView);
	
		// onCreate has already filled mActiveEntities from the manager, so this starts a query
		// only when the manager holds no entities yet.
		notifyPagerSelected(mActivity.getPosition());
		return rootView;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), ActiveFragemnt.class.getSimpleName());
	}

	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), ActiveFragemnt.class.getSimpleName());
	}

	/**
	 * Hides the no-data and load-more views, resets the manager's paging, and clears the rows from
	 * both the list and the adapter, so the next query starts from the first page.
	 */
	private void resetData() {
		mRefreshList.showDatNoLayout(false);
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mAManager.resetData();
		mActiveEntities.clear();
		mAdapter.clear();
		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter.reset();
		}
	}

	private void initActiveList(View rootView) {
		mRefreshList = new RefreshList(rootView);
		// With pulling disabled, refreshes come from onTouchEnd and the load-more click.
		mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRefreshList.listView.setShowIndicator(false);
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mRefreshList.setDataNoText(R.string.data_not_active_list);

		mRefreshList.listView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.getLogger().d("onPullDownToRefresh");
						resetData();
						startQueryActive();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.getLogger().d("onPullUpToRefresh");
						startQueryActive();
					}
				});

		mRefreshList.listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// list positions are offset by one for the header view
						ActiveEntity entity = (ActiveEntity) mAdapter
								.getItem(position - 1);
						Intent intent = new Intent(getActivity(),
								ActiveDetailActivity.class);
						// The id travels parsed to an int, and the whole entity goes along as a
						// second extra.
						intent.putExtra("active_id_key",
								ParseUtil.parseInt(entity.activityId));
						intent.putExtra("active_entity_key", entity);
						mActivity.startActivity(intent);
						Logger.getLogger().d(
								"store position:+" + position + "  entity:"
										+ mAdapter.getItem(position - 1));

					}
				});

		mRefreshList.listView.getLoadMoreView().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (mIsLoading) {
							return;
						}
						mRefreshList.listView.getLoadMoreView().showLoadingView();
						startQueryActive();
					}
				});

		if (RallemexUtils.hasSDK11()) {
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		} else {
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}

	}

	/**
	 * Requests the manager's current page; the page count advances only on a non-empty success, so
	 * a failed page is asked for again next time.
	 */
	private void startQueryActive() {
		QueryActiveReq request = new QueryActiveReq(
				mAManager.getPageCount(), mAManager.getPageSize(),
				GatewayEnum.ActiveType.RED_PACK.string());
		Logger.getLogger().d("QueryActiveReq:" + request);
		QueryActive message = new QueryActive(request,
				new OnGatewayListener<QueryActiveRsp>() {
					@Override
					public void onStart() {
						Logger.getLogger().d("QueryActive start");
						mRefreshList.showDatNoLayout(false);
					}

					@Override
					public void onSuccess(QueryActiveRsp result) {
						mIsLoading = false;
						Logger.getLogger().d(
								"QueryActive success, result:" + result);
						// An empty page ends paging; the no-data layout appears only if nothing
						// was loaded before.
						if (EmptyUtils.isEmpty(result.data)) {
							if (EmptyUtils.isEmpty(mActiveEntities)) {
								mRefreshList.showDatNoLayout(true);
							}
							mAManager.setLoadFishish(true);
							mRefreshList.listView.onRefreshComplete();
							mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
						} else {
							// With a page size of 10, a full page of 10 advances the page and
							// keeps load-more visible, while a page of 7 marks loading finished
							// and hides it.
							mAManager.incrementPageCount();
							mActiveEntities.addAll(result.data);
							mAdapter.notifyDataSetChanged();
							mRefreshList.listView.onRefreshComplete();
							mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
							// a short page means there is nothing more to load
							if (result.data.size() != mAManager.getPageSize()) {
								mAManager.setLoadFishish(true);
								mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
							}
							mRefreshList.showDatNoLayout(false);
						}
						hideLoadingView();
						// Clears the base-class flag after every successful response, whether or
						// not it had rows.
						mIsNotify = false;
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						mIsLoading = false;
						Logger.getLogger().e(
								"QueryActive failure, errorCode:" + errorCode
										+ "  errorMsg:" + errorMsg);
						ToastUtils.show(mActivity, errorMsg);
						hideLoadingView();
						mRefreshList.listView.onRefreshComplete();
						// On failure, an empty list shows the no-data layout; otherwise load-more
						// comes back for a retry unless every page is already loaded.
						if (EmptyUtils.isEmpty(mActiveEntities)) {
							mRefreshList.showDatNoLayout(true);
							mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
						} else if (!mAManager.isLoadFinish()) {
							mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
						}

					}
				});
		mIsLoading = true;
		message.commit();
	}

	@Override
	public void notifyPagerSelected(int position) {
		Logger.getLogger().d("notifyPagerSelected:" + position);
		// Does not look at position. It queries only while the list is empty, and otherwise just
		// shows load-more again if pages remain.
		if (EmptyUtils.isEmpty(mActiveEntities)) {
			showLoadingView(R.string.please_wait);
			startQueryActive();
		} else if (!mAManager.isLoadFinish()) {
			mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
		}
	}

	@Override
	public void onConnect(NetworkChangeReceiver.NetworkState state) {
		Logger.getLogger().d("onConnect state:" + state);
		// Reloads only when the ACTIVE tab is current and nothing has been loaded yet.
		if (state == NetworkChangeReceiver.NetworkState.NETWORKING) {
			if (mActivity.getPosition() == RallemexConst.TitleIndex.ACTIVE.value()
					&& EmptyUtils.isEmpty(mActiveEntities)) {
				resetData();
				showLoadingView(R.string.please_wait);
				startQueryActive();
			}

		}
	}

	@Override
	public void onTouchMove(TouchViewProxy.TouchDirection direction, int disPlace) {
		if (mActivity.getPosition() == RallemexConst.TitleIndex.ACTIVE.value()) {
			// While dragging down with mIsShow false, stretches the top bar to 1.2 times the drag
			// distance and 2 dp high; a drag of 100 px gives a bar 120 px wide.
			if (!mIsShow && direction == TouchViewProxy.TouchDirection.DOWN) {
				mTopLoadingText.setVisibility(View.VISIBLE);
				mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams(
						(int) (1.2 * disPlace), (int) ScreenUtils.dpToPx(
								mActivity, 2), Gravity.CENTER_HORIZONTAL));
			}
		}
	}

	@Override
	public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
		if (mActivity.getPosition() == RallemexConst.TitleIndex.ACTIVE.value()) {
			// CANCEL only hides the bar. DOWN shrinks or hides it, then reloads from the first
			// page behind a loading view. UP fetches the next page unless a request is in flight.
			if (direction == TouchViewProxy.TouchDirection.CANCEL) {
				if (mTopLoadingText.getVisibility() == View.VISIBLE) {
					mTopLoadingText.setVisibility(View.INVISIBLE);
				}
			} else if (direction == TouchViewProxy.TouchDirection.DOWN) {
				if (RallemexUtils.hasSDK11()) {
					ScaleXOutAnimation anim = new ScaleXOutAnimation(
							mTopLoadingText);
					anim.animate();
				} else {
					mTopLoadingText.setVisibility(View.INVISIBLE);
				}
				showLoadingView(R.string.please_wait);
				resetData();
				startQueryActive();
			} else if (direction == TouchViewProxy.TouchDirection.UP && !mIsLoading) {
				mRefreshList.listView.getLoadMoreView().showLoadingView();
				startQueryActive();
			}
		}
	}
}
