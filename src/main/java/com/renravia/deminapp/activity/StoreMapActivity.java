/*
 * Shows one store on an interactive map and plans driving, transit or walking routes to it from a
 * start point the user picks. The start comes from a map tap, a tapped POI or a location fix, and
 * each of those paths reverse-geocodes it so the start label and the city used for transit
 * searches get filled in. A route button sends a search whose callback draws the route overlay,
 * fills the matching bottom panel and switches to it through switchRouteBg, while mHasRoute
 * freezes the start point until the delete button resets everything. Lifecycle callbacks forward
 * to the map view, the orientation sensor helper and the location client.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ToastUtils;
import com.common.util.UintUtils;
import com.rallemex.gateway.appBean.StoreEntity;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.easyandroidanimations.library.RotationAnimation;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.SlideOutYAnimation;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.BusRouteListAdapter;
import com.renravia.deminapp.adapter.CarRouteListAdapter;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.helper.SensorHelper;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StoreMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener, OnGetGeoCoderResultListener, SensorHelper.OnSensorRcvListener {

    /**
     * Route modes shared by switchRouteButton (which icon is selected), switchRouteBg (which
     * bottom panel shows) and mCurrentRoute; the result callbacks pass the raw values 0 and 2 for
     * ROUTE_DEFAULT and ROUTE_CAR.
     */
    private static final int ROUTE_DEFAULT = 0;
    private static final int ROUTE_BUS = 1;
    private static final int ROUTE_CAR = 2;
    private static final int ROUTE_FOOT = 3;
    /**
     * Bottom container whose Y position the detail list slide animations use as one end of the
     * slide; assigned in initBusBottomView.
     */
    private FrameLayout mBottomFrame;
    //我的当前位置
    private LocationClient mLocClient;
    //地图按钮
    ImageView mStoreLocationButton;
    ImageView mRoadconditionButton;
    ImageView mMapModeButton;
    ImageView mLocationModeButton;
    ImageView mZoomOutButton;
    ImageView mZoomInButton;
    ImageView mMyLocationButton;
    /**
     * The location listener ignores fixes while this is null.
     */
    private MapView mMapView = null;
    private BaiduMap mBaidumap = null;
    //路线查询
    private RoutePlanSearch mSearch = null;
    //路线开始点
    private LatLng mStartGeo;
    //路线终止点
    private LatLng mStoreGeo;
    //路线覆盖物
    private OverlayManager routeOverlay = null;
    private UiSettings mUiSettings = null;
    //地图默认城市
    private String mMyCity = "";
    //开始图标
    private Marker mStartMarker = null;
    /**
     * Store marker added once in initMap at z-index 9, under the start marker at 10, and never
     * removed by clearRouteOverlay.
     */
    private Marker mStoreMarker = null;
    private BitmapDescriptor mStartBD = null;
    private BitmapDescriptor mStoreBD = null;
    //逆向地址查询
    private GeoCoder mGeoCoder = null;
    //当前定位方向
    private float mDegress;
    /**
     * Registered in onResume and unregistered in onPause and onDestroy; its readings land in
     * mDegress through onSensorRcv and become the heading of the my-location arrow.
     */
    private SensorHelper mSensorHelper;
    //定位模式
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Created with the activity so it already exists when initMyLocation registers it on
     * mLocClient.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    //定位加载对话框
    private LoadingDialog mLoadingDialog;

    private int mStoreId;
    /**
     * Read from the launching intent in onCreate; its name and coordinates feed the end label, the
     * map bubble and mStoreGeo.
     */
    private StoreEntity mStoreEntity;
    //标识是否等待定位结果作为起始点
    private boolean mStartLocation = false;
    //路线按钮
    private ImageView mDriverButton;
    private ImageView mTransitButton;
    private ImageView mwalkButton;
    //开始结束文本
    private TextView mStartText;
    private TextView mEndText;
    /**
     * Parsed from the entity's string coordinates in initMap and combined into mStoreGeo.
     */
    private double mStoreLat;
    private double mStoreLon;
    //是否有路线
    private boolean mHasRoute = false;
    //删除路线
    private TextView mDeleteRouteLine;
    private ImageView mDeleteRouteButton;
    /**
     * Mirror of the panel last chosen by switchRouteBg; the shared list's item click only acts
     * when it is ROUTE_BUS.
     */
    private int mCurrentRoute = ROUTE_DEFAULT;

    private LinearLayout mDefaultBottomBg;
    private LinearLayout mBusMoreBg;
    private LinearLayout mBusMoreButton;
    /**
     * One list view serves all three modes: the transit callback fills it with BusRouteListAdapter
     * rows, while the car and foot updates replace its adapter with step instruction lists.
     */
    private ListView mBusMoreListView;
    /**
     * Holds the TransitRouteLine candidates of the latest transit search; an item click draws the
     * chosen one.
     */
    private BusRouteListAdapter mRouteListAdapter;
    private LinearLayout mBusMoreDownButton;
    private ImageView mBusMoreDownImage;
    private LinearLayout mBusMoreListBg;
    //bus路线详情
    private TextView mBusNameText;
    private TextView mBusTimeText;
    private TextView mBusDistanceText;

    private BitmapDescriptor mBusMarkerBD;
    /**
     * Label markers placed on boarding and alighting stops by updateBusLine; clearRouteOverlay
     * removes each one and empties the list.
     */
    private List<BusMarker> mBusMrkerList;

    private TextView mBusFootText;
    private LinearLayout mCarBottomBg;
    private TextView mCarTimeDisText;
    private LinearLayout mCarDetailLinear;

    /**
     * Emptied by clearRouteOverlay the same way as mBusMrkerList, removing each marker first.
     */
    List<BusMarker> mCarMarkerList;
    private LinearLayout mFootBottomBg;
    private TextView mFootTimeDisText;
    private LinearLayout mFootDetailLinear;
    private List<BusMarker> mFootMarkerList;
    /**
     * Records in onPause whether the location client was running so onResume restarts it only in
     * that case; the client is not started in onCreate, only by the location buttons.
     */
    private boolean mLocStartedBeforePause = false;

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init calls below depend on order: initBottom and initMap read mStoreEntity,
        // initMyLocation needs the mBaidumap set by initMap, and the closing switchRouteBg touches
        // panels found by initBottom, initBusBottomView, initCarBottomView and initFootBottomView,
        // so it must run last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_map1);
        mIsCheckRightHintPopup = false;
        // The entity must be present in the intent extra, because initBottom and initMap
        // dereference its fields without a null check.
        mStoreEntity = (StoreEntity) getIntent().getSerializableExtra("store_entity_key");
        mLoadingDialog = new LoadingDialog(this);

        mSensorHelper = new SensorHelper(this);
        // The listener is registered in onResume and unregistered in onPause.

        findViewById(R.id.image_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //初始化删除按钮
        initDeteleView();
        //初始化地图按钮
        initButton();
        //初始化底部路线查询
        initBottom();
        //初始化地图
        initMap();
        //初始化定位
        initMyLocation();
        //初始化bus视图
        initBusBottomView();
        //初始化bus路线详情列表
        initBusRouteListView();
        //初始化car视图
        initCarBottomView();
        //初始化foot视图
        initFootBottomView();
        //隐藏删除按钮
        showDeleteView(false);
        //清除路线按钮选中
        switchRouteButton(ROUTE_DEFAULT);
        //展示默认视图
        switchRouteBg(ROUTE_DEFAULT);
    }

    /**
     * 初始化步行视图
     */
    private void initFootBottomView() {
        // The foot panel's detail row opens the same slide-up list as the bus panel;
        // updateFootBottomView fills that list with walking steps.
        mFootMarkerList = new ArrayList<>();
        mFootBottomBg = (LinearLayout) findViewById(R.id.linear_foot_bottom_bg);
        mFootTimeDisText = (TextView) findViewById(R.id.textView_foot_time_distance);
        mFootDetailLinear = (LinearLayout) findViewById(R.id.linear_foot_route_detail);
        mFootDetailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullUpBusRouteListView();
            }
        });

    }

    /**
     * 初始化开车视图
     */
    private void initCarBottomView() {
        // The car panel's detail row also opens the shared slide-up list, which
        // updateCarBottomView fills with driving steps.
        mCarMarkerList = new ArrayList<>();
        mCarBottomBg = (LinearLayout) findViewById(R.id.linear_car_bottom_bg);
        mCarTimeDisText = (TextView) findViewById(R.id.textView_car_time_distance);
        mCarDetailLinear = (LinearLayout) findViewById(R.id.linear_car_route_detail);
        mCarDetailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pullUpBusRouteListView();
            }
        });
    }

    /**
     * 初始化公交列表视图
     */
    private void initBusRouteListView() {
        // Finds the slide-up list container, its down arrow and the list, and binds an initially
        // empty transit adapter that the transit callback later refills.
        mBusMoreListBg = (LinearLayout) findViewById(R.id.linear_bus_route_list);
        mBusMoreDownButton = (LinearLayout) findViewById(R.id.linear_bus_more_down);
        mBusMoreDownImage = (ImageView) findViewById(R.id.imageView_bus_route_down);
        mBusMoreListView = (ListView) findViewById(R.id.listView_bus_more);
        mRouteListAdapter = new BusRouteListAdapter(this, R.layout.adapter_bus_route_item, new ArrayList<TransitRouteLine>());
        mBusMoreListView.setAdapter(mRouteListAdapter);
        mBusMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list also shows car and foot steps through CarRouteListAdapter; in those
                // modes getItem on mRouteListAdapter would return a transit line unrelated to the
                // tapped row, so the click is honored only in bus mode.
                if (mCurrentRoute == ROUTE_BUS) {
                    fadeOutBusRouteListView();
                    // Clearing first keeps only the newly chosen line's overlay and stop labels on
                    // the map.
                    clearRouteOverlay();
                    updateBusLine(mRouteListAdapter.getItem(i));
                }

            }
        });
        // The down button hides the list again through pullDownBusRouteListView.
        mBusMoreDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullDownBusRouteListView();
            }
        });
    }

    /**
     * Fades the list out without moving it; used when a transit row is picked so the map with the
     * new line becomes visible.
     */
    private void fadeOutBusRouteListView() {
        new FadeOutAnimation(mBusMoreListBg).animate();
    }

    /**
     * 下拉公交列表
     */
    public void pullDownBusRouteListView() {
        // Three chained animations, each started from the previous one's end callback: slide the
        // list from its own Y toward the bottom frame's Y, turn the arrow by 180 degrees, then
        // fade the list out and reset its Y to 0 for the next pull-up.
        Logger.getLogger().d("pullDownBusRouteListView: startY:" + ViewHelper.getY(mBusMoreListBg) + " endY:" + ViewHelper.getY(mBottomFrame));
        new SlideOutYAnimation(mBusMoreListBg, ViewHelper.getY(mBusMoreListBg),
                ViewHelper.getY(mBottomFrame)).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                new RotationAnimation(mBusMoreDownImage).setDegrees(180f).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new FadeOutAnimation(mBusMoreListBg).setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ViewHelper.setY(mBusMoreListBg, 0);
                            }
                        }).animate();
                    }

                }).animate();
            }
        }).animate();
    }

    /**
     * 上拉公交列表
     */
    public void pullUpBusRouteListView() {
        // Same slide as pullDownBusRouteListView with the two Y values passed in swapped order, so
        // the list moves from the bottom frame's Y to its own Y; afterwards the arrow turns by
        // -180 degrees and the empty end callback closes the chain.
        Logger.getLogger().d("pullUpBusRouteListView: startY:" + ViewHelper.getY(mBusMoreListBg) + " endY:" + ViewHelper.getY(mBottomFrame));
        new SlideOutYAnimation(mBusMoreListBg, ViewHelper.getY(mBottomFrame),
                ViewHelper.getY(mBusMoreListBg)).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                new RotationAnimation(mBusMoreDownImage).setDegrees(-180f).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                }).animate();
            }
        }).animate();
    }

    /**
     * 初始化bus路线详情
     */
    private void initBusBottomView() {
        // Finds the transit panel views and mBottomFrame, which the list slide animations measure,
        // and creates the bus marker bitmap that onDestroy recycles.
        mBusMrkerList = new ArrayList<>();
        mBusMarkerBD = BitmapDescriptorFactory.fromResource(R.drawable.bubble_rtbus);
        mBottomFrame = (FrameLayout) findViewById(R.id.frame_bottom);
        mBusNameText = (TextView) findViewById(R.id.textView_bus_names);
        mBusTimeText = (TextView) findViewById(R.id.textView_bus_time);
        mBusDistanceText = (TextView) findViewById(R.id.textView_bus_distance);
        mBusFootText = (TextView) findViewById(R.id.textView_bus_foot_distance);
        mBusMoreButton = (LinearLayout) findViewById(R.id.linear_bus_more_up);
        mBusMoreBg = (LinearLayout) findViewById(R.id.linear_bus_more_bg);
        mBusMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pullUpBusRouteListView();
            }
        });
    }

    /**
     * 初始化删除路线按钮
     */
    private void initDeteleView() {
        // Binds the delete text and button that showDeleteView toggles together.
        mDeleteRouteLine = (TextView) findViewById(R.id.textView_refresh_line);
        mDeleteRouteButton = (ImageView) findViewById(R.id.imageView_refresh);
        mDeleteRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete returns to the idle state: overlays and stop labels removed, delete
                // controls hidden, no route icon selected, the default panel shown and mHasRoute
                // cleared so map taps may move the start point again.
                clearRouteOverlay();
                showDeleteView(false);
                switchRouteButton(ROUTE_DEFAULT);
                switchRouteBg(ROUTE_DEFAULT);
                mHasRoute = false;
            }
        });
    }

    /**
     * 清除路线
     */
    private void clearRouteOverlay() {
        // Removes everything a route result added: the current route overlay plus the three label
        // marker lists. Each BusMarker also recycles its bitmap, and the lists are emptied so a
        // repeat call finds nothing left in them. The store and start markers stay on the map.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        if (!EmptyUtils.isEmpty(mBusMrkerList)) {
            for (BusMarker marker : mBusMrkerList) {
                marker.remove();
            }
            mBusMrkerList.clear();
        }
        if (!EmptyUtils.isEmpty(mCarMarkerList)) {
            for (BusMarker marker : mCarMarkerList) {
                marker.remove();
            }
            mCarMarkerList.clear();
        }
        if (!EmptyUtils.isEmpty(mFootMarkerList)) {
            for (BusMarker marker : mFootMarkerList) {
                marker.remove();
            }
            mFootMarkerList.clear();
        }
    }

    /**
     * 显示删除按钮
     * @param isShow
     */
    private void showDeleteView(boolean isShow) {
        // INVISIBLE rather than GONE keeps the delete controls' space in the layout.
        mDeleteRouteLine.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        mDeleteRouteButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 初始化地图按钮
     */
    private void initButton() {
        mMyLocationButton = (ImageView) findViewById(R.id.button_my_location);
        mStoreLocationButton = (ImageView) findViewById(R.id.button_store_location);
        mRoadconditionButton = (ImageView) findViewById(R.id.button_roadcondition);
        mMapModeButton = (ImageView) findViewById(R.id.button_map_mode);
        mLocationModeButton = (ImageView) findViewById(R.id.button_location_mode);
        mZoomInButton = (ImageView) findViewById(R.id.imageView_in);
        mZoomOutButton = (ImageView) findViewById(R.id.imageView_out);
        // One listener serves all seven map buttons by comparing the clicked view. The traffic and
        // satellite toggles keep their state as fields of this anonymous listener, so each press
        // flips it; e.g. the first traffic press sets mIsTraffic to true, shows the on icon and
        // enables the traffic layer, and the second press reverses all three.
        View.OnClickListener listener = new View.OnClickListener() {
            private boolean mIsTraffic = false;
            private boolean mIsSatelLite = false;

            @Override
            public void onClick(View v) {
                if (v == mMyLocationButton) {
                    // Setting mStartLocation makes the next fix become the route start; the client
                    // is started on first use and afterwards only asked for a fresh fix.
                    mStartLocation = true;
                    if (!mLocClient.isStarted()) {
                        mLocClient.start();
                    } else {
                        mLocClient.requestLocation();
                    }
                    ToastUtils.show(StoreMapActivity.this, "开始定位当前位置...");
                } else if (v == mStoreLocationButton) {
                    // Recenters on the store position computed in initMap.
                    mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStoreGeo));
                    ToastUtils.show(StoreMapActivity.this, "定位到门店位置");
                } else if (v == mRoadconditionButton) {
                    mIsTraffic = !mIsTraffic;
                    mRoadconditionButton.setImageResource(mIsTraffic ? R.drawable.main_icon_roadcondition_on : R.drawable.main_icon_roadcondition_off);
                    mBaidumap.setTrafficEnabled(mIsTraffic);
                    ToastUtils.show(StoreMapActivity.this, mIsTraffic ? "打开路况图" : "关闭路况图");
                } else if (v == mMapModeButton) {
                    mIsSatelLite = !mIsSatelLite;
                    mMapModeButton.setImageResource(mIsSatelLite ? R.drawable.main_map_mode_satellite_normal : R.drawable.main_map_mode_plain_normal);
                    mBaidumap.setMapType(mIsSatelLite ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
                    ToastUtils.show(StoreMapActivity.this, mIsSatelLite ? "打开卫星模式" : "关闭卫星模式");
                } else if (v == mLocationModeButton) {
                    // Cycles NORMAL to FOLLOWING to COMPASS and back to NORMAL, setting the icon
                    // that matches the new mode and applying a new configuration to the map.
                    switch (mCurrentMode) {
                        case NORMAL:
                            mLocationModeButton.setImageResource(R.drawable.main_icon_follow);
                            mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                            mBaidumap.setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, null));
                            break;
                        case COMPASS:
                            mLocationModeButton.setImageResource(R.drawable.main_icon_location);
                            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                            mBaidumap.setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, null));
                            break;
                        case FOLLOWING:
                            mLocationModeButton.setImageResource(R.drawable.main_icon_compass);
                            mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
                            mBaidumap.setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, null));
                            break;
                    }
                    // Changing mode also requests a fix the same way as the my-location button, so
                    // the next fix becomes the route start as well.
                    mStartLocation = true;
                    if (!mLocClient.isStarted()) {
                        mLocClient.start();
                    } else {
                        mLocClient.requestLocation();
                    }
                    ToastUtils.show(StoreMapActivity.this, "开始定位当前位置...");
                } else if (v == mZoomInButton) {
                    mBaidumap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
                } else if (v == mZoomOutButton) {
                    mBaidumap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
                }
            }
        };
        mMyLocationButton.setOnClickListener(listener);
        mStoreLocationButton.setOnClickListener(listener);
        mRoadconditionButton.setOnClickListener(listener);
        mMapModeButton.setOnClickListener(listener);
        mLocationModeButton.setOnClickListener(listener);
        mZoomInButton.setOnClickListener(listener);
        mZoomOutButton.setOnClickListener(listener);
    }

    /**
     * 初始化底部起止点和路线查询按钮
     */
    private void initBottom() {
        mDefaultBottomBg = (LinearLayout) findViewById(R.id.linear_bottom_default);
        mStartText = (TextView) findViewById(R.id.textView_start);
        mEndText = (TextView) findViewById(R.id.textView_end);
        mDriverButton = (ImageView) findViewById(R.id.route_car);
        mTransitButton = (ImageView) findViewById(R.id.route_bus);
        mwalkButton = (ImageView) findViewById(R.id.route_foot);

        // The end label is fixed to the store name; only the start side ever changes.
        mEndText.setText(mStoreEntity.storeName);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A route needs a start point; until a tap, POI or location fix sets mStartGeo,
                // only a hint toast is shown.
                if (mStartGeo == null) {
                    ToastUtils.show(StoreMapActivity.this, R.string.please_select_map_start);
                } else {
                    PlanNode stNode = PlanNode.withLocation(mStartGeo);
                    PlanNode enNode = PlanNode.withLocation(mStoreGeo);
                    // State is switched before the reply arrives: old overlays cleared, delete
                    // shown and mHasRoute set, which locks the start point; the result callbacks
                    // dismiss the dialog and undo this on failure.
                    mLoadingDialog.show(R.string.query_start);
                    clearRouteOverlay();
                    showDeleteView(true);
                    mHasRoute = true;
                    if (v == mDriverButton) {
                        updateStartMarker(mStartGeo);
                        switchRouteButton(ROUTE_CAR);
                        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                    } else if (v == mTransitButton) {
                        updateStartMarker(mStartGeo);
                        switchRouteButton(ROUTE_BUS);
                        // Transit search also needs a city, taken from the last successful reverse
                        // geocode; it stays empty until one succeeds.
                        mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(mMyCity).to(enNode));
                    } else if (v == mwalkButton) {
                        updateStartMarker(mStartGeo);
                        switchRouteButton(ROUTE_FOOT);
                        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                    }
                }
            }
        };
        mDriverButton.setOnClickListener(listener);
        mTransitButton.setOnClickListener(listener);
        mwalkButton.setOnClickListener(listener);
    }

    /**
     * Selects at most one of the three route icons; ROUTE_DEFAULT deselects all, and a value
     * outside the four constants changes nothing.
     */
    private void switchRouteButton(int num) {
        switch (num) {
            case ROUTE_DEFAULT:
                mTransitButton.setSelected(false);
                mDriverButton.setSelected(false);
                mwalkButton.setSelected(false);
                break;
            case ROUTE_BUS:
                mTransitButton.setSelected(true);
                mDriverButton.setSelected(false);
                mwalkButton.setSelected(false);
                break;
            case ROUTE_CAR:
                mTransitButton.setSelected(false);
                mDriverButton.setSelected(true);
                mwalkButton.setSelected(false);
                break;
            case ROUTE_FOOT:
                mTransitButton.setSelected(false);
                mDriverButton.setSelected(false);
                mwalkButton.setSelected(true);
                break;
        }
    }

    /**
     * Records the mode in mCurrentRoute even for an unknown value, then hides the other three
     * panels with GONE and scales the chosen one in.
     */
    private void switchRouteBg(int num) {
        mCurrentRoute = num;
        switch (num) {
            case ROUTE_DEFAULT:
                new ScaleInAnimation(mDefaultBottomBg).animate();
                mBusMoreBg.setVisibility(View.GONE);
                mCarBottomBg.setVisibility(View.GONE);
                mFootBottomBg.setVisibility(View.GONE);
                break;
            case ROUTE_BUS:
                mDefaultBottomBg.setVisibility(View.GONE);
                new ScaleInAnimation(mBusMoreBg).animate();
                mCarBottomBg.setVisibility(View.GONE);
                mFootBottomBg.setVisibility(View.GONE);
                break;
            case ROUTE_CAR:
                mDefaultBottomBg.setVisibility(View.GONE);
                mBusMoreBg.setVisibility(View.GONE);
                new ScaleInAnimation(mCarBottomBg).animate();
                mFootBottomBg.setVisibility(View.GONE);
                break;
            case ROUTE_FOOT:
                mDefaultBottomBg.setVisibility(View.GONE);
                mBusMoreBg.setVisibility(View.GONE);
                mCarBottomBg.setVisibility(View.GONE);
                new ScaleInAnimation(mFootBottomBg).animate();
                break;
        }
    }

    private void initMyLocation() {
        // Enables the my-location layer, then configures the client with GPS, bd09ll coordinates,
        // high-accuracy mode, device direction and a 1000 ms scan span; the client is only
        // configured here, not started.
        mBaidumap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
    }

    /**
     * 初始化地图和门店信息气泡
     */
    private void initMap() {
        // Sets up the map, route search and reverse geocoder with this activity as their listener,
        // then centers on the store, adds its marker and shows a name bubble.
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaidumap = mMapView.getMap();
        mUiSettings = mBaidumap.getUiSettings();
        mUiSettings.setCompassEnabled(true);
        mBaidumap.setOnMapClickListener(this);

        //初始化路线规划
        mSearch = RoutePlanSearch.newInstance();
        // Route results come back to the three onGet...RouteResult methods of this activity.
        mSearch.setOnGetRoutePlanResultListener(this);
        mStartBD = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
        mStoreBD = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

        //初始化逆向地址对象
        mGeoCoder = GeoCoder.newInstance();
        // Reverse geocoding results reach onGetReverseGeoCodeResult, which fills the start label
        // and mMyCity.
        mGeoCoder.setOnGetGeoCodeResultListener(this);

        //初始化门店的气泡地图信息
        mStoreLat = ParseUtil.parseDouble(mStoreEntity.storeLatitude);
        mStoreLon = ParseUtil.parseDouble(mStoreEntity.storeLongitude);
        mStoreGeo = new LatLng(mStoreLat, mStoreLon);
        mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStoreGeo));
        OverlayOptions mo = new MarkerOptions().position(mStoreGeo).icon(mStoreBD).zIndex(9);
        // The store marker is kept for the life of the activity.
        mStoreMarker = (Marker) (mBaidumap.addOverlay(mo));
        TextView mapStoreText = new TextView(this);
        mapStoreText.setText(mStoreEntity.storeName + "");
        mapStoreText.setGravity(Gravity.CENTER);
        mapStoreText.setTextAppearance(this, R.style.list_middle_text);
        mapStoreText.setBackgroundResource(R.drawable.popup);
        mapStoreText.setPadding(10, 10, 10, 10);
        // The bubble is built from the styled text view and anchored at the store position with a
        // fixed vertical offset.
        InfoWindow infoWindow = new InfoWindow(
                mapStoreText,
                mStoreGeo, -47);
        mBaidumap.showInfoWindow(infoWindow);
    }

    @Override
    protected void onPause() {
        // Stops the location client only if it was running and remembers that, so onResume
        // restores the same state instead of starting it unasked.
        mMapView.onPause();
        mSensorHelper.unregister();
        mLocStartedBeforePause = mLocClient.isStarted();
        if (mLocStartedBeforePause) {
            mLocClient.stop();
        }
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        // Sensor registration here pairs with unregister in onPause, so heading updates arrive
        // only while the activity is in the foreground.
        mMapView.onResume();
        mSensorHelper.register(this);
        if (mLocStartedBeforePause) {
            mLocClient.start();
        }
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Tears down the location client, map view, route search and geocoder, then recycles
            // the three bitmap descriptors created during init; the sensor is unregistered once
            // more at the end.
            mLocClient.stop();
        }
        mMapView.onDestroy();
        mSearch.destroy();
        mGeoCoder.destroy();
        super.onDestroy();
        mStartBD.recycle();
        mStoreBD.recycle();
        mBusMarkerBD.recycle();
        mSensorHelper.unregister();

    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // The dialog opened by the route button closes first. A null result or any error code
        // clears the state the button set up, unlocks the start point and returns to the default
        // panel; otherwise the first driving line is drawn and the car panel is shown.
        mLoadingDialog.dismiss();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            clearRouteOverlay();
            showDeleteView(false);
            mHasRoute = false;
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            switchRouteBg(0);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            switchRouteBg(0);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            updateCarBottomView(result);
            switchRouteBg(2);
            return;
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same failure handling as the driving callback. On success the first transit line is
        // drawn right away and every candidate line goes into the shared list so the user can pick
        // another.
        mLoadingDialog.dismiss();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            clearRouteOverlay();
            showDeleteView(false);
            mHasRoute = false;
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            switchRouteBg(0);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            switchRouteBg(0);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            updateBusLine(result.getRouteLines().get(0));
            switchRouteBg(ROUTE_BUS);
            mRouteListAdapter.clear();
            mRouteListAdapter.addAll(result.getRouteLines());
            // The adapter is set again because a car or foot result may have replaced the shared
            // list's adapter.
            mBusMoreListView.setAdapter(mRouteListAdapter);
            return;
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Same pattern for walking: failure resets to the default panel, success draws the first
        // line and shows the foot panel.
        mLoadingDialog.dismiss();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            clearRouteOverlay();
            showDeleteView(false);
            mHasRoute = false;
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            switchRouteBg(0);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            switchRouteBg(0);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            updateFootBottomView(result);
            switchRouteBg(ROUTE_FOOT);
            return;
        }
    }


    /**
     * 更新路线起始位置标记
     * @param latLng
     */
    private void updateStartMarker(LatLng latLng) {
        // Adds the start marker once at z-index 10, above the store marker, and afterwards only
        // moves it, so at most one start marker exists.
        if (mStartMarker == null) {
            OverlayOptions mo = new MarkerOptions().position(latLng).icon(mStartBD).zIndex(10);
            mStartMarker = (Marker) (mBaidumap.addOverlay(mo));
        } else {
            mStartMarker.setPosition(latLng);
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // 地图点击事件处理
        if (!mHasRoute) {
            // Taps move the start point only while no route is shown; the reverse geocode then
            // updates the start label and mMyCity asynchronously.
            mStartGeo = latLng;
            updateStartMarker(mStartGeo);
            mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStartGeo));
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mStartGeo));
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        if (!mHasRoute) {
            // Same as a map tap but with the POI's position and name. The name shown here is
            // replaced by the address if the reverse geocode succeeds. Returning false is the
            // value handed back to the map for this callback.
            mStartGeo = mapPoi.getPosition();
            updateStartMarker(mStartGeo);
            mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStartGeo));
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mStartGeo));
            ToastUtils.show(this, mapPoi.getName());
            mStartText.setText(mapPoi.getName());
        }
        return false;
    }

    /**
     * 地址查询结果
     * @param geoCodeResult
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 逆向地址查询结果
     * @param reverseGeoCodeResult
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed lookup leaves mMyCity unchanged and shows a generic start label; a success
        // stores the city for transit searches and shows the address as toast and label.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            mStartText.setText("地图上的起始点");
        } else {
            mMyCity = reverseGeoCodeResult.getAddressDetail().city;
            ToastUtils.show(this, reverseGeoCodeResult.getAddress());
            mStartText.setText(reverseGeoCodeResult.getAddress());

        }

    }

    @Override
    public void onSensorRcv(float degrees) {
        // Only stores the heading; it is applied when the next location fix builds MyLocationData.
        mDegress = degrees;
    }

    /**
     * 地图定位监听
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            }
            // Builds the location data with the fix radius as accuracy and the latest sensor
            // heading as direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mDegress)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // A fix requested by a button becomes mStartGeo, centers the map and triggers a
            // reverse geocode; the flag is cleared so later periodic fixes do not move the start.
            // Otherwise the location dot is updated only in COMPASS or FOLLOWING mode, so in
            // NORMAL mode it stays where the last requested fix put it.
            if (mStartLocation) {
                mStartLocation = false;
                // Unlike a map tap, this path neither checks mHasRoute nor moves the start marker;
                // the marker is placed when a route button is pressed.
                mStartGeo = new LatLng(location.getLatitude(), location.getLongitude());
                mBaidumap.setMyLocationData(locData);
                mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStartGeo));
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mStartGeo));
            } else if (mCurrentMode == MyLocationConfiguration.LocationMode.COMPASS
                    || mCurrentMode == MyLocationConfiguration.LocationMode.FOLLOWING) {

                mBaidumap.setMyLocationData(locData);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * bus画线类
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        /**
         * These three subclasses add nothing to the library overlays; the update methods
         * instantiate them to draw each route type.
         */
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

    }

    /**
     * 步行画线类
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

    }

    /**
     * 开车画线类
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

    }

    /**
     * bus路线结束后，更新ui
     * @param line
     */
    private void updateBusLine(TransitRouteLine line) {
        // Draws one transit line and fills the bus panel. The overlay becomes the map's
        // marker-click listener and the one clearRouteOverlay removes next time.
        if (line != null) {
            TransitRouteOverlay routeOverlay = new MyTransitRouteOverlay(mBaidumap);
            mBaidumap.setOnMarkerClickListener(routeOverlay);
            this.routeOverlay = routeOverlay;
            routeOverlay.setData(line);
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
            // Duration is in seconds, split into hours and leftover minutes; e.g. 3725 s gives
            // hour 1 and minute (3725 - 3600) / 60 = 2, shown with the hour format, while 1500 s
            // gives minute 25 with the minutes-only format.
            int hour = line.getDuration() / 3600;
            int minute = (line.getDuration() - hour * 3600) / 60;
            if (line.getDuration() < 3600) {
                mBusTimeText.setText(getString(R.string.bus_total_time_fen_format, minute));
            } else {
                mBusTimeText.setText(getString(R.string.bus_total_time_format, hour, minute));
            }
            mBusDistanceText.setText(getString(R.string.bus_total_distance_format, UintUtils.parseKm(line.getDistance())));

            // One pass over the steps collects vehicle titles, sums walking distance and adds a
            // label marker at the entrance of each bus or subway step, using the step index as
            // z-index.
            int footDistance = 0;
            String busNames = "";
            if (!EmptyUtils.isEmpty(line.getAllStep())) {
                for (int i = 0; i < line.getAllStep().size(); i++) {
                    TransitRouteLine.TransitStep step = line.getAllStep().get(i);
                    if (step.getVehicleInfo() != null) {
                        busNames += step.getVehicleInfo().getTitle() + "/";
                    }
                    if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                        footDistance += step.getDistance();
                    } else if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE
                            || step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
                        TextView textView = (TextView) View.inflate(this, R.layout.bus_route_text, null);
                        textView.setText(step.getEntrace().getTitle() + "\n" + step.getInstructions());
                        mBusMrkerList.add(new BusMarker(textView, i, step.getEntrace().getLocation()));
                        // 倒数第二段时，在下车站点加上最后一段的说明
                        if (i == line.getAllStep().size() - 2) {
                            // For the second-to-last step an extra label goes on its exit stop
                            // with the last step's instructions; e.g. with steps walk, bus, walk
                            // the bus step has i = 1 = 3 - 2, so its exit gets the final walk's
                            // text.
                            textView = (TextView) View.inflate(this, R.layout.bus_route_text, null);
                            TransitRouteLine.TransitStep lastStep = line.getAllStep().get(i + 1);
                            textView.setText(step.getExit().getTitle() + "\n" + lastStep.getInstructions());
                            mBusMrkerList.add(new BusMarker(textView, i, step.getExit().getLocation()));
                        }
                    }
                }
            }
            if (!EmptyUtils.isEmpty(busNames)) {
                // Drops the trailing slash; e.g. "A/B/" becomes "A/B". With no vehicle steps the
                // text stays empty.
                busNames = busNames.substring(0, (busNames.length() - 1));
            }
            mBusNameText.setText(busNames);
            // Walks under 1000 m use the meter format, e.g. 850; from 1000 up the value goes
            // through UintUtils.parseKm for the kilometer format.
            if (footDistance < 1000) {
                mBusFootText.setText(getString(R.string.bus_total_foot_mi_format, footDistance));
            } else {
                mBusFootText.setText(getString(R.string.bus_total_foot_qm_format, UintUtils.parseKm(footDistance)));
            }
        }
    }

    //车路线结束后，更新ui
    private void updateCarBottomView(DrivingRouteResult result) {
        // Uses only the first driving line; a null result or empty line list leaves the panel text
        // and overlay untouched.
        if (result != null && !EmptyUtils.isEmpty(result.getRouteLines())) {
            DrivingRouteLine line = result.getRouteLines().get(0);
            DrivingRouteOverlay routeOverlay = new MyDrivingRouteOverlay(mBaidumap);
            this.routeOverlay = routeOverlay;
            mBaidumap.setOnMarkerClickListener(routeOverlay);
            routeOverlay.setData(line);
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();


            // Same hour and minute split as updateBusLine, joined with the distance into one text
            // separated by a slash.
            int hour = line.getDuration() / 3600;
            int minute = (line.getDuration() - hour * 3600) / 60;
            String timeStr = "";
            if (line.getDuration() < 3600) {
                timeStr = getString(R.string.bus_total_time_fen_format, minute);
            } else {
                timeStr = getString(R.string.bus_total_time_format, hour, minute);
            }
            mCarTimeDisText.setText(timeStr + "/" + getString(R.string.bus_total_distance_format, UintUtils.parseKm(line.getDistance())));
            List<String> routelist = new ArrayList<>();

            if (!EmptyUtils.isEmpty(line.getAllStep())) {
                for (int i = 0; i < line.getAllStep().size(); i++) {
                    DrivingRouteLine.DrivingStep step = line.getAllStep().get(i);
                    routelist.add(step.getInstructions());
                }
            }
            //自定义布局
            CarRouteListAdapter adapter = new CarRouteListAdapter(this
                    , R.layout.adapter_car_route_list, routelist);
            // Each step's instruction becomes one row; this adapter replaces the shared list's
            // adapter, so the car detail row's slide-up shows these steps.
            mBusMoreListView.setAdapter(adapter);
        }

    }

    /**
     * 步行路线结束后，更新ui
     * @param result
     */
    private void updateFootBottomView(WalkingRouteResult result) {
        // Walking counterpart of updateCarBottomView: first line only, overlay drawn, time and
        // distance text, step instructions put into the shared list.
        if (result != null && !EmptyUtils.isEmpty(result.getRouteLines())) {
            WalkingRouteLine line = result.getRouteLines().get(0);
            WalkingRouteOverlay routeOverlay = new MyWalkingRouteOverlay(mBaidumap);
            mBaidumap.setOnMarkerClickListener(routeOverlay);
            this.routeOverlay = routeOverlay;
            routeOverlay.setData(line);
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
            int hour = line.getDuration() / 3600;
            int minute = (line.getDuration() - hour * 3600) / 60;
            String timeStr = "";
            if (line.getDuration() < 3600) {
                timeStr = getString(R.string.bus_total_time_fen_format, minute);
            } else {
                timeStr = getString(R.string.bus_total_time_format, hour, minute);
            }
            mFootTimeDisText.setText(timeStr + "/" + getString(R.string.bus_total_distance_format, UintUtils.parseKm(line.getDistance())));

            List<String> routelist = new ArrayList<>();

            if (!EmptyUtils.isEmpty(line.getAllStep())) {
                for (int i = 0; i < line.getAllStep().size(); i++) {
                    WalkingRouteLine.WalkingStep step = line.getAllStep().get(i);
                    routelist.add(step.getInstructions());
                }
            }
            //自定义布局
            CarRouteListAdapter adapter = new CarRouteListAdapter(this
                    , R.layout.adapter_car_route_list, routelist);
            mBusMoreListView.setAdapter(adapter);
        }
    }

    /**
     * bus路线站点标记，0.0,1.0对应marker的左下角
     */
    public class BusMarker {
        /**
         * Each marker owns the bitmap built from its label view; remove frees both.
         */
        private BitmapDescriptor bd;
        private Marker marker;

        /**
         *
         * @param v 标记显示的view
         * @param zIndex 标记层级
         * @param position 标记位置
         */
        public BusMarker(View v, int zIndex, LatLng position) {
            // Anchor (0, 1) puts the view's bottom-left corner on the position; the z-index is the
            // step index passed in by updateBusLine.
            this.bd = BitmapDescriptorFactory.fromView(v);
            MarkerOptions mo = new MarkerOptions().anchor(0f, 1f).icon(bd).position(position).zIndex(zIndex);
            marker = (Marker) (mBaidumap.addOverlay(mo));
        }

        /**
         * Takes the marker off the map first, then recycles its bitmap.
         */
        public void remove() {
            marker.remove();
            bd.recycle();
        }
    }

}
