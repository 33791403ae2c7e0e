/*
 * Base for comment list fragments. It keeps a comment list wrapped by a WineCommentAdapter, the
 * paging fields and a LoadingDialog, and leaves the fetch to startLoadingData and the write action
 * to WriteComment. Every onResume clears the list and the page number, then calls
 * notifyPagerSelected, which loads only for pager position 1 while mIsNotify is false. Pull-down
 * resets and reloads, while pull-up and the load-more click fetch without a reset.
 * gotoWriteComment opens CommentWriteActivity with the type, id and name as extras.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.rallemex.gateway.queryBean.WineCommentEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.CommentWriteActivity;
import com.renravia.deminapp.adapter.WineCommentAdapter;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentFragment extends BaseMainFragment {
	protected PullToRefreshListView mPullRefreshListView;
	protected TextView mDataNoText;
	protected WineCommentAdapter mAdapter;
	protected List<WineCommentEntity> mList;
	protected LoadingDialog mLoadingDialog;
	protected Button mWriteButton, mAllButton, mGoodButton, mBadButton;
	/**
	 * Starts at 1 and resetData puts it back; advancing it is up to subclasses.
	 */
	protected int mPageNo = 1;
	protected int mPageSize = 10;

	protected abstract void WriteComment();

	protected abstract void startLoadingData();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLoadingDialog = new LoadingDialog(getActivity());
		mList = new ArrayList<WineCommentEntity>();
		mAdapter = new WineCommentAdapter(getActivity(),
				R.layout.adapter_wine_comment, mList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_wine_detail_comment,
				container, false);
		initButton(rootView);
		initRefrushView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The reset runs first, so for position 1 the empty-list check in notifyPagerSelected
		// always passes and the comments reload on each resume unless mIsNotify is still set.
		resetData();
		notifyPagerSelected(mActivity.getPosition());
	}

	protected void resetData() {
		mPageNo = 1;
		mList.clear();
		// Clears the rows from both the local list and the adapter, then notifies so the view
		// empties at once.
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
	}

	protected void showDataNoText(boolean isShow) {
		mDataNoText.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	protected void gotoWriteComment(int type, int id, String name) {
		Intent intent = new Intent(getActivity(), CommentWriteActivity.class);
		intent.putExtra("comment_type_key", type);
		intent.putExtra("comment_id_key", id);
		intent.putExtra("comment_name_key", name);
		startActivity(intent);
	}

	private void initButton(View rootView) {
	}

	private void initRefrushView(View rootView) {
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// Only the pull-down gesture is enabled, so onPullUpToRefresh fires only if the mode is
		// changed elsewhere.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshListView.setShowIndicator(false);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.getLogger().d("onPullDownToRefresh");
						resetData();
						startLoadingData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.getLogger().d("onPullUpToRefresh");
						startLoadingData();
					}
				});

		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});

		mPullRefreshListView.getLoadMoreView().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// After the first load-more click the pull gesture stays off, because
						// nothing here turns the mode back on.
						mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
						mPullRefreshListView.getLoadMoreView().showLoadingView();
						startLoadingData();
					}
				});

		mPullRefreshListView.setAdapter(mAdapter);
	}

	@Override
	public void notifyPagerSelected(int position) {
		Logger.getLogger().d("notifyPagerSelected:" + position);
		// Setting mIsNotify before loading blocks any further load from this method until the flag
		// is cleared, here only by the non-empty branch.
		if (position == 1 && !mIsNotify) {
			mIsNotify = true;
			if (EmptyUtils.isEmpty(mList)) {
				mLoadingDialog.show(R.string.please_wait);
				startLoadingData();
			} else {
				mIsNotify = false;
			}

		}
	}

}
