/*
 * Fills a store's introduction screen: header details, a recommended-wine pager, a featured-food
 * pager and an auto-advancing activity pager. The store entity comes from the hosting
 * StoreDetailActivity. When the activity has none, the fragment shows the loading view and queries
 * the gateway by store id. On success it hands the result back to the activity and builds every
 * section. On failure it shows the no-data layout. A network reconnect or a pull-down release
 * starts the query again, and the store distance comes from the fix cached in StoreManager or from
 * a location request started when none is cached.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.common.util.UintUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.StoreByIdReq;
import com.rallemex.gateway.appBean.StoreByIdRsp;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.message.StoreById;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.Application;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.WineDetailActivity;
import com.renravia.deminapp.adapter.BasePageArrayAdapter;
import com.renravia.deminapp.adapter.StoreActiveAdapter;
import com.renravia.deminapp.adapter.StoreFeatureAdapter;
import com.renravia.deminapp.adapter.StoreWineAdapter;
import com.renravia.deminapp.helper.ImageLoaderHelper;
import com.renravia.deminapp.helper.MyLocation;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.manager.StoreManager;
import com.renravia.util.network.NetworkChangeReceiver;
import com.renravia.util.network.NetworkConnecter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

/**
 * The connect listener lets a lost network retry the query, and the location listener fills in the
 * distance once a fix arrives.
 */
public class StoreDetailIntroFragment extends LoadingFragment
    implements NetworkConnecter.OnConnectListener, MyLocation.OnBDLocationListener {

  // -------------------------Activity------------------------------
  private StoreDetailActivity mActivity;

  // -----------------------Views---------------------------
  private ImageView mStoreImage;
  private TextView mStoreName;
  private TextView mStorePhone;
  private TextView mStorePhoneHint;
  private TextView mDistanceText;
  private TextView mStoreAddr;
  /**
   * Holds all store content; showRootView keeps it and mDataNoLinear mutually exclusive, and the
   * query's onStart hides both.
   */
  private LinearLayout mRootLinear;
  /**
   * Becomes visible only through showRootView(false), which the query's failure callback calls.
   */
  private LinearLayout mDataNoLinear;

  // ------------推荐
  private ViewPager mWinePager;
  /**
   * Shown instead of mWineRelative when the store has no attached wine data.
   */
  private TextView mNoWineText ;
  private RelativeLayout mWineRelative;
  /**
   * The wine arrows are hidden at the pager ends: left on the first page, right on the last page.
   */
  private ImageView mWineLeftImage;
  private ImageView mWineRightImage;
  private PageIndicator mWineIndicator;

  // ------------特色
  private ViewPager mFeaturePager;
  private TextView mNoFoodText ;
  private RelativeLayout mFoodRelative;
  private ImageView mFoodLeftImage;
  private ImageView mFoodRightImage;
  private PageIndicator mFeatureIndicator;

  // ------------活动
  private ViewPager mActivePager;
  private PageIndicator mActiveIndicator;

  /**
   * Both adapters are kept as fields so the page-change and arrow handlers can read the current
   * page count.
   */
  private StoreWineAdapter mWineAdapter;
  private StoreFeatureAdapter mFoodAdapter;

  // ------------------------Manager---------------------------------
  private StoreManager mStoreManager;

  /**
   * startLocation replaces this, stopping any previous instance first; onDestroy stops it.
   */
  private MyLocation mLocation;
  /**
   * Shared through StoreManager so a fix from an earlier screen is reused; when it is non-null at
   * build time no location request is made.
   */
  private LatLng mLocationData;
  // -----------------------data---------------------------------
  private int mStoreId;

  /**
   * 存储实体
   */
  private StoreEntity mStoreEntity;

  /**
   * The cast requires the host to be a StoreDetailActivity, or it throws ClassCastException. The
   * id and any already-loaded entity are read here, before onCreateView decides whether a query is
   * needed.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = (StoreDetailActivity) getActivity();
    mStoreId = mActivity.getId();
    mStoreEntity = mActivity.getStoreEntity();
    mStoreManager = ManagerFactory.getInstance().getStoresManager();
    mLocationData=mStoreManager.getLocationData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_store_detail_intro,
                                 container,false);
    mRootLinear = (LinearLayout) view.findViewById(R.id.linear_root);
    mDataNoLinear=(LinearLayout) view.findViewById(R.id.linear_data_no);
    initLoadingView(view);
    initDataNoView();
    // Without an entity the content stays hidden until the query's onSuccess calls
    // showRootView(true) and builds the sections.
    if (mStoreEntity == null) {
      showLoadingView(R.string.please_wait);
      startQueryStoreEntity();
    } else {
      mRootLinear.setVisibility(View.VISIBLE);
      // The inflated view is passed so each init method looks up its children inside it.
      initStoreDetail(view);
    }
    return view;
  }

  /**
   * Stops any earlier client before creating a new one, so only one location source reports to
   * this fragment at a time.
   */
  private void startLocation(){

    if(mLocation!=null){
      mLocation.stop();
    }
    mLocation=new MyLocation(getActivity());
    mLocation.setOnBDLocationListener(this);

    mLocation.start();

    Logger.getLogger().d("start LocationClient");
  }

  private void initDataNoView(){
  }

  /**
   * Exactly one of the content layout and the no-data layout is visible after each call.
   */
  private void showRootView(boolean isShow){
    if(isShow){
      mRootLinear.setVisibility(View.VISIBLE);
      mDataNoLinear.setVisibility(View.GONE);
    }else{
      mRootLinear.setVisibility(View.GONE);
      mDataNoLinear.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Page statistics start here and end in onPause. The connect listener is attached only while the
   * fragment is resumed, so reconnects during pause trigger no query.
   */
  @Override
  public void onResume() {
    super.onResume();
    StatService.onPageStart(getActivity(),StoreDetailIntroFragment.class.getSimpleName());
    Application.getInstance().attachConnectListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    StatService.onPageEnd(getActivity(),StoreDetailIntroFragment.class.getSimpleName());
    Application.getInstance().dettachConnectListener(this);
  }

  /**
   * Stops location updates and drops the carousel's pending message so nothing ticks against this
   * fragment after it is destroyed.
   */
  @Override
  public void onDestroy() {
    if(mLocation!=null){
      mLocation.stop();
    }
    // A null token tells Handler to remove every pending callback and message.
    mActiveHandler.removeCallbacksAndMessages(null);
    super.onDestroy();

  }

  /**
   * Requires a non-null mStoreEntity, since the wine, feature and header setup read its fields
   * directly.
   */
  private void initStoreDetail(View view) {
    initStoreDetailView(view);
    initWineGrid(view);
    initStoreFeature(view);
    initStoreActive(view);
    if(mLocationData==null) {
      startLocation();
    }
  }

  // Advances the active pager every five seconds, wrapping to the first page
  private Handler mActiveHandler = new Handler() {
    // Moves one page forward and wraps around. For example, with 3 pages and page 2 showing, 3 >=
    // 3 gives page 0. Paging goes through the indicator, which drives the pager, and the method
    // then re-posts itself, so one message keeps the cycle running.
    @Override
    public void handleMessage(Message msg) {
      int currentPos = mActivePager.getCurrentItem();
      currentPos=currentPos+1;
      if(currentPos>=mActivePager.getAdapter().getCount()){
        currentPos=0;
      }
      mActiveIndicator.setCurrentItem(currentPos);
      mActiveHandler.sendEmptyMessageDelayed(0,5000);
    }
  };

  /**
   * The activity adapter is built with no store data, unlike the wine and food adapters.
   */
  private void initStoreActive(View view) {
    mActivePager = (ViewPager) view.findViewById(R.id.pager_active);
    StoreActiveAdapter adapter = new StoreActiveAdapter();
    mActivePager.setAdapter(adapter);

    mActiveIndicator = (CirclePageIndicator) view
        .findViewById(R.id.indicator_active);
    mActiveIndicator.setViewPager(mActivePager);

    // Clearing first keeps a single pending tick when the section is rebuilt after another query.
    mActiveHandler.removeCallbacksAndMessages(null);
    mActiveHandler.sendEmptyMessageDelayed(0,5000);
    // Any touch restarts the five-second countdown. Returning false leaves the event to the pager
    // so swiping still works.
    mActivePager.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
          mActiveHandler.removeCallbacksAndMessages(null);
          mActiveHandler.sendEmptyMessageDelayed(0, 5000);
        return false;
      }
    });
  }

  /**
   * Builds the food pager from mStoreEntity.foods, with previous/next arrows that step through
   * pages.
   */
  private void initStoreFeature(View view) {
    mFeaturePager = (ViewPager) view.findViewById(R.id.pager_feature);
    mNoFoodText= (TextView) view.findViewById(R.id.textView_nofood);
    mFoodRelative=(RelativeLayout) view.findViewById(R.id.relative_food);
    mFoodLeftImage=(ImageView) view.findViewById(R.id.imageView_food_left);
    mFoodRightImage=(ImageView) view.findViewById(R.id.imageView_food_right);

    // An empty or null food list shows the "no food" text and hides the whole pager block.
    showNoFoodView(EmptyUtils.isEmpty(mStoreEntity.foods));

    mFoodAdapter = new StoreFeatureAdapter(getActivity(),mStoreEntity.foods);
    mFeaturePager.setAdapter(mFoodAdapter);

    mFeatureIndicator = (CirclePageIndicator) view
        .findViewById(R.id.indicator_feature);
    mFeatureIndicator.setViewPager(mFeaturePager);

    // The listener is set on the indicator, not the pager, because after setViewPager the
    // indicator owns the pager's page-change callback and forwards it.
    mFeatureIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        mFoodLeftImage.setVisibility(i==0?View.GONE:View.VISIBLE);
        // For example, with 4 pages, selecting page 3 hides the right arrow and page 0 hides the
        // left.
        mFoodRightImage.setVisibility(i==(mFoodAdapter.getCount()-1)?View.GONE:View.VISIBLE);

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    mFoodLeftImage.setVisibility(View.GONE);
    // Sets the starting state for page 0: the left arrow is hidden, and the right arrow is hidden
    // when there are 0 or 1 pages.
    mFoodRightImage.setVisibility(mFoodAdapter.getCount()<=1?View.GONE:View.VISIBLE);

    View.OnClickListener listener =new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Both directions wrap. With 4 pages, left from page 0 goes to page 3, and right from page
        // 3 goes to page 0. Paging through the indicator keeps its dots in sync.
        if(view==mFoodLeftImage){
          int prvePos=mFeaturePager.getCurrentItem()-1;
          if(prvePos<0){
            prvePos=mFoodAdapter.getCount()-1;
          }
          mFeatureIndicator.setCurrentItem(prvePos);
        }else if(view==mFoodRightImage){
          int nextPos=mFeaturePager.getCurrentItem()+1;
          if(nextPos==mFoodAdapter.getCount()){
            nextPos=0;
          }
          mFeatureIndicator.setCurrentItem(nextPos);
        }

      }
    };
    mFoodLeftImage.setOnClickListener(listener);
    mFoodRightImage.setOnClickListener(listener);
  }

  private void showNoFoodView(boolean isShow){

    if(isShow){
      mNoFoodText.setVisibility(View.VISIBLE);
      mFoodRelative .setVisibility(View.GONE);
    }else{
      mNoFoodText.setVisibility(View.GONE);
      mFoodRelative .setVisibility(View.VISIBLE);
    }
  }

  /**
   * Mirrors the food section for mStoreEntity.attachData, and also opens a wine detail screen when
   * a page item is tapped.
   */
  private void initWineGrid(View view) {

    mWinePager = (ViewPager) view.findViewById(R.id.pager_wine);
    mWineIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator_wine);
    mNoWineText= (TextView) view.findViewById(R.id.textView_nowine);
    mWineRelative=(RelativeLayout) view.findViewById(R.id.relative_wine);
    mWineLeftImage=(ImageView) view.findViewById(R.id.imageView_wine_left);
    mWineRightImage=(ImageView) view.findViewById(R.id.imageView_wine_right);

    Logger.getLogger().d("mStoreEntity.attachData:"+mStoreEntity.attachData);
    // An empty or null list shows the "no wine" text in place of the pager block.
    showNoWineView(EmptyUtils.isEmpty(mStoreEntity.attachData));

    mWineAdapter = new StoreWineAdapter(getActivity(),mStoreEntity.attachData);
    mWinePager.setAdapter(mWineAdapter);

    mWineIndicator.setViewPager(mWinePager);

    mWineAdapter.setOnPageItemClickListener(new BasePageArrayAdapter.OnPageItemClickListener() {
      @Override
      public void onPageItemClick(View v,int position) {

        Intent intent=new Intent(getActivity(), WineDetailActivity.class);
        // The click position indexes attachData directly, so adapter positions must match list
        // indices. The brandId string is parsed to an int for the detail screen.
        intent.putExtra("brand_id_key", ParseUtil.parseInt(mStoreEntity.attachData.get(position).brandId));
        mActivity.startActivity(intent);
      }
    });

    mWineIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        Logger.getLogger().d("onPageSelected page count:"+mWinePager.getChildCount());
        // Same arrow rule as the food pager: the left arrow is hidden on page 0 and the right
        // arrow on the last page.
        mWineLeftImage.setVisibility(position==0?View.GONE:View.VISIBLE);
        mWineRightImage.setVisibility(position==(mWineAdapter.getCount()-1)?View.GONE:View.VISIBLE);

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    mWineLeftImage.setVisibility(View.GONE);
    mWineRightImage.setVisibility(mWineAdapter.getCount()<=1?View.GONE:View.VISIBLE);

    View.OnClickListener listener =new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Wraps the same way as the food arrows, moving through the indicator.
        if(view==mWineLeftImage){
          int prvePos=mWinePager.getCurrentItem()-1;
          if(prvePos<0){
            prvePos=mWineAdapter.getCount()-1;
          }
          mWineIndicator.setCurrentItem(prvePos);
        }else if(view==mWineRightImage){
          int nextPos=mWinePager.getCurrentItem()+1;
          if(nextPos==mWineAdapter.getCount()){
            nextPos=0;
          }
          mWineIndicator.setCurrentItem(nextPos);
        }

      }
    };
    mWineLeftImage.setOnClickListener(listener);
    mWineRightImage.setOnClickListener(listener);

  }

  private void showNoWineView(boolean isShow){

    if(isShow){
      mNoWineText.setVisibility(View.VISIBLE);
      mWineRelative .setVisibility(View.GONE);
    }else{
      mNoWineText.setVisibility(View.GONE);
      mWineRelative .setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds the header fields. The distance is written only when a fix is already known; otherwise
   * onReceiveLocation fills it in later.
   */
  private void initStoreDetailView(View view) {
    mStoreImage = (ImageView) view.findViewById(R.id.imageView_store);
    mStoreName = (TextView) view.findViewById(R.id.textView_store_name);
    mStorePhone = (TextView) view.findViewById(R.id.textView_phone);
    mStoreAddr = (TextView) view.findViewById(R.id.textView_addr);
    mStorePhoneHint = (TextView) view.findViewById(R.id.textView_phone_hint);
    mDistanceText = (TextView) view.findViewById(R.id.textView_distance);

    if(mLocationData!=null)
    {
      mDistanceText.setText(BuildDistance(mStoreEntity, mLocationData));
    }

    ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
    helper.getLoader().displayImage(mStoreEntity.smallPicPath, mStoreImage,helper.getFadeInOptions());
    mStoreName.setText(mStoreEntity.storeName);
    // The phone number is shown through the phone_format string resource, and the separate
    // mStorePhone view acts as the call button.
    mStorePhoneHint.setText(mActivity.getString(R.string.phone_format,mStoreEntity.storePhone));
    mStoreAddr.setText(mStoreEntity.storeAddr);
    // ACTION_CALL places the call directly instead of opening the dialer, which Android permits
    // only with the CALL_PHONE permission.
    mStorePhone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                                 + mStoreEntity.storePhone));
        mActivity.startActivity(intent);
      }
    });

  }

  /**
   * Sends the store id as a string. The callbacks below move the screen between loading, content
   * and no-data states.
   */
  private void startQueryStoreEntity() {
    StoreByIdReq request = new StoreByIdReq(String.valueOf(mStoreId));
    Logger.getLogger().d("StoreByIdReq:" + request);
    StoreById message = new StoreById(request,
                                      new OnGatewayListener<StoreByIdRsp>() {

                                        @Override
                                        public void onStart() {
                                          Logger.getLogger().d("StoreById start");
                                          // Hides both layouts so only the loading view shows
                                          // while the request is in flight.
                                          mRootLinear.setVisibility(View.GONE);
                                          mDataNoLinear.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onSuccess(StoreByIdRsp result) {
                                          Logger.getLogger().d("StoreById success, result:" + result);
                                          hideLoadingView();
                                          showRootView(true);
                                          mStoreEntity = result.data;
                                          Logger.getLogger().d("mStoreEntity:"+String.valueOf(mStoreEntity));
                                          // Storing the entity in the activity lets a recreated
                                          // fragment read it in onCreate and skip this query.
                                          mActivity.setStoreEntity(mStoreEntity);
                                          // mRootLinear serves as the lookup root because it
                                          // contains every detail child view.
                                          initStoreDetail(mRootLinear);
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorMsg) {
                                          Logger.getLogger().e("StoreById failed, errorCode:" + errorCode
                                                               + "  errorMsg:" + errorMsg);
                                          hideLoadingView();
                                          ToastUtils.show(mActivity, errorMsg);
                                          showRootView(false) ;
                                        }
                                      });
    // The request is sent only when commit is called; building the message alone sends nothing.
    message.commit();
  }

  /**
   * Retries only while no entity has loaded, so a reconnect after success does nothing.
   */
  @Override
  public void onConnect(NetworkChangeReceiver.NetworkState state) {
    if(state ==NetworkChangeReceiver.NetworkState.NETWORKING){
      if (mStoreEntity == null)
        startQueryStoreEntity();
    }
  }

  /**
   * While the loading view is not shown, the top bar grows with the pull: its width is 1.2 times
   * the progress and its height is 2 dp, so a progress of 100 gives a bar 120 px wide.
   */
  @Override
  public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
    if (direction == TouchViewProxy.TouchDirection.DOWN) {
      if (!mIsShow) {
        mTopLoadingText.setVisibility(View.VISIBLE);
        mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams(
            (int) (progress * 1.2), (int) ScreenUtils.dpToPx(mActivity, 2),
                                                         Gravity.CENTER_HORIZONTAL));
      }
    }
  }

  @Override
  public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
    // A cancelled pull just hides the bar. A completed downward pull hides it and reloads the
    // store even if one is already loaded.
    if (direction == TouchViewProxy.TouchDirection.CANCEL) {
      if (mTopLoadingText.getVisibility() == View.VISIBLE) {
        mTopLoadingText.setVisibility(View.INVISIBLE);
      }
    } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
      // The animated hide is used only when RallemexUtils.hasSDK11() is true. Otherwise the bar is
      // hidden directly.
      if (RallemexUtils.hasSDK11()) {
        new ScaleXOutAnimation(mTopLoadingText).animate();
      } else {
        mTopLoadingText.setVisibility(View.INVISIBLE);
      }
      showLoadingView(R.string.please_wait);
      startQueryStoreEntity();
    }
  }

  /**
   * Null fixes are ignored. A valid fix is cached in StoreManager for later screens and the
   * distance text is refreshed.
   */
  @Override
  public void onReceiveLocation(LatLng data) {

    if(data!=null) {
      mLocationData=data;
      mStoreManager.setLocationData(mLocationData);

      mDistanceText.setText(BuildDistance(mStoreEntity, mLocationData));
    }

  }
  /**
   * Returns an empty string when the entity or the fix is null. The store's latitude and longitude
   * are parsed from strings, and LatLng takes latitude first.
   */
  protected String BuildDistance(StoreEntity entity,LatLng data){

    String distanceStr="";

    if(entity!=null&&data!=null) {
      double storeLongitude =ParseUtil.parseDouble(entity.storeLongitude);
      double storeLatitude=ParseUtil.parseDouble(entity.storeLatitude);
      LatLng storePoint=new LatLng(storeLatitude, storeLongitude);

      LatLng currentPoint=data;

      double distance= DistanceUtil.getDistance(currentPoint, storePoint);

      // Distances under 1000 m are truncated to whole meters, for example 742.9 becomes "742".
      // Longer distances go through UintUtils.parseKm into the km format.
      if(distance<1000){
        distanceStr=mActivity.getString(R.string.distance_meter_format, (int)distance);
      }else{
        distanceStr=mActivity.getString(R.string.distance_km_format,UintUtils.parseKm(distance));
      }


    }

    return distanceStr;

  }
}
