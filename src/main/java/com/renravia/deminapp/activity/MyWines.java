/*
 * Lists the user's private wine entries page by page. onCreate takes the list held by the private
 * data manager, wraps the adapter in a swing-in animation on SDK 11 and up, clears the paging
 * state and asks for the first page. startLoadingData requests the manager's current page number
 * and size; each non-empty reply is appended and advances the page, and a reply shorter than the
 * page size marks loading as finished. More pages load from the footer click or an upward touch
 * end, while a downward touch end resets everything and reloads. mLoading guards against sending
 * two requests at once.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.gradevinBean.GradevinPrivateReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateRsp;
import com.rallemex.gateway.message.GradevinPrivateQuery;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.PrivateGradevinAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class MyWines extends TouchLoadingActivity {

	private RefreshList						mRefreshList;
	private IGradevinManager 				mGradevinManager;
	/**
	 * Same list object the data manager returns and the adapter is built over, so additions here
	 * appear in the adapter after notifyDataSetChanged.
	 */
	private List<GradevinInfoEntity> 		mList;
	private PrivateGradevinAdapter 			mAdapter;
	private IDataManager<GradevinInfoEntity> mManager;
	
	/**
	 * Only created on SDK 11 and up; every use below is guarded by the same hasSDK11 check.
	 */
	private AnimationAdapter	mAnimAdapter;
	/**
	 * True from commit until a success or failure callback, blocking new load-more requests.
	 */
	private boolean				mLoading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_wines);
		
		mGradevinManager=ManagerFactory.getInstance().getMyGradevinManager();
		mManager=ManagerFactory.getInstance().getPrivateGradevinManager();
		mList=mManager.getAllEntity();
		mAdapter=new PrivateGradevinAdapter(MyWines.this, R.layout.private_gradevin_item,mList);
		
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
		}
		
		mTopTitle=new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.my_wines);
		
		initLoadingView();
		initgradevin();
		
		resetData();
		// Stored user info is cleared before the first page is requested.
		mGradevinManager.setUserInfo(null);
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		startLoadingData();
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
	 * Returns paging to its starting state and empties the list and the adapter, so the next
	 * request starts again from the manager's initial page.
	 */
	private void resetData(){
		mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
		mManager.resetData();
		mList.clear();
		mAdapter.clear();
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter.reset();
		}
	}

	private void initgradevin(){
		mRefreshList=new RefreshList(this);
		mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		mRefreshList.listView.setShowIndicator(false);
		mRefreshList.setDataNoText(R.string.data_not_gradevin);
		
		mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mLoading){
					return;
				}
				mRefreshList.listView.getLoadMoreView().showLoadingView();
				startLoadingData();
			}
		});
		
		mRefreshList.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is offset by one, since row 0 of the list view is not a data row.
				GradevinInfoEntity entity=mList.get(position-1);
				Intent intent=new Intent(MyWines.this,PrivateWineDetailActivity.class);
				intent.putExtra("brand_id_key", entity.brandId);
				startActivity(intent);
			}
		});
		
		
		mRefreshList.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Records the first visible row in mCurrentPos as the list scrolls.
				mCurrentPos=firstVisibleItem;
			}
		});
		
		if(RallemexUtils.hasSDK11()){
			mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
			mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
		}else{
			mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
		}
	}
	
	private void startLoadingData(){
		AccountInfo accountInfo=mGradevinManager.loadAccountInfo();
		// Without account info the refresh indicator is stopped and no request is sent; mLoading
		// is left unchanged.
		if(accountInfo==null){
			mRefreshList.listView.onRefreshComplete();
			Logger.getLogger().e("startLoadingData failed. accountInfo="+accountInfo);
			return;
		}
		// Passes the current page number and page size, with two empty strings for the last
		// fields.
		GradevinPrivateReq req=new GradevinPrivateReq(accountInfo.getAccount(), mManager.getPageCount(), mManager.getPageSize(),"","");
		Logger.getLogger().d("GradevinPrivateReq:"+req.toString());
		
		GradevinPrivateQuery query=new GradevinPrivateQuery(req, new OnGatewayListener<GradevinPrivateRsp>() {
			
			@Override
			public void onSuccess(GradevinPrivateRsp result) {
				mLoading=false;
				Logger.getLogger().d("GradevinPrivateQuery onSuccess result:"+result.toString());
				if(!EmptyUtils.isEmpty(result.data)){
					mManager.incrementPageCount();
					mList.addAll(result.data);
					mAdapter.notifyDataSetChanged();
					mRefreshList.listView.onRefreshComplete();
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
					// A short page ends paging: with a page size of 10, a reply of 7 items marks
					// loading finished and hides the footer.
					if(result.data.size()!=mManager.getPageSize()){
						mManager.setLoadFishish(true);
						mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
					}
					
					mRefreshList.showDatNoLayout(false);
				}else{
					// An empty reply shows the no-data layout only when nothing has been loaded
					// yet; it still marks loading finished.
					if(EmptyUtils.isEmpty(mList)){
						mRefreshList.showDatNoLayout(true);
					}
					
					mManager.setLoadFishish(true);
					mRefreshList.listView.onRefreshComplete();
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				}
				
				// Called again on both branches so the refresh indicator always ends after a
				// reply.
				mRefreshList.listView.onRefreshComplete();
			}
			
			@Override
			public void onStart() {
				Logger.getLogger().d("GradevinPrivateQuery start");
				mRefreshList.showDatNoLayout(false);
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				mLoading=false;
				Logger.getLogger().d("GradevinPrivateQuery onFailure errorCode:"+errorCode+"  errorMsg:"+errorMsg);
				hideLoadingView();
				ToastUtils.show(MyWines.this, errorMsg);
				mRefreshList.listView.onRefreshComplete();
				// With items already shown, the footer comes back for a retry unless paging has
				// finished.
				if(EmptyUtils.isEmpty(mList)){
					mRefreshList.showDatNoLayout(true);
					mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
				}else{
					if(!mManager.isLoadFinish()){
						mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
					}
				}
			}
		}); 
		
		// Set before commit so the guard holds from the moment the request is sent.
		mLoading=true;
		query.commit();
	}


	@Override
	public void onTouchMove(TouchViewProxy.TouchDirection direction,int progress){
		if(direction==TouchViewProxy.TouchDirection.DOWN&&!mIsShow){
			mTopLoadingText.setVisibility(View.VISIBLE);
			// The bar widens with the drag: progress 100 gives a bar 120 px wide and 2 dp high,
			// centered.
			mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int)(progress*1.2), (int)ScreenUtils.dpToPx(this, 2), Gravity.CENTER_HORIZONTAL));
		}
	}

	@Override
	public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
		// When not logged in, any touch end just hides the bar and loads nothing.
		if(!mGradevinManager.isLogin()){
			mTopLoadingText.setVisibility(View.INVISIBLE);
			Logger.getLogger().d("onTouchMove2");
			return;
		}
		
		if(direction==TouchViewProxy.TouchDirection.CANCEL&&mTopLoadingText.getVisibility()==View.VISIBLE){
			mTopLoadingText.setVisibility(View.INVISIBLE);
			Logger.getLogger().d("onTouchMove3");
		}else if(direction==TouchViewProxy.TouchDirection.DOWN){
			Logger.getLogger().d("onTouchMove4");
			if(RallemexUtils.hasSDK11()){
				ScaleXOutAnimation animation2 = new ScaleXOutAnimation(mTopLoadingText);
				animation2.animate();
			}else{
				mTopLoadingText.setVisibility(View.INVISIBLE);
			}
			
			resetData();
			mGradevinManager.setUserInfo(null);
			mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
			startLoadingData();
		}else if(direction==TouchViewProxy.TouchDirection.UP){
			if(mLoading){
				return;
			}
			mRefreshList.listView.getLoadMoreView().showLoadingView();
			startLoadingData();
		}
	}
}
