/*
 * Shows stores on a Baidu map around the user's position and lets the user open a store's detail
 * screen from its marker. onCreate wires the buttons, the map listeners and a LocationClient. Each
 * finished pan or zoom posts a delayed message; its handler turns the visible screen area into a
 * latitude/longitude box and sends a RangeForMap request, and the response adds a marker for every
 * store not already shown. Tapping a marker centers the map on it, records its position for the
 * store button and opens a label that launches StoreDetailActivity. Location fixes arrive in
 * MyLocationListenner, where the one-shot mStartLocation flag decides whether a fix also recenters
 * the map.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.commonBean.RangeForMap;
import com.rallemex.gateway.commonBean.RangeForMapReq;
import com.rallemex.gateway.commonBean.RangeForMapRsp;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.helper.SensorHelper;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class StoreListMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapClickListener, SensorHelper.OnSensorRcvListener, BaiduMap.OnMapDrawFrameCallback,
        BaiduMap.OnMapStatusChangeListener{
    ImageView mMyLocationButton;
    ImageView mStoreLocationButton;
    ImageView mRoadconditionButton;
    ImageView mMapModeButton;
    ImageView mLocationModeButton;
    ImageView mZoomInButton;
    ImageView mZoomOutButton;
    
    private MapView mMapView = null;
    private BaiduMap mBaidumap = null;
    private UiSettings mUiSettings = null;
    private LatLng mStoreGeo = null; // 门店地理位置信息
    private LatLng mStartGeo = null; // 我的起始位置

    private BitmapDescriptor mStoreBD = null;
    private SensorHelper mSensorHelper;
    /**
     * Latest heading from SensorHelper via onSensorRcv. It is only read when the next location fix
     * is built, so the direction shown on the map lags by up to one fix.
     */
    private float mDegress;

    /**
     * Every store marker added so far. Each search result is checked against this list so that
     * panning back over an area does not duplicate markers. The shown code only ever appends to
     * it.
     */
    private List<Marker> mStoreMarkers = null;
    private List<StoreMapActivity.BusMarker> mHintStoreMarkers = null;
    private LinearLayout mBottomLayout;
    private IDataManager<StoreEntity> mStoreManager;
    private LoadingDialog mLoadingDialog;

    // 当前地图的模式
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

    // 定位相关
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * One-shot request flag, set by initMyLocation and by the location buttons and cleared by the
     * next fix. That fix is applied and recentered even in NORMAL mode.
     */
    private boolean mStartLocation = false;
    /**
     * Captured in onPause so that onResume restarts the client only if it was running at the time.
     */
    private boolean mLocStartedBeforePause = false;

    // 按当前地图可视范围搜索门店
    private Handler mStoreRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Builds the box from two screen points around the map center's screen position:
            // top-right (width, center.y - height/2) and bottom-left (0, center.y + height/2). For
            // example, a 1080x1600 view centered at y=800 gives (1080,0) and (0,1600). The builder
            // then orders them into southwest and northeast.
            Projection projection = mBaidumap.getProjection();
            Point point = mBaidumap.getMapStatus().targetScreen;
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(projection.fromScreenLocation(new Point(mMapView.getWidth(),
                            point.y - mMapView.getHeight() / 2)))
                    .include(projection.fromScreenLocation(new Point(0,
                            point.y + mMapView.getHeight() / 2)))
                    .build();
            // Passes an empty distance string; markers for the results are added by the callback
            // in startSearchStore.
            startSearchStore(bounds.southwest, bounds.northeast, "");
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_store_map);
        mIsCheckRightHintPopup = false;
        
        mStoreManager = ManagerFactory.getInstance().getStoresManager();
        mLoadingDialog = new LoadingDialog(this);
        
        mStoreMarkers = new ArrayList<Marker>();
        mHintStoreMarkers = new ArrayList<StoreMapActivity.BusMarker>();

        mSensorHelper = new SensorHelper(this);
        // Registering in onResume starts the heading updates that feed the direction of the
        // location marker; onPause unregisters.

        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.title_map);
        
        // initMap must run before initMyLocation, which enables the location layer on mBaidumap.
        // initButton's listener only touches mLocClient at click time, so it can be wired first.
        initButton();
        initBottom();
        initMap();
        initMyLocation();
    }

    /**
     * 隐藏底部栏
     */
    private void initBottom() {
        mBottomLayout = (LinearLayout) findViewById(R.id.linear_bottom);
        mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化按钮事件
     */
    private void initButton() {
        mMyLocationButton = (ImageView) findViewById(R.id.button_my_location);
        mStoreLocationButton = (ImageView) findViewById(R.id.button_store_location);
        mRoadconditionButton = (ImageView) findViewById(R.id.button_roadcondition);
        mMapModeButton = (ImageView) findViewById(R.id.button_map_mode);
        mLocationModeButton = (ImageView) findViewById(R.id.button_location_mode);
        mZoomInButton = (ImageView) findViewById(R.id.imageView_in);
        mZoomOutButton = (ImageView) findViewById(R.id.imageView_out);
        
        // 按钮点击处理
        View.OnClickListener listener = new View.OnClickListener() {
            // The toggle state lives in this listener, not in the activity, so traffic and
            // satellite start off again whenever the activity is created.
            private boolean mIsTraffic = false;
            private boolean mIsSatelLite = false;
            
            @Override
            public void onClick(View v) {
                // Setting the flag makes the next fix recenter the map on the user.
                if (v == mMyLocationButton) {
                    mStartLocation = true;
                    mLocClient.start();
                    ToastUtils.show(StoreListMapActivity.this, "开始定位当前位置...");
                }else if (v == mStoreLocationButton) {
                    // mStoreGeo is only set by onMarkerClick, so before any marker tap this branch
                    // just shows a hint.
                    if(mStoreGeo == null) {
                        ToastUtils.show(StoreListMapActivity.this, "您还未选中门店");
                    }else {
                        mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStoreGeo));
                        ToastUtils.show(StoreListMapActivity.this, "定位到选中门店的位置");
                    }
                } else if (v == mRoadconditionButton) {
                    // Each click flips the flag; the icon, the map layer and the toast all follow
                    // the new value.
                    mIsTraffic = !mIsTraffic ? true : false;
                    mRoadconditionButton.setImageResource(mIsTraffic ? R.drawable.main_icon_roadcondition_on
                            : R.drawable.main_icon_roadcondition_off);
                    mBaidumap.setTrafficEnabled(mIsTraffic);
                    ToastUtils.show(StoreListMapActivity.this, mIsTraffic ? "打开路况图" : "关闭路况图");
                } else if (v == mMapModeButton) {
                    mIsSatelLite = !mIsSatelLite ? true : false;
                    mMapModeButton.setImageResource(mIsSatelLite ? R.drawable.main_map_mode_satellite_normal
                            : R.drawable.main_map_mode_plain_normal);
                    mBaidumap.setMapType(mIsSatelLite ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
                    ToastUtils.show(StoreListMapActivity.this, mIsSatelLite ? "打开卫星模式"
                            : "关闭卫星模式");
                } else if (v == mLocationModeButton) {
                    // Cycles NORMAL to FOLLOWING to COMPASS and back to NORMAL. The icon shows the
                    // mode just entered, and each configuration keeps direction display on with
                    // the default location icon.
                    switch (mCurrentMode) {
                    case NORMAL:
                        mLocationModeButton.setImageResource(R.drawable.main_icon_follow);
                        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
                        mBaidumap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
                        break;
                    case COMPASS:
                        mLocationModeButton.setImageResource(R.drawable.main_icon_location);
                        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                        mBaidumap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
                        break;
                    case FOLLOWING:
                        mLocationModeButton.setImageResource(R.drawable.main_icon_compass);
                        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
                        mBaidumap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
                        break;
                    default:
                        break;
                    }
                    // Requests a recentering fix: it starts the client if it is stopped, and
                    // otherwise asks the running client for an immediate location.
                    mStartLocation = true;
                    if (!mLocClient.isStarted()) {
                        mLocClient.start();
                    }else {
                        mLocClient.requestLocation();
                    }
                    ToastUtils.show(StoreListMapActivity.this, "开始定位当前位置...");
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
     * 初始化定位相关
     */
    private void initMyLocation() {
        //开启定位图层  
        mBaidumap.setMyLocationEnabled(true);  
          
        //定位初始化  
        mLocClient = new LocationClient(this);  
        // Options are set before start(), so the first request already uses them.
        mLocClient.registerLocationListener(myListener);  
        LocationClientOption option = new LocationClientOption();  
        option.setOpenGps(true);//打开gps  
        // bd09ll is the coordinate system the Baidu map draws in, so fixes can be passed straight
        // into MyLocationData and LatLng.
        option.setCoorType("bd09ll"); //设置坐标类型  
        // A 1000 ms scan span asks for a fix about every second. These fixes drive the continuous
        // updates in COMPASS and FOLLOWING modes.
        option.setScanSpan(1000);  
        option.setNeedDeviceDirect(true); //需要设备方向
        mLocClient.setLocOption(option);
        
        //定位开启
        mStartLocation = true;
        mLocClient.start();
        ToastUtils.show(StoreListMapActivity.this, "开始定位当前位置...");
    }
    
    /**
     * 初始化基本的地图
     */
    private void initMap() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaidumap = mMapView.getMap();
        // The activity receives marker taps, map taps, draw frames and status changes. Of these,
        // only onMapStatusChangeFinish triggers store searches.
        mBaidumap.setOnMarkerClickListener(this);
        mBaidumap.setOnMapClickListener(this);
        mBaidumap.setOnMapDrawFrameCallback(this);
        mBaidumap.setOnMapStatusChangeListener(this);
        
        mUiSettings = mBaidumap.getUiSettings();
        mUiSettings.setCompassEnabled(true);//开启指南针
       
        // 门店Marker图标
        mStoreBD = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    }


    @Override
    protected void onPause() {
        // Map, sensor and location are paused together, so none of them keeps running in the
        // background.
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
            mLocClient.stop();
        }
        
        // Pending refresh messages are dropped before the map view is destroyed, so a delayed
        // search cannot read the projection of a destroyed map.
        mStoreRefreshHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        super.onDestroy();
        // The marker bitmap is released only after the map view that draws it has been destroyed.
        mStoreBD.recycle();
        mSensorHelper.unregister();
    }
    
    /**
     * 当地图范围中门店地理信息改变后，更新地图门店地理信息
     */
    private void updateStoreMarker(List<StoreEntity> list) {
        // A null or empty result adds nothing and leaves the existing markers in place.
        if(!EmptyUtils.isEmpty(list)) {
            for(int i = 0; i < list.size(); i++) {
                StoreEntity storeEntity = list.get(i);
                if(!isHasMarker(storeEntity)) {
                    Bundle bundle = new Bundle();
                    // The entity travels with the marker under this key; isHasMarker and
                    // onMarkerClick read it back with the same key.
                    bundle.putSerializable("store_entity_key", storeEntity);
                    
                    double storeLat = ParseUtil.parseDouble(storeEntity.storeLatitude);
                    double storeLon = ParseUtil.parseDouble(storeEntity.storeLongitude);
                    LatLng geo = new LatLng(storeLat, storeLon);
                    
                    // zIndex is the store's position in this response, so later stores in the list
                    // can draw above earlier ones where they overlap.
                    MarkerOptions mo = new MarkerOptions().position(geo).icon(mStoreBD).zIndex(i);
                    mo.extraInfo(bundle);
                    mStoreMarkers.add((Marker) (mBaidumap.addOverlay(mo)));
                }
            }
        }
    }
    
    /**
     * 判断一个门店地理信息是否已经在地图上显示了
     */
    private boolean isHasMarker(StoreEntity entity) {
        // Linear scan over every marker, so each response costs (markers × results) comparisons.
        // Matching uses exact string equality on both coordinates: "31.2" and "31.20" count as
        // different stores, while two stores with identical coordinate strings share one marker.
        boolean result = false;
        if(!EmptyUtils.isEmpty(mStoreMarkers)) {
            for(Marker marker : mStoreMarkers) {
                Bundle bundle = marker.getExtraInfo();
                StoreEntity storeEntity = (StoreEntity) bundle.get("store_entity_key");
                if(storeEntity.storeLatitude.equals(entity.storeLatitude) && 
                        storeEntity.storeLongitude.equals(entity.storeLongitude)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    
    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Closes any open info window first, so only one store label shows at a time.
        mBaidumap.hideInfoWindow();
        // Stored for the store-location button, which animates back to this point.
        mStoreGeo = arg0.getPosition();
        mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStoreGeo));
        
        final Bundle bundle = arg0.getExtraInfo();
        final StoreEntity entity = (StoreEntity) bundle.getSerializable("store_entity_key");
        
        TextView mapStoreText = new TextView(StoreListMapActivity.this);
        mapStoreText.setText(entity.storeName);
        mapStoreText.setGravity(Gravity.CENTER);
        mapStoreText.setTextAppearance(this, R.style.list_middle_text);
        mapStoreText.setBackgroundResource(R.drawable.popup);
        mapStoreText.setPadding(10, 10, 10, 10);

        InfoWindow mInfoWindow = new InfoWindow(mapStoreText, mStoreGeo, -47);
        mBaidumap.showInfoWindow(mInfoWindow);
        
        // Clicking the label, not the marker, opens the detail screen, passing the same entity
        // under the same key.
        mapStoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StoreListMapActivity.this, StoreDetailActivity.class);
                intent.putExtra("store_entity_key", entity);
                startActivity(intent);
            }
        });
        return false;
    }

    @Override
    public void onMapClick(LatLng arg0) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }

    @Override
    public void onSensorRcv(float degress) {
        // Only stored here; it reaches the map when the next location fix is built.
        this.mDegress = degress;
    }
    
    @Override
    public void onMapDrawFrame(GL10 arg0, MapStatus arg1) {
        // The draw-frame and status callbacks other than Finish only log the map center.
        Logger.getLogger().d("onMapDrawFrame:" + arg1.target.latitude + ":" + arg1.target.longitude);
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
        Logger.getLogger().d("onMapStatus change:" + arg0.target.latitude + ":" + arg0.target.longitude);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        Logger.getLogger().d("onMapStatus Finish:" + arg0.target.latitude + ":" + arg0.target.longitude);
        // Debounce: each finished move cancels the pending search and schedules a new one 500 ms
        // later. A quick series of pans therefore ends in a single request for the last visible
        // area.
        mStoreRefreshHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.what = 0;
        message.obj = arg0.target;
        mStoreRefreshHandler.sendMessageDelayed(message, 500); // 延时500毫秒，防止快速滑动地图
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
        Logger.getLogger().d("onMapStatus Start:" + arg0.target.latitude + ":" + arg0.target.longitude);
    }
    
    /**
     * 搜索门店信息
     */
    private void startSearchStore(LatLng leftGeo, LatLng rightGeo, String dist) {
        // leftGeo is the southwest corner and rightGeo the northeast corner from the handler. The
        // request gets both longitudes (southwest, then northeast) followed by both latitudes in
        // the same order.
        final RangeForMapReq request = new RangeForMapReq(
                leftGeo.longitude,
                rightGeo.longitude, 
                leftGeo.latitude, 
                rightGeo.latitude,
                dist);
        
        RangeForMap message = new RangeForMap(request, new OnGatewayListener<RangeForMapRsp>(){

            @Override
            public void onStart() {
                Logger.getLogger().d("RangeForMapReq:" + request);
            }
            
            @Override
            public void onSuccess(RangeForMapRsp result) {
                Logger.getLogger().d("RangeForMap success. result:" + result);
                // Markers only accumulate: stores that have left the visible area stay on the map.
                updateStoreMarker(result.data);
            }

            public void onFailure(int errorCode, String errorMsg){
                Logger.getLogger().e(
                        "RangeForMap onFailure failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // Only error code 10000 shows its message to the user; every other failure is only
                // logged.
                if(errorCode == 10000)
                ToastUtils.show(StoreListMapActivity.this, errorMsg);
            }
   
        });
        message.commit();
    }
    
    /**
     * 地图定位回调
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mDegress).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            
            // Updated on every fix, whatever the mode.
            mStartGeo = new LatLng(location.getLatitude(), location.getLongitude());
            
            // A pending request applies the fix and recenters once, then clears the flag. After
            // that, only COMPASS and FOLLOWING keep feeding fixes to the map, so in NORMAL mode
            // the location dot stays at the last applied position.
            if(mStartLocation) {
                mStartLocation = false;
                mBaidumap.setMyLocationData(locData);
                mBaidumap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mStartGeo));
            }else {
                if (mCurrentMode == MyLocationConfiguration.LocationMode.COMPASS
                        || mCurrentMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
                    mBaidumap.setMyLocationData(locData);
                }
            }
        }
        
        public void onReceivePoi(BDLocation poiLocation) {  
        }  
    }
    
}
