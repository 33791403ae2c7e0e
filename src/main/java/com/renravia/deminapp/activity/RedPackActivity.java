/*
 * Shows one red packet at a time, opens it through a gateway request and lets the user share it to
 * WeChat friends or Moments. On create it either shows the packet passed in the intent (index 11),
 * reuses packets the red-pack manager already holds, or queries the server for them. Opening runs
 * startOpenPack, whose success calls startQueryRedPack(true); that reloads the manager's list and
 * then fills the result face from the brand and ticket copied out of the open response.
 * mCurrEntity is the shared state read by every refresh, open and share, and it is set from the
 * intent, the manager's list or the list screen's result. A completed share sends a notify request
 * whose callbacks only log.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;
import com.common.popmenu.ZPopMenu;
import com.common.util.EmptyUtils;
import com.common.util.ImageUtils;
import com.common.util.Logger;
import com.common.util.ToastUtils;
import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.RedPackOpenReq;
import com.rallemex.gateway.appBean.RedPackOpenRsp;
import com.rallemex.gateway.appBean.SharedNotifyReq;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.message.QueryRedPack;
import com.rallemex.gateway.message.RedPackOpen;
import com.rallemex.gateway.message.SharedNotify;
import com.rallemex.gateway.queryBean.QueryRedPackReq;
import com.rallemex.gateway.queryBean.QueryRedPackRsp;
import com.rallemex.gateway.queryBean.RedPackEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.SharedPlatformAdapter;
import com.renravia.deminapp.bean.BaseMenuItem;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.jauker.widget.BadgeView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPackActivity extends TouchLoadingActivity {
	/**
	 * These two values are the child indices of mOpenFlipper: 0 is the unopened face and 1 is the
	 * result face. switchOpenView compares them with getDisplayedChild.
	 */
	private static final int VIEW_OPEN = 0;
	private static final int VIEW_OPEN_RESULT = 1;
	/**
	 * The launch in the detail click handler and the check in onActivityResult both read this same
	 * field, so they always match.
	 */
	public static int REQUEST_CODE = 100;  // 请求码,对应于startActivityForResult方法
     
	/**
	 * Holds the share grid. It is opened from the title bar icon and from the underlined share
	 * text, and closed by the cancel button, a grid pick, or the back or menu key.
	 */
	private ZPopMenu mPopMenu;
	
	private RelativeLayout mContentLayout;
    private ImageView mContentBgImage;
    /**
     * Created lazily in showUnopenBgAnimation and cancelled in onDestroy, because it repeats
     * forever.
     */
    private ObjectAnimator mContentBgAnimator;
    
    private TextView mTitleText;
	private ViewFlipper mOpenFlipper;
	private Button mOpenButton;
	private TextView mResultTitleText;
	private TextView mOpenResultText;
	private ShimmerTextView mOpenHintText;
	/**
	 * Built on first use in showOpenAnimation, together with mShimmer.
	 */
	private ObjectAnimator mOpenAnimator;
	private Shimmer mShimmer;
	private LinearLayout mDetailLayout;
	private TextView mDetailText;
	/**
	 * Shows the manager's unopened count on the detail text. It is refreshed after every open and
	 * every view refresh.
	 */
	private BadgeView mBadgeView;
	private TextView mSharedText;
	
	private GridView mSharedGridView;
	private Button mSharedCancelButton;
	
	private IGradevinManager mGManager;
	private AbsRedPackManager mRPManager;
	private IDataManager<GradevinInfoEntity> mGIManager;
	/**
	 * The packet on screen. It must be set before startOpenPack or shared run, because both read
	 * its fields directly.
	 */
	private RedPackEntity mCurrEntity;
	
	/**
	 * Set to -1 when the extra is absent. 11 means the packet arrives in the intent, and 12
	 * reveals the detail link after a successful open.
	 */
	public int mIntentIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_pack);
		
		mIntentIndex = getIntent().getIntExtra("intent_key", -1);
		
		mRPManager = ManagerFactory.getInstance().getRedPackManager();
		mGManager = ManagerFactory.getInstance().getMyGradevinManager();
		mGIManager = ManagerFactory.getInstance().getPrivateGradevinManager();
		
		mPopMenu = new ZPopMenu(this);
		
		initLoadingView();
		initDataNoView();
		// The empty-state view set up here also acts as a retry button through the shared click
		// listener.
		setDataNoText(R.string.data_not_red_pack);
		
		mTopTitle = new TopTitle(this);
		// The share icon stays hidden until content is shown, and showContentView toggles it along
		// with the content.
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.rightImage.setBackgroundResource(R.drawable.ic_share_white);
		mTopTitle.centerText.setText(R.string.title_red_envelopes);
		mTopTitle.rightImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopMenu.popBottomIn();
			}
		});
		
		// Must run before the branch below, since showContentView and refreshOpenView use the
		// views it looks up.
		initView();
		
		Logger.getLogger().d("mIntentIndex:" + mIntentIndex);
		if(mIntentIndex == 11){
			// Index 11 skips the network entirely and shows the caller's packet as it is.
			mCurrEntity = (RedPackEntity) getIntent().getSerializableExtra("red_pack_entity_key");
			showContentView(true);
			refreshOpenView(mCurrEntity);
		}else{
			// With an empty cache the query runs in initial mode. Depending on the result it shows
			// content, the empty state, or forwards to the list screen.
			if(EmptyUtils.isEmpty(mRPManager.getAllEntity())){
				startQueryRedPack(false);
			}else{
				showContentView(true);	
				initContentView();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so the stats service sees each visible period of
		// this page.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Logger.getLogger().d("arg0:" + requestCode + "  arg1:" + resultCode);
		// 此处的 RESULT_OK 是系统定义的一个常量
		if (requestCode == REQUEST_CODE 
				&& resultCode == RESULT_OK) {
			// 获取红包实体对象
			mCurrEntity = (RedPackEntity) data.getSerializableExtra(
					"red_pack_entity_key");
			Logger.getLogger().d("activity result pack:" + mCurrEntity);
			refreshOpenView(mCurrEntity);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clears any loading indicator still left by a pending query or share once the activity
		// stops.
		hideLoadingView();
	}
	
	@Override
	protected void onDestroy() {
		// The background rotation repeats forever, so it is cancelled here before the activity
		// goes away.
		if(mContentBgAnimator != null){
			mContentBgAnimator.cancel();
		}
		super.onDestroy();
	}
    
	private void initView(){
		mContentLayout = (RelativeLayout) findViewById(R.id.relative_content);
		mContentBgImage = (ImageView) findViewById(R.id.imageView_bg_light);

		mTitleText = (TextView) findViewById(R.id.textView_title);
		mOpenFlipper = (ViewFlipper) findViewById(R.id.viewFlipper_open);
		mOpenFlipper.setInAnimation(this, android.R.anim.fade_in);
		mOpenFlipper.setOutAnimation(this, android.R.anim.fade_out);
		mOpenButton = (Button) findViewById(R.id.button_open);
		mResultTitleText = (TextView) findViewById(R.id.textView_result_title);
		mOpenResultText = (TextView) findViewById(R.id.textView_open_result);
		mOpenHintText = (ShimmerTextView) findViewById(R.id.textView_open_hint);
		mSharedText = (TextView) findViewById(R.id.textView_shared);
		// Underlines the share text so it reads as a link.
		mSharedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mDetailLayout = (LinearLayout) findViewById(R.id.linear_get_detail);
		mDetailText = (TextView) findViewById(R.id.textView_get_detail);
    	//创建BadgeView实例
		mBadgeView = new BadgeView(this);
        //设置BadgeView的数字
        mBadgeView.setBadgeCount(0);
        //设置对应背景和颜色
        mBadgeView.setBackground(12, Color.parseColor("#66665c"));
        //将BadgeView关联详情文本
        mBadgeView.setTargetView(mDetailText);
        
        // The share menu is inflated without a parent and handed to the pop menu. Its grid and
        // cancel button are therefore found on sharedView, not with findViewById.
        View sharedView = LayoutInflater.from(this).inflate(R.layout.menu_red_pack_shared, null);
        mSharedGridView = (GridView) sharedView.findViewById(R.id.gridView_shared);
        mSharedCancelButton = (Button) sharedView.findViewById(R.id.button_shared_cancel);
        mPopMenu.setContentView(sharedView);
		
		// One listener serves five views and tells them apart by comparing v with the fields by
		// identity.
		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v == mSharedText){
					mPopMenu.popBottomIn();
				}else if(v == mSharedCancelButton){
					mPopMenu.popBottomOut();
				}else if(v == mOpenButton){
					startOpenPack();
				}else if(v == mDetailLayout){
					Intent intent = new Intent(RedPackActivity.this, RedPackListActivity.class);
					intent.putExtra("intent_key", 10);
					// Opens the list screen with index 10 for a result, and onActivityResult shows
					// the packet that comes back.
					startActivityForResult(intent, REQUEST_CODE);
				}else if(v == mDataNoLayout){
					// Hidden before the retry. showContentView shows it again if the server still
					// returns nothing.
					mDataNoLayout.setVisibility(View.INVISIBLE);
					startQueryRedPack(false);
				}
			}
		};
		
		mOpenButton.setOnClickListener(listener);
		mDetailLayout.setOnClickListener(listener);
		mDataNoLayout.setOnClickListener(listener);
		mSharedText.setOnClickListener(listener);
		mSharedCancelButton.setOnClickListener(listener);
		
		// The order matters: position 0 is WeChat friends and position 1 is Moments, matching the
		// switch in shared.
		List<BaseMenuItem> sharedList = new ArrayList<BaseMenuItem>();
		sharedList.add(new BaseMenuItem("微信好友",R.drawable.logo_wechat));
		sharedList.add(new BaseMenuItem("微信朋友圈",R.drawable.logo_wechatmoments));
		
		SharedPlatformAdapter adapter = new SharedPlatformAdapter(this, R.layout.adapter_shared_platform, sharedList);
		mSharedGridView.setAdapter(adapter);
		mSharedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				shared(position);
				mPopMenu.popBottomOut();
			}
		});
	}
	
	/**
	 * Content and empty state are mutually exclusive, and the share icon follows the content.
	 */
	private void showContentView(boolean isShow){
		if(isShow){
			mContentLayout.setVisibility(View.VISIBLE);
			mTopTitle.rightImage.setVisibility(View.VISIBLE);
		}else{
			mContentLayout.setVisibility(View.GONE);
			mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		}
		
		showDataNoView(!isShow);
	}
	
	private void showDetailView(boolean isShow){
		mDetailLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * The flipper changes only when another child is displayed, so repeated calls do not replay
	 * the fade. The background rotation runs only while the unopened face is showing.
	 */
	private void switchOpenView(int which){
		if(which == VIEW_OPEN){
			if(mOpenFlipper.getDisplayedChild() != VIEW_OPEN){
				mOpenFlipper.setDisplayedChild(VIEW_OPEN);
				mOpenHintText.setVisibility(View.VISIBLE);
			}
			
			showUnopenBgAnimation(true);
		}else if(which == VIEW_OPEN_RESULT){
			if(mOpenFlipper.getDisplayedChild() != VIEW_OPEN_RESULT){
				mOpenFlipper.setDisplayedChild(VIEW_OPEN_RESULT);
				mOpenHintText.setVisibility(View.INVISIBLE);
			}
			
			showUnopenBgAnimation(false);
		}
	}
	
	/**
	 * An opened packet shows the result face with its ticket and brand, and any other packet shows
	 * the unopened face. The badge count is refreshed in both cases.
	 */
	private void refreshOpenView(RedPackEntity entity){
		if(mRPManager.isOpen(entity)){
			switchOpenView(VIEW_OPEN_RESULT);
			mResultTitleText.setText(R.string.rp_code_can_get_title);
			mOpenResultText.setText(getString(R.string.wine_ticket_title, 
					entity.volumeTicket, entity.brandName));
		}else{
			switchOpenView(VIEW_OPEN);
		}
		
		int unopenCount = mRPManager.getUnopenCount();
		mBadgeView.setBadgeCount(unopenCount);
	}
	
	/**
	 * Prefers the first unopened packet and falls back to position 0 of the full list. For
	 * example, if only the second of three packets is unopened, the second one is shown.
	 */
	private void initContentView(){
		List<RedPackEntity> rpEntities = mRPManager.getUnopenRedPackList();
		if(EmptyUtils.isEmpty(rpEntities)){
			mCurrEntity = mRPManager.getEntityByPos(0);
		}else{
			mCurrEntity = rpEntities.get(0);
		}
		
		refreshOpenView(mCurrEntity);
	}
	
    /**
     * Pulses the open button's alpha 1 to 0 to 1 every 800 ms with a bounce interpolator, and
     * shimmers a wait text. The button stays disabled until this is called with false.
     */
    private void showOpenAnimation(boolean isShow){
    	if(mOpenAnimator == null){
    		PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("alpha", 1f,0f,1f);
    		mOpenAnimator = ObjectAnimator.ofPropertyValuesHolder(mOpenButton, pvh).setDuration(800);
    		mOpenAnimator.setRepeatCount(ValueAnimator.INFINITE);
    		mOpenAnimator.setStartDelay(100);
    		mOpenAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.bounce_interpolator));
    	}
    	
    	if(mShimmer == null){
    		mShimmer = new Shimmer();
    	}
    	
    	if(isShow){
    		mOpenButton.setEnabled(false);
    		
    		if(!mOpenAnimator.isRunning()){
    			mOpenAnimator.start();
    		}
    		
    		if(!mShimmer.isAnimating()){
    			mOpenHintText.setText(R.string.please_wait);
    			mShimmer.start(mOpenHintText);
    		}
    	}else{
    		mOpenButton.setEnabled(true);
    		// end() leaves the alpha at its last keyframe, 1, so the button ends fully visible.
    		mOpenAnimator.end();
			if(mShimmer.isAnimating()){
				mShimmer.cancel();
			}
			// Puts back the normal hint in place of the wait text shown during the request.
			mOpenHintText.setText(R.string.rp_open_hint);
    	}
    }
    
    /**
     * Turns the light image a full 360 degrees every 9000 ms at constant speed and repeats. On the
     * result face it is ended.
     */
    private void showUnopenBgAnimation(boolean isShow){
    	if(mContentBgAnimator == null){
    		PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("rotation", 0f, 360f);
    		mContentBgAnimator = ObjectAnimator.ofPropertyValuesHolder(mContentBgImage, pvh).setDuration(9000);
    		mContentBgAnimator.setRepeatCount(ValueAnimator.INFINITE);
    		mContentBgAnimator.setStartDelay(100);
    		mContentBgAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.linear_interpolator));
    	}
    	
    	if(isShow){
			if(!mContentBgAnimator.isRunning()){
				mContentBgAnimator.start();
			}
    	}else{
			mContentBgAnimator.end();
    	}
    }
    
    @Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		// While the share menu is showing, the menu and back keys close it instead of reaching the
 		// activity.
 		if(event.getAction() == KeyEvent.ACTION_DOWN && mPopMenu.isShow()){
        	switch(keyCode){
        	case KeyEvent.KEYCODE_MENU:
        	case KeyEvent.KEYCODE_BACK:
        		mPopMenu.popBottomOut();
        		return true;
        	}
        }
 		
 		return super.onKeyDown(keyCode, event);
 	}
    
    /**
     * isOpen false is the first load, with the loading view and empty or redirect handling. isOpen
     * true is the refresh after an open, which runs while the open animation is still playing.
     */
    private void startQueryRedPack(final boolean isOpen){
    	AccountInfo info = mGManager.loadAccountInfo();
    	QueryRedPackReq request = new QueryRedPackReq(info.getAccount(),"",1,100);
    	Logger.getLogger().d("QueryRedPackReq:" + request);
    	QueryRedPack message = new QueryRedPack(request, new OnGatewayListener<QueryRedPackRsp>() {
			
			@Override
			public void onStart() {
				Logger.getLogger().d("QueryRedPack start");
				if(!isOpen){
					showLoadingView(R.string.please_wait);
				}
			}
			
			@Override
			public void onSuccess(QueryRedPackRsp result) {
				Logger.getLogger().d("QueryRedPack success, result:" + result);
				if(!isOpen){
					// When the server returns no packets, only the empty state is shown and the
					// cached list is left as it is.
					if(EmptyUtils.isEmpty(result.data)){
						showContentView(false);
					}else{
						mRPManager.getAllEntity().clear();
						mRPManager.saveEntites(result.data);
						// If every packet is already opened, the list screen opens with index 10
						// and this screen finishes.
						if(mRPManager.getUnopenCount() > 0){
							showContentView(true);
							initContentView();
						}else{
							Intent intent = new Intent(RedPackActivity.this, RedPackListActivity.class);
							intent.putExtra("intent_key", 10);
							startActivity(intent);
							
							finish();
						}
					}
					
					// Reached in every initial-mode success branch, including the one that
					// finishes the activity.
					hideLoadingView();
				}else{ // 开启红包查询全部
					mRPManager.getAllEntity().clear();
					mRPManager.saveEntites(result.data);

					// Index 12 is the only case that makes the detail link visible here.
					if(mIntentIndex == 12){
						showDetailView(true);
					}
					
					showOpenAnimation(false);
					switchOpenView(VIEW_OPEN_RESULT);
					mResultTitleText.setText(R.string.rp_code_can_get_title);
					mOpenResultText.setText(getString(R.string.wine_ticket_title, 
							mCurrEntity.volumeTicket, mCurrEntity.brandName));
					
					int unopenCount = mRPManager.getUnopenCount();
					mBadgeView.setBadgeCount(unopenCount);
				}
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("QueryRedPack failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				// In initial mode a failure only hides the loading view. In open mode it stops the
				// pulse and enables the button again. Both modes show the error message.
				if(!isOpen){
					hideLoadingView();
				}else{
					showOpenAnimation(false);
				}
				ToastUtils.show(RedPackActivity.this, errorMsg);
			}
		});
    	message.commit();
    }
    
    /**
     * Sends the current packet's serial number. onStart disables the button, so a second tap
     * cannot start another open.
     */
    private void startOpenPack(){
    	AccountInfo info = mGManager.loadAccountInfo();
    	RedPackOpenReq request = new RedPackOpenReq(info.getAccount(),
    			mCurrEntity.packetSerialNum);
    	Logger.getLogger().d("RedPackOpenReq:" + request);
    	RedPackOpen message = new RedPackOpen(request, new OnGatewayListener<RedPackOpenRsp>() {
			
			@Override
			public void onStart() {
				Logger.getLogger().d("RedPackOpen start");
				showOpenAnimation(true);
			}
			
			@Override
			public void onSuccess(RedPackOpenRsp result) {
				Logger.getLogger().d("RedPackOpen success, result:" + result);
				// The user info is also set to null on failure, so both outcomes leave it cleared.
				mGManager.setUserInfo(null);
				// These are copied before the follow-up query because that query's success builds
				// the result text from these fields.
				mCurrEntity.brandName = result.data.brandName;
				mCurrEntity.volumeTicket = result.data.volumeTicket;
				
				// The button stays disabled and pulsing until this query succeeds or fails.
				startQueryRedPack(true);
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("RedPackOpen failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				showOpenAnimation(false);
				// Error code 0 is shown on the result face with the rp_code_can_out texts, and any
				// other code only shows the error message as a toast.
				if(errorCode == 0){
					switchOpenView(VIEW_OPEN_RESULT);
					mResultTitleText.setText(R.string.rp_code_can_out_title);
					mOpenResultText.setText(R.string.rp_code_can_out);
				}else{
					ToastUtils.show(RedPackActivity.this, errorMsg);
				}
				mGManager.setUserInfo(null);
			}
		});
    	message.commit();
    }
    
    /**
	 * @title 分享
	 */
	private void shared(int position){
		// The defaults are written into mCurrEntity itself, so later shares of the same packet
		// reuse them. A brand X gives the slogan 我分享了一个《X》红包，拆它有惊喜哦~.
		if(EmptyUtils.isEmpty(mCurrEntity.shareTitle)){
			mCurrEntity.shareTitle = "得民红包分享";
		}
		
		if(EmptyUtils.isEmpty(mCurrEntity.slogan)){
			StringBuffer slogan = new StringBuffer("我分享了一个《");
			slogan.append(mCurrEntity.brandName).append("》红包，拆它有惊喜哦~");
			mCurrEntity.slogan = slogan.toString();
		}
		
		// Hidden again in each platform callback.
		showLoadingView(R.string.shared_commiting);
		
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(mCurrEntity.shareTitle);
		params.setText(mCurrEntity.slogan);
		params.setUrl(mCurrEntity.sharedURL);
		// Without a logo URL, the app icon bitmap is sent as the image.
		if(EmptyUtils.isEmpty(mCurrEntity.shareLogoURL)){
			params.setImageData(ImageUtils.getBitmapFromRes(this, R.drawable.ic_launcher));
		}else{
			params.setImageUrl(mCurrEntity.shareLogoURL); 
		}
		params.setShareType(Platform.SHARE_WEBPAGE);
		Logger.getLogger().d("ShareParams:" + params);
		
		Platform platform = null;
		switch (position) {
		case 0:
			platform = ShareSDK.getPlatform(this, Wechat.NAME);
			break;
		case 1:
			// For Moments the slogan also becomes the title.
			params.setTitle(params.getText());
			platform = ShareSDK.getPlatform(this, WechatMoments.NAME);
			break;
		}
		
		// Only positions 0 and 1 pick a platform, and other positions only log.
		if(platform == null){
			Logger.getLogger().e("platform is null, can not shared.");
		}else{
			platform.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, final int action, final Throwable throwable) {
					Logger.getLogger().e("onError arg1:" + action + "  Throwable:" + throwable.getMessage());
					
			        // UI work in every callback is posted with runOnUiThread, so these callbacks
			        // do not depend on running on the main thread.
			        runOnUiThread(new Runnable() {
			            public void run() {
			            	Toast.makeText(RedPackActivity.this, "分享失败", Toast.LENGTH_LONG).show();
							hideLoadingView();
			            }
			        });
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
					Logger.getLogger().d("onComplete arg1:" + action + "  arg2:" + res);
					
					// 通知服务器分享完成
					startSharedNotify(mCurrEntity.packetSerialNum);
					
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(RedPackActivity.this, "分享完成", Toast.LENGTH_LONG).show();
							hideLoadingView();
						}
					});
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					Logger.getLogger().d("onCancel arg1:" + action);
					
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(RedPackActivity.this, "分享取消", Toast.LENGTH_LONG).show();
							hideLoadingView();
						}
					});
				}
			});
			
			platform.share(params);
		}
	}
    
    /**
     * All three callbacks only log, with no UI change and no retry.
     */
    private void startSharedNotify(String packetSerialNum){
    	SharedNotifyReq request = new SharedNotifyReq(packetSerialNum);
    	Logger.getLogger().d("SharedNotifyReq:" + request);
    	SharedNotify message = new SharedNotify(request,new OnGatewayListener<BaseResponse>() {

			@Override
			public void onStart() {
				Logger.getLogger().d("SharedNotify start");
				
			}

			@Override
			public void onSuccess(BaseResponse result) {
				Logger.getLogger().d("SharedNotify success, result:" + result);
				
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("SharedNotify failed, errorCode:" 
						+ errorCode + "  errorMsg:" + errorMsg);
				
			}
		});
		
		message.commit();
    }
}
