/*
 * Hosts the app's main screen: a right-side slide-out settings drawer wraps a paged content area
 * with four bottom tabs, and a top title bar. The tab index is kept in step from four directions
 * (tab taps, pager swipes, new intents and login results), each of which calls setSelectTitle to
 * swap the highlighted tab icons and the title-bar buttons. While a swipe is in progress,
 * onScrollChange cross-fades the highlight between the two neighbouring tabs. onCreate also
 * registers for push messages, checks for updates and shows a dot when there are unopened red
 * packs.
 */
package com.renravia.deminapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.common.dialog.ZDialogUtils;
import com.common.util.Logger;
import com.common.util.PreferencesUtils;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.MainFragmentAdapter;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.HintRefreshPopupWindow;
import com.renravia.deminapp.fragment.ActiveFragemnt;
import com.renravia.deminapp.fragment.MyGradevinFragment;
import com.renravia.deminapp.fragment.SettingFragment;
import com.renravia.deminapp.fragment.StoreFragment;
import com.renravia.deminapp.fragment.WinesFragment;
import com.renravia.deminapp.helper.EventBusHelper;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.update.RallemexUpdaterHelper;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * 
 * @ClassName: MainActivity.java
 * 
 * @Description: 主界面Activity
 * 
 */
public class MainActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener, JazzyViewPager.onScrollChangeListener {

	/**
	 * Used in onPageSelected to check for a stored account before the last tab is shown.
	 */
	private IGradevinManager mGManager;
	private JazzyViewPager mPager;
	private MainFragmentAdapter mAdapter;	
	/**
	 * Index of the selected tab, written by setSelectTitle and changeFragment and re-applied when
	 * the window is attached.
	 */
	private int mCurrentIndex = 0;
	private MenuDrawer mMenuDrawer;
	private AbsRedPackManager mRPManager;
	private ImageView mDotImage;
	private EventBus mEventBus;

	// 底部按钮
	private LinearLayout mWines;
	private LinearLayout mStore;
	private LinearLayout mActive;
	private LinearLayout mGradevin;
	private LinearLayout mTitleBg;
	/**
	 * Plain (unselected) icon and text pair for each tab, in the same order as mTitleBgList.
	 */
	private List<TitleView> mTitleViews;
	/**
	 * Highlighted icon and text pair for each tab, laid over the plain ones; only these are shown,
	 * hidden or faded.
	 */
	private List<TitleView> mTitleSelectViews;
	/**
	 * Tappable tab containers; a tapped view's position in this list is used as the page index.
	 */
	private List<LinearLayout> mTitleBgList;
	private List<String> mTitleNameList;
	
	/**
	 * Sent as "intent_key" to the login screen when it is opened from the last tab.
	 */
	public static final int MAIN_INTENT_VALUE = 77;

	// 主页按钮的实现类
	public class TitleView {
		public ImageView icon;
		public TextView title;

		public TitleView(int iconId, int titleId) {
			icon = (ImageView) findViewById(iconId);
			title = (TextView) findViewById(titleId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEventBus = EventBusHelper.getInstace().getEventBus();
		mIsCheckRightHintPopup = false;
		Resources resource = getResources();
		String pkgName = getPackageName();
		
		// Must run before any view lookup below, because the drawer installs activity_main as the
		// content view.
		initMenuDrawer();
		
		//推送添加
		XGPushConfig.enableDebug( this, true );
		logText = (TextView) findViewById( resource.getIdentifier("text_log", "id", pkgName) );
		scrollView = (ScrollView) findViewById( resource.getIdentifier("stroll_text", "id", pkgName) );
				
		final Context context = getApplicationContext();
		XGPushManager.registerPush(context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Logger.getLogger().d("register push sucess. token :" + data);
			}
			@Override
			public void onFail(Object data, int errCode, String msg) {
				Logger.getLogger().d("register push fail. token :" + data
								+ ", errCode:" + errCode + ",msg:" + msg);
			}
		});
		Intent service = new Intent(context, XGPushService.class);
		context.startService( service );
		
		// Both lookups happen after the drawer has set the layout; TopTitle is given this
		// activity.
		mGManager = ManagerFactory.getInstance().getMyGradevinManager();
		mTopTitle = new TopTitle(this);
		// The logo is not clickable; only the right image and the search button send clicks to
		// onClick.
		mTopTitle.leftImage.setOnClickListener(null);
		mTopTitle.leftImage.setBackgroundResource(R.drawable.rallemex_logo);
		mTopTitle.leftText.setText("白酒智能零售商");
		mTopTitle.rightImage.setOnClickListener(this);
		mTopTitle.rightSearch.setOnClickListener(this);

		/* 添加按钮 */
		initBottomTitleView();
		initViewPager();
	
		//检查升级包
		RallemexUpdaterHelper.getInstance(getApplicationContext()).check();
		// Sets the unread dot once at start-up; showDotImage is public so it can be changed again
		// later.
		checkRedPack();
	}

	private void initMenuDrawer() {
		// The menu sits behind the content and slides in from the right.
		mMenuDrawer = MenuDrawer.attach(this,MenuDrawer.Type.BEHIND, Position.RIGHT, 1);
		mMenuDrawer.setContentView(R.layout.activity_main);
		mMenuDrawer.setMenuView(R.layout.menu_setting);	
		// Touch mode 0 stops the drawer opening with a swipe, so it only opens from the title-bar
		// image or the menu key.
		mMenuDrawer.setTouchMode(0);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The drawer takes five sixths of the screen width, using integer division: 1080 px gives
		// 1080 / 6 * 5 = 900, and 1000 px gives 166 * 5 = 830.
		mMenuDrawer.setMenuSize(dm.widthPixels / 6 * 5);	
		mMenuDrawer.setDropShadowColor(Color.parseColor("#bcb7b3"));
		mMenuDrawer.setDropShadowSize(0);
		
		// Allowing state loss lets the commit go through even if the activity state has already
		// been saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_root, new SettingFragment())
				.commitAllowingStateLoss();
	}

	private void checkRefreshPopup() {
		// The stored flag keeps the hint from appearing more than once, as long as the preference
		// is kept.
		boolean isCheck = PreferencesUtils.getBoolean(this, "check_hint_refresh_popup_key", false);
		if(!isCheck) {
			// Anchored on the bottom tab bar.
			new HintRefreshPopupWindow(this, mTitleBg).show();
			PreferencesUtils.putBoolean(this, "check_hint_refresh_popup_key", true);
		}
	}

	// 初始化底部按钮布局
	private void initBottomTitleView() {		
		mTitleViews = new ArrayList<TitleView>();
		mTitleSelectViews = new ArrayList<TitleView>();
		mTitleNameList = new ArrayList<String>();
		mTitleBgList = new ArrayList<LinearLayout>();
		mDotImage = (ImageView) findViewById(R.id.imageView_dot);

		// 按钮布局
		mTitleBg = (LinearLayout) findViewById(R.id.title_bg);

		mWines = (LinearLayout) findViewById(R.id.linear_wine);
		mStore = (LinearLayout) findViewById(R.id.linear_store);
		mActive = (LinearLayout) findViewById(R.id.linear_active);
		mGradevin = (LinearLayout) findViewById(R.id.linear_gradevin);
		
		mTitleBgList.add(mWines);
		mTitleBgList.add(mStore);
		mTitleBgList.add(mActive);
		mTitleBgList.add(mGradevin);
		
		mTitleViews.add(new TitleView(R.id.image_wine, R.id.text_wine));
		mTitleViews.add(new TitleView(R.id.image_store, R.id.text_store));
		mTitleViews.add(new TitleView(R.id.image_active, R.id.text_active));
		mTitleViews
				.add(new TitleView(R.id.image_gradevin, R.id.text_gradevin));
		
		mTitleSelectViews.add(new TitleView(R.id.image_wine_select,
				R.id.text_wine_select));
		mTitleSelectViews.add(new TitleView(R.id.image_store_select,
				R.id.text_store_select));
		mTitleSelectViews.add(new TitleView(R.id.image_active_select,
				R.id.text_active_select));
		mTitleSelectViews.add(new TitleView(R.id.image_gradevin_select,
				R.id.text_gradevin_select));

		mTitleNameList.add(getString(R.string.wines));
		mTitleNameList.add(getString(R.string.store));
		mTitleNameList.add(getString(R.string.active));
		mTitleNameList.add(getString(R.string.my_gradevin));

		mWines.setOnClickListener(this);
		mStore.setOnClickListener(this);
		mActive.setOnClickListener(this);
		mGradevin.setOnClickListener(this);
	}

	/**
	 * Runs once the window exists, so the popup's anchor view has a window to attach to; it also
	 * applies the saved tab index to the highlight.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		setSelectTitle(mCurrentIndex);
		changeFragment(mCurrentIndex, false);
		checkRefreshPopup();
	}

	// 构建ViewPager
	private void initViewPager() {
		mPager = (JazzyViewPager) findViewById(R.id.pager_main);
		mPager.setFadeEnabled(false);
		mPager.setOutlineEnabled(false);
		mPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		
		// The adapter is given both the fragment manager and the pager.
		mAdapter = new MainFragmentAdapter(this.getSupportFragmentManager(), mPager);
		mPager.setAdapter(mAdapter);
		mPager.setPageMargin(0);
		mPager.setOnPageChangeListener(this);
		mPager.setOnScrollChangeListener(this);
	}

	private void checkRedPack() {
		mRPManager = ManagerFactory.getInstance().getRedPackManager();
		
		// Any count above zero shows the dot; zero or negative hides it.
		int size = mRPManager.getUnopenCount();

		if (size > 0) {
			showDotImage(true);
		} else {
			showDotImage(false);
		}
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// -1 means the intent names no tab, and then the current page is left alone.
		int position = intent.getIntExtra("main_key", -1);
		Logger.getLogger().d("onNewIntent position:" + position);
		if (position != -1) {
			if(mMenuDrawer != null) {
				// Closed with no animation so the chosen page shows at once.
				mMenuDrawer.closeMenu(false);
			}
			mPager.setCurrentItem(position, false);
			setSelectTitle(position);
			changeFragment(position, false);
		}
		// Makes getIntent return this newer intent instead of the one that first started the
		// activity.
		setIntent(intent);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.getLogger().d("onActivityResult 111111111111");
		// 111 is the request sent from onPageSelected when the last tab is opened without a stored
		// account.
		if(requestCode == 111) {
			if(mMenuDrawer != null) {
				getMenuDrawer().closeMenu(false);
			}
			// -1 is RESULT_OK: after a login the last tab stays shown, otherwise the pager falls
			// back to the first tab, so the last tab is never left on screen without an account.
			if(resultCode == -1) {
				mPager.setCurrentItem(RallemexConst.TitleIndex.MYGRADVIN.value(), false);
				setSelectTitle(RallemexConst.TitleIndex.MYGRADVIN.value());
			} else {
				mPager.setCurrentItem(RallemexConst.TitleIndex.WINES.value(), false);
				setSelectTitle(RallemexConst.TitleIndex.WINES.value());
			}	 
		} else if (requestCode == 112 && resultCode == RESULT_OK){
			Intent intent = new Intent(this,InviteFriendActivity.class);
			String url = "http:www.baidu.com";
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}
	
	@Override
	public int getPosition() {
		return mPager.getCurrentItem();
	}
	
	@Override
	public void onResume() {
		super.onResume();
        XGPushManager.onActivityStarted(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
		//抱团杀
		System.exit(0);
	}

	TextView logText = null;
	ScrollView scrollView = null;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// A non-zero drawer state means the menu is open or moving; back closes it before the
			// exit dialog can be reached.
			if(mMenuDrawer != null && mMenuDrawer.getDrawerState() != 0) {
				mMenuDrawer.closeMenu();
			} else {
				showExitDialog();
			}
			// The back press is always consumed, so the default back action never runs.
			return true;
		} else if(event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			// Unlike back, the menu key still goes on to super.dispatchKeyEvent after toggling the
			// drawer.
			if(mMenuDrawer != null) {
				mMenuDrawer.toggleMenu();
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	private void showExitDialog() {
		ZDialogUtils.showNiftyHintDialog(this, "确定", "确定退出应用吗？", 
				new ZDialogUtils.ZOnOkListener() {	
					@Override
					public void onClick() {
						exit();
					}
				}, new ZDialogUtils.ZOnCancelListener() {					
					@Override
					public void onClick() {
					}
				});
	}

	// 设置图标为选中的图标
	private void setSelectTitle(int num) {
		// Also stores the index, so later calls and onAttachedToWindow see the same tab.
		mCurrentIndex = num;
		for (int i = 0; i < mTitleSelectViews.size(); i++) {
			if (num == i) {
				mTitleSelectViews.get(num).icon.setVisibility(View.VISIBLE);
				mTitleSelectViews.get(num).title.setVisibility(View.VISIBLE);
			} else {
				mTitleSelectViews.get(i).icon.setVisibility(View.INVISIBLE);
				mTitleSelectViews.get(i).title.setVisibility(View.INVISIBLE);
			}
		}
		// Search is shown only on the first two tabs; the drawer button is shown only on tabs that
		// are none of the first three.
		if(num == RallemexConst.TitleIndex.WINES.value()
				|| num == RallemexConst.TitleIndex.STORE.value()) {
			mTopTitle.rightSearch.setVisibility(View.VISIBLE);
		} else {
			mTopTitle.rightSearch.setVisibility(View.GONE);
		}
		if(num == RallemexConst.TitleIndex.WINES.value()
				|| num == RallemexConst.TitleIndex.STORE.value()
				|| num == RallemexConst.TitleIndex.ACTIVE.value()) {
			mTopTitle.rightImage.setVisibility(View.GONE);
		} else {
			mTopTitle.rightImage.setVisibility(View.VISIBLE);
		}
	}

	/* *************************充值************************* */
	private void gotoRechargeActivity() {
		Intent intent = new Intent(getApplicationContext(),
				FunctionActivity.class);
		intent.putExtra("func_index", 4);
		startActivity(intent);
	}

	/* *******************跳转到登录Activity*******************/
	private void gotoLoginActivity() {
		Intent intent = new Intent(getApplicationContext(),
				UserLoginActivity.class);

		intent.putExtra("login_key", 10);
		startActivity(intent);
	}
	
	private void exit() {
		// Clears the data held by each manager before finishing, so no cached data remains if the
		// app is reopened in the same process.
		ManagerFactory factory =  ManagerFactory.getInstance();
		factory.getMyGradevinManager().resetData();
		factory.getPrivateGradevinManager().resetData();
		factory.getWinesManager().resetData();
		factory.getStoresManager().resetData();
		factory.getActiveManager().resetData();
		factory.getRedPackManager().resetData();
		
		RallemexConst.sAppStart = false;
		finish();
		
		// 反注册
		PushManager.stopWork(this);
	}

	// 切换页面，noAnim为true且已是当前页时不做处理
	private void changeFragment(int index, boolean noAnim) {
		// With noAnim true and the index unchanged, only a log line is written; in every other
		// case the index is stored.
		if (noAnim && (mCurrentIndex == index)) {
			Logger.getLogger().d("changeFragment current index.");
		} else {
			mCurrentIndex = index;
		}
	}

	/**
	 * Maps a tab index to a new fragment each time it is called; an index that matches no tab
	 * gives an empty Fragment.
	 */
	public static Fragment getFragment(int index) {
		Fragment fragment;
		if (index == RallemexConst.TitleIndex.WINES.value()) {
			fragment = new WinesFragment();
		} else if (index == RallemexConst.TitleIndex.STORE.value()) {
			fragment = new StoreFragment();
		} else if (index == RallemexConst.TitleIndex.ACTIVE.value()) {
			fragment = new ActiveFragemnt();
		} else if (index == RallemexConst.TitleIndex.MYGRADVIN.value()) {
			fragment = new MyGradevinFragment();
		} else {
			fragment = new Fragment();
		}
		return fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (v == mTopTitle.rightImage) {
			mMenuDrawer.toggleMenu();
		} else if(v == mTopTitle.rightSearch) {
			if(mEventBus != null) {
				mEventBus.post(new EventBusHelper.EventSearchClick(mPager.getCurrentItem()));
			}
		} else {
			// Among the views given this listener here, only the four tab containers reach this
			// branch, so the index is 0 to 3.
			int index = mTitleBgList.indexOf(v);
			mPager.setCurrentItem(index, false);
			setSelectTitle(index);
			changeFragment(index, true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		Logger.getLogger().d("onPageScrolled: arg0:" + position 
				+ "  arg1:" + positionOffset + "  arg2:" + positionOffsetPixels);		
	}

	@Override
	public void onPageSelected(int position) {
		Logger.getLogger().d("onPageSelected:" + position);
		setSelectTitle(position);
		
		// The last tab needs an account; without one the login screen opens and onActivityResult
		// decides the final page.
		if(position == RallemexConst.TitleIndex.MYGRADVIN.value() && mGManager.loadAccountInfo() == null) {
			Intent intent = new Intent(this, UserLoginActivity.class);
			intent.putExtra("intent_key", MAIN_INTENT_VALUE);
			startActivityForResult(intent, 111);
		}
	}

	@Override
	public void onScrollChange(int num, float positionOffset) {
		// Fading relies on view alpha, which is only applied on API 11 and above; on older devices
		// the highlight switches only when a page is selected.
		if(RallemexUtils.hasSDK11()) {
			setFadeTitle(num, positionOffset);
		}
	}
	
	// num表示第几个图标，positionOffset渐变率
	private void setFadeTitle(int num, float positionOffset) {
		TitleView leftView, rightView;
		if(num < mTitleSelectViews.size()) {
			leftView = mTitleSelectViews.get(num);
		} else {
			leftView = null;
		}
		
		// On the last tab there is no right neighbour, so only the left highlight is faded.
		if(num+1 < mTitleSelectViews.size()) {
			rightView = mTitleSelectViews.get(num+1);
		} else {
			rightView = null;
		}		
		
		Logger.getLogger().d("setFadeTitle: num:" + num + "  positionOffset:" + positionOffset);
		
		if(leftView != null) {
			leftView.icon.setVisibility(View.VISIBLE);
			leftView.title.setVisibility(View.VISIBLE);
			//从1渐变到存储的positionOffset
			ViewHelper.setAlpha(leftView.icon, 1-positionOffset);
			ViewHelper.setAlpha(leftView.title, 1-positionOffset);
		}
		
		if(rightView != null) {
			rightView.icon.setVisibility(View.VISIBLE);
			rightView.title.setVisibility(View.VISIBLE);
			//从存储的positionOffset渐变到1
			ViewHelper.setAlpha(rightView.icon, positionOffset);
			ViewHelper.setAlpha(rightView.title, positionOffset);
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden dot takes up no space.
	 */
	public void showDotImage(boolean isShow) {
		mDotImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	public MenuDrawer getMenuDrawer() {
		return mMenuDrawer;
	}
}
