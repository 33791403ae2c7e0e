/*
 * Shows one wine brand's details, lets the user choose a purchase quantity, and starts an order,
 * with a short list of nearby stores underneath. onCreate takes the brand entity, brand id and any
 * cached location from WineDetailActivity and StoreManager. onCreateView either builds the detail
 * views at once or fetches the brand first and builds them on success. Building the views then
 * gets a location, either cached or from a new location request, and loads nearby stores. The
 * preset labels, the plus/minus buttons, the number dialog and the buy button all share
 * mBuyNumber. Buying needs a login: if it is missing, the login screen opens, and onResult reopens
 * the order dialog when that screen returns.
 */
package com.renravia.deminapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mobstat.StatService;
import com.common.dialog.ZDialogUtils;
import com.common.textview.MoreTextView;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.common.util.UintUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.appBean.BrandInfoByIdReq;
import com.rallemex.gateway.appBean.BrandInfoByIdRsp;
import com.rallemex.gateway.appBean.BrandNearStoreReq;
import com.rallemex.gateway.appBean.BrandNearStoreRsp;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.message.BrandInfoById;
import com.rallemex.gateway.message.BrandNearStore;
import com.rallemex.gateway.wineBean.WineOrderReq;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.Application;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.BaseActivity;
import com.renravia.deminapp.activity.CommentActivity;
import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.StoreListActivity;
import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.activity.WineDetailActivity;
import com.renravia.deminapp.activity.WineOrderActivity;
import com.renravia.deminapp.adapter.BrandStoreListAdapter;
import com.renravia.deminapp.dialog.BuyNumberInputDialog;
import com.renravia.deminapp.dialog.CommonDialog;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.ImageLoaderHelper;
import com.renravia.deminapp.helper.MyLocation;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.manager.StoreManager;
import com.renravia.util.network.NetworkChangeReceiver;
import com.renravia.util.network.NetworkConnecter;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for location fixes, network changes and activity results, and also handles
 * pull-to-refresh touches through onTouchMove and onTouchEnd.
 */
public class WineDetailIntroFragment extends LoadingFragment implements MyLocation.OnBDLocationListener,
        NetworkConnecter.OnConnectListener, BaseActivity.OnActivityResultListener {

    private TextView mName;
    private ImageView mBrandBigPic;
    private LinearLayout mRootLinear;
    private Button mBuyButton;
    private StoreManager mStoreManager;
    private IGradevinManager mGradevinManager;
    private IDataManager<BrandInfoAppEntity> mWinesManager;
    private TextView mGotoCommentText;
    private LinearLayout mRemarkLinear;
    private TextView mRemarkOpenText;
    private TextView mRetailPrice;
    private TextView mDegree;
    private TextView mTaste;
    private TextView mFactory;
    private TextView mPlace;
    private TextView mRemark;
    /**
     * The hosting activity, cast once in onCreate; the cast fails if the fragment is attached to
     * any other activity type.
     */
    private WineDetailActivity mActivity;
    private int mBrandId;
    /**
     * Brand data shown on this page; null until it is either handed over by the activity or
     * fetched by startQueryBrandEntity, and the detail views are built only once it is set.
     */
    private BrandInfoAppEntity mEntity;
    // 购买数量
    private int mBuyNumber = WINE_COUNT;
    private TextView mRemarkContentText;
    private Button mPlusButton;
    private TextView mNumberText;
    private Button mMinusButton;
    private TextView mNumber100Text;
    private TextView mNumber200Text;
    private TextView mNumber500Text;
    private TextView mNumber1000Text;
    private MyLocation mLocation;
    /**
     * Last known user position; filled from StoreManager's cache or by onReceiveLocation, and used
     * both to query stores and to compute each store's distance.
     */
    private LatLng mLocationData;
    private BottomStoreList mBottomStoreList;
    private LinearLayout mDataNoLinear;
    private LinearLayout mNearStoreLinear;
    private Button mStoreMoreButton;
    private ProgressBar mStoreLoading;
    /**
     * Number of nearby stores shown inline; when the server returns more, only this many are
     * listed and the "more" button is revealed.
     */
    private static final int STORE_COUNT_DEFAULT = 2;
    /**
     * Step for the plus/minus buttons and also the lowest quantity the minus button allows.
     */
    private static final int CONTROL_VALUE = 50;
    /**
     * Default purchase quantity and the divisor in the price calculation of showUserOrderDialog.
     */
    private static final int WINE_COUNT = 500 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWinesManager = ManagerFactory.getInstance().getWinesManager();
        mStoreManager = ManagerFactory.getInstance().getStoresManager();
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
        // The entity may be null here, and onCreateView then fetches it; the cached location lets
        // the page skip a new location request.
        mActivity = (WineDetailActivity) getActivity();
        mBrandId = mActivity.getId();
        mEntity = mActivity.getBrandEntity();
        mLocationData = mStoreManager.getLocationData();
        // Registers for activity results so that a login started from this fragment can resume the
        // order in onResult.
        mActivity.setOnActivityResultListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), WineDetailIntroFragment.class.getSimpleName());
        // Network listening is attached only while the fragment is resumed and detached again in
        // onPause, so onConnect cannot refetch data while the page is hidden.
        Application.getInstance().attachConnectListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), WineDetailIntroFragment.class.getSimpleName());
        Application.getInstance().dettachConnectListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wine_detail_intro, container, false);
        mRootLinear = (LinearLayout) view.findViewById(R.id.linear_root);
        mDataNoLinear = (LinearLayout) view.findViewById(R.id.linear_data_no);
        initLoadingView(view);
        initDataNoView();
        // Without an entity none of the detail views can be filled, so the loading view is shown
        // and the brand is fetched; on success initWineDetail runs against mRootLinear.
        if (mEntity == null) {
            showLoadingView(R.string.please_wait);
            startQueryBrandEntity();
        } else {
            mRootLinear.setVisibility(View.VISIBLE);
            initWineDetail(view);
        }

        return view;
    }

    /**
     * 初始化“暂无数据”的视图
     */
    private void initDataNoView() {
        // Registering a click listener makes the view clickable, so taps on the "no data" panel
        // are consumed there and do not reach views behind it.
        mDataNoLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 更新Root视图可见性
     *
     * @param isShow
     */
    private void showRootView(boolean isShow) {
        // Switches between the content and the "no data" panel; exactly one of the two is visible
        // after each call.
        if (isShow) {
            mRootLinear.setVisibility(View.VISIBLE);
            mDataNoLinear.setVisibility(View.GONE);
        } else {
            mRootLinear.setVisibility(View.GONE);
            mDataNoLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化当前视图
     *
     * @param view
     */
    private void initWineDetail(View view) {
        // The order matters: initControlButton must run before the preset labels or the buy button
        // are tapped, because their handlers read and write mNumberText, and initNearStore must
        // run before the location branch below, which uses mStoreLoading and mStoreMoreButton.
        initBrandDetail(view);
        initRemarkView(view);
        initBuyNumberText(view);
        initBuyButton(view);
        initControlButton(view);
        initNearStore(view);
        // With no cached position a location request is started and the stores load in
        // onReceiveLocation; otherwise the stores load at once, with the spinner shown and the
        // "more" button hidden until results arrive.
        if (mLocationData == null) {
            startLocation();
        } else {
            mStoreLoading.setVisibility(View.VISIBLE);
            mStoreMoreButton.setVisibility(View.INVISIBLE);
            loadNearStore(mLocationData);
        }
    }

    /**
     * 初始化描述视图
     *
     * @param view
     */
    private void initRemarkView(View view) {
        mRemarkOpenText = (TextView) view.findViewById(R.id.textView_remark_more);
        mRemarkLinear = (LinearLayout) view.findViewById(R.id.linear_remark);
        mRemarkContentText = (TextView) view.findViewById(R.id.textView_remark_content);
        mRemarkContentText.setText(mEntity.remark);
        // MoreTextView is given the toggle text, the remark container and the open/hide labels,
        // and handles expanding and collapsing the remark itself.
        new MoreTextView(getActivity(), mRemarkOpenText, mRemarkLinear, getString(R.string.wine_remark_open),
                getString(R.string.wine_remark_hide));

    }

    /**
     * 初始化购买数量视图
     *
     * @param view
     */
    private void initBuyNumberText(View view) {
        mNumber100Text = (TextView) view.findViewById(R.id.textView_100);
        mNumber200Text = (TextView) view.findViewById(R.id.textView_200);
        mNumber500Text = (TextView) view.findViewById(R.id.textView_500);
        mNumber1000Text = (TextView) view.findViewById(R.id.textView_1000);

        // One shared listener serves all four preset labels; it sets mBuyNumber from the tapped
        // view's id and refreshes the quantity text, e.g. tapping the 1000 label shows 1000 in the
        // unit format.
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_100:
                        mBuyNumber = 100;
                        break;
                    case R.id.textView_200:
                        mBuyNumber = 200;
                        break;
                    case R.id.textView_500:
                        mBuyNumber = 500;
                        break;
                    case R.id.textView_1000:
                        mBuyNumber = 1000;
                        break;
                    default:
                        break;
                }
                mNumberText.setText(getString(R.string.order_wine_unit_format, mBuyNumber));
            }
        };
        mNumber100Text.setOnClickListener(l);
        mNumber200Text.setOnClickListener(l);
        mNumber500Text.setOnClickListener(l);
        mNumber1000Text.setOnClickListener(l);
    }

    /**
     * 初始化数量操作视图。
     *
     * @param view
     */
    private void initControlButton(View view) {
        mPlusButton = (Button) view.findViewById(R.id.button_plus);
        mNumberText = (TextView) view.findViewById(R.id.textView_number);
        mMinusButton = (Button) view.findViewById(R.id.button_minus);

        // Plus adds CONTROL_VALUE and re-enables minus once the value exceeds it; minus subtracts
        // it and clamps at CONTROL_VALUE, dimming and disabling itself. Example: 100 minus 50
        // gives 50, which is clamped and disables minus; 50 plus 50 gives 100 and enables it
        // again.
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == mPlusButton) {
                    mBuyNumber = mBuyNumber + CONTROL_VALUE;
                    if (mBuyNumber > CONTROL_VALUE) {
                        mMinusButton.getBackground().setAlpha(255);
                        mMinusButton.setEnabled(true);
                    }
                    mNumberText.setText(getString(R.string.order_wine_unit_format, mBuyNumber));
                } else if (v == mMinusButton) {
                    mBuyNumber = mBuyNumber - CONTROL_VALUE;
                    if (mBuyNumber <= CONTROL_VALUE) {
                        mBuyNumber = CONTROL_VALUE;
                        mMinusButton.getBackground().setAlpha(100);
                        mMinusButton.setEnabled(false);
                    }
                    mNumberText.setText(getString(R.string.order_wine_unit_format, mBuyNumber));
                } else if (v == mNumberText) {
                    showNumberChangeDialog(mEntity, mBuyNumber);
                }
            }
        };
        mPlusButton.setOnClickListener(l);
        mMinusButton.setOnClickListener(l);
        mNumberText.setOnClickListener(l);
    }

    /**
     * 初始化门店视图
     *
     * @param view
     */
    private void initNearStore(View view) {
        mStoreLoading = (ProgressBar) view.findViewById(R.id.progressBar_store);
        mStoreMoreButton = (Button) view.findViewById(R.id.button_store_more);
        mNearStoreLinear = (LinearLayout) view.findViewById(R.id.linear_near_store);

        // The store rows are built by hand inside mNearStoreLinear; a tapped row opens
        // StoreDetailActivity with that store's entity.
        mBottomStoreList = new BottomStoreList();
        mBottomStoreList.setOnStoreClickListener(new OnStoreClickListener() {

            @Override
            public void onClick(StoreEntity entity, int position) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("store_entity_key", entity);
                mActivity.startActivity(intent);
            }
        });

        // Opens the full store list for this brand; it reads mEntity when tapped, so the entity
        // must be loaded by then, which holds because this button is only wired after the entity
        // is set.
        mStoreMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreListActivity.class);
                intent.putExtra("brand_id_key", mEntity.brandId);
                intent.putExtra("intent_key", 110);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 更新“暂无门店”视图。
     *
     * @param isShow
     */
    private void showStoreNoView(boolean isShow) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running location request so it does not keep calling back into a destroyed
        // fragment.
        if (mLocation != null) {
            mLocation.stop();
        }
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Stops a previous request first, so that repeated refreshes never leave two location
        // clients delivering fixes.
        if (mLocation != null) {
            mLocation.stop();
        }
        mLocation = new MyLocation(getActivity());
        mLocation.setOnBDLocationListener(this);
        mLocation.start();
        mStoreLoading.setVisibility(View.VISIBLE);
        mStoreMoreButton.setVisibility(View.INVISIBLE);
        Logger.getLogger().d("start LocationClient");
    }

    /**
     * 初始化品牌详细视图
     *
     * @param view
     */
    private void initBrandDetail(View view) {
        mBrandBigPic = (ImageView) view.findViewById(R.id.image_big);
        mName = (TextView) view.findViewById(R.id.textView_wine_name);
        mRetailPrice = (TextView) view.findViewById(R.id.wine_retail_price);
        mDegree = (TextView) view.findViewById(R.id.wine_degree);
        mTaste = (TextView) view.findViewById(R.id.wine_taste);
        mFactory = (TextView) view.findViewById(R.id.wine_factory);
        mPlace = (TextView) view.findViewById(R.id.wine_place);
        mRemark = (TextView) view.findViewById(R.id.wine_remark);
        mGotoCommentText = (TextView) view.findViewById(R.id.textView_comment);

        // Fills the header from mEntity; ParseUtil turns the retail price string into a float,
        // which is divided by ten before formatting, so "1280" is passed to parseYuan as 128.0.
        BrandInfoAppEntity entity = mEntity;
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
        helper.getLoader().displayImage(entity.bigPicPath, mBrandBigPic, helper.getWineIconOptions());
        mName.setText(entity.brandName);
        mRetailPrice.setText(getString(R.string.price_format,
                RallemexUtils.parseYuan(ParseUtil.parseFloat(entity.retailPrice) / 10f)));
        mDegree.setText(getString(R.string.wine_degress_format, entity.degree));
        mTaste.setText(getString(R.string.taste_model_format, entity.tasteModel));
        mFactory.setText(getString(R.string.factory_format, entity.factory));
        mPlace.setText(getString(R.string.place_format, entity.brandPlace));
        mRemark.setText(entity.remark);

        // The comment screen receives the whole entity rather than just the id.
        mGotoCommentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("brand_entity_key", mEntity);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 初始化购买按钮视图
     *
     * @param view
     */
    private void initBuyButton(View view) {
        mBuyButton = (Button) view.findViewById(R.id.button_buy);
        mBuyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads the quantity back from the visible text, cutting the trailing "ml", so the
                // order uses exactly what is displayed, e.g. "500ml" gives 500.
                mBuyNumber = ParseUtil.parseInt(RallemexUtils.cutTail(mNumberText.getText().toString(), "ml"));
                // Without a login, the login screen opens and the order dialog is shown later from
                // onResult; otherwise the confirmation dialog opens at once.
                if (!mGradevinManager.isLogin()) {
                    startLogin();
                } else {
                    showUserOrderDialog(mBuyNumber);
                }
            }
        });
    }

    /**
     * 获取品牌信息
     */
    private void startQueryBrandEntity() {
        // Fetches the brand by the id the activity supplied; it is called from onCreateView, on
        // reconnect and on pull-to-refresh.
        BrandInfoByIdReq request = new BrandInfoByIdReq(String.valueOf(mBrandId));
        Logger.getLogger().d("BrandInfoByIdReq:" + request);

        BrandInfoById message = new BrandInfoById(request, new OnGatewayListener<BrandInfoByIdRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("BrandInfoById start");
                // Both the content and the "no data" panel, as well as the title bar's right
                // image, stay hidden while the request runs, leaving only the loading view.
                mRootLinear.setVisibility(View.GONE);
                mDataNoLinear.setVisibility(View.GONE);
                mActivity.getTopTitle().rightImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(BrandInfoByIdRsp result) {
                Logger.getLogger().d("BrandInfoById success, result:" + result);
                hideLoadingView();
                showRootView(true);
                mActivity.getTopTitle().rightImage.setVisibility(View.VISIBLE);
                // Stores the fetched entity both here and in the activity so other parts of the
                // activity can reuse it, then builds all views against the existing root.
                mEntity = result.data;
                mActivity.setBrandEntity(mEntity);
                initWineDetail(mRootLinear);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("BrandInfoById failed, errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                hideLoadingView();
                ToastUtils.show(mActivity, errorMsg);
                // On failure the error message is toasted and the "no data" panel replaces the
                // content.
                showRootView(false);
            }
        });
        message.commit();
    }

    /**
     * 检测对应的app客户端是否存在
     *
     * @param context
     * @param packageName
     * @return
     */
    private boolean isAvilible(Context context, String packageName) {

        // Collects the package names of all installed apps and checks whether the requested one is
        // among them; a null list from the package manager gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 开始下单
     *
     * @param buyNumber
     * @param amount
     * @param phone
     */
    private void startOrder(int buyNumber, int amount, String phone) {

        BrandInfoAppEntity entity = mEntity;
        // The account name for the request comes from the stored account info, which is expected
        // to exist because this path is reached only after the login check.
        AccountInfo mInfo = mGradevinManager.loadAccountInfo();
        WineOrderReq request;
        // The two requests differ only in the last argument, "1" when the named package is
        // installed and "0" when it is not.
        if (isAvilible(mActivity, "com.eg.android.AlipayGphone")) {
            Logger.getLogger().d("检测到支付宝客户端");
            request = new WineOrderReq(entity.brandId, ParseUtil.parseInt(entity.retailPrice), buyNumber, amount,
                    GatewayEnum.OrderFrom.ANDROID, mInfo.getAccount(), "", phone, "1");
        } else {
            Logger.getLogger().d("未检测到支付宝客户端");
            request = new WineOrderReq(entity.brandId, ParseUtil.parseInt(entity.retailPrice), buyNumber, amount,
                    GatewayEnum.OrderFrom.ANDROID, mInfo.getAccount(), "", phone, "0");
        }
        Logger.getLogger().d("WineOrderReq:" + request);
        startOrder(request);
    }

    /**
     * 弹出输入购买数量的对话框
     *
     * @param entity
     * @param value
     */
    private void showNumberChangeDialog(BrandInfoAppEntity entity, int value) {
        // The dialog opens with the current quantity; confirming it overwrites mBuyNumber and the
        // displayed text with the entered value.
        new BuyNumberInputDialog(getActivity(), entity, new CommonDialog.OnOkNiClickListener() {

            @Override
            public void onClick(int value) {
                mBuyNumber = value;
                mNumberText.setText(getString(R.string.order_wine_unit_format, mBuyNumber));
            }
        }).show(value);
    }

    /**
     * 显示用户订单确认对话框
     *
     * @param number
     */
    private void showUserOrderDialog(final int number) {
        BrandInfoAppEntity entity = mEntity;
        String name = entity.brandName;
        // The price is scaled by the quantity relative to WINE_COUNT, e.g. 1000 with a retail
        // price of "8000" gives 1000 * 8000 / 500 = 16000.
        final double amount = number * ParseUtil.parseDouble(entity.retailPrice) / WINE_COUNT;
        // The stored phone number is shown in the dialog as the default contact.
        String account = mGradevinManager.loadAccountInfo().getPhone();
        DialogUtils.showWineBuyHintDialog(mActivity, name, number, amount, account, new ZDialogUtils.ZOnOkStringListener() {
            @Override
            public void onClick(String string) {
                // An empty string from the dialog shows a toast and places no order; a non-empty
                // one is passed to startOrder as the phone argument.
                if (EmptyUtils.isEmpty(string)) {
                    ToastUtils.show(mActivity, "\u93c3\u72b3\u6665\u9428\u52ec\u589c\u93c8\u54c4\u5f7f");
                } else {
                    StatService.onEvent(getActivity(), "wine_order", "order_click", 1);
                    // The amount is rounded up to a whole number, so 150.2 becomes 151.
                    startOrder(number, (int) Math.ceil(amount), string);
                }
            }
        }, new ZDialogUtils.ZOnCancelListener() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * 启动登录界面
     */
    private void startLogin() {
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        // Request code 111 is the one onResult checks to resume the order after login.
        mActivity.startActivityForResult(intent, 111);
    }

    /**
     * 开始订单
     *
     * @param request
     */
    private void startOrder(WineOrderReq request) {
        // The order is not sent from here: the request's URL is handed to WineOrderActivity, which
        // opens it.
        Logger.getLogger().d("url:" + request.toUrl());
        Intent intent = new Intent(getActivity(), WineOrderActivity.class);
        intent.putExtra("url", request.toUrl());
        mActivity.startActivity(intent);
        mGradevinManager.setUserInfo(null);
    }

    /*
     * 加载周边门店
     *
     * @param data 经纬度
     */
    private void loadNearStore(LatLng data) {
        BrandInfoAppEntity entity = mEntity;
        // The request carries the brand id and the current longitude and latitude as strings; the
        // remaining arguments are passed through as fixed values.
        BrandNearStoreReq request = new BrandNearStoreReq(String.valueOf(entity.brandId), "", "", 1, 4,
                String.valueOf(data.longitude), String.valueOf(data.latitude));
        Logger.getLogger().d("request:" + request);
        BrandNearStore message = new BrandNearStore(request, new OnGatewayListener<BrandNearStoreRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("BrandNearStore start");
                showStoreNoView(false);
            }

            @Override
            public void onSuccess(BrandNearStoreRsp result) {
                Logger.getLogger().d("BrandNearStore onSuccess. result:" + result);
                mStoreLoading.setVisibility(View.GONE);
                // An empty result hides the spinner with nothing listed; a non-empty one is
                // rendered, and longer lists are cut to STORE_COUNT_DEFAULT entries with the
                // "more" button shown, e.g. four stores shows two plus the button.
                if (EmptyUtils.isEmpty(result.data)) {
                    showStoreNoView(true);
                } else {
                    showStoreNoView(false);
                    if (result.data.size() > STORE_COUNT_DEFAULT) {
                        mBottomStoreList.RefreshView(result.data.subList(0, STORE_COUNT_DEFAULT), mNearStoreLinear);
                        mStoreMoreButton.setVisibility(View.VISIBLE);
                    } else {
                        mBottomStoreList.RefreshView(result.data, mNearStoreLinear);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("BrandNearStore onFailure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // A failed request still hides the spinner so the section does not keep loading.
                mStoreLoading.setVisibility(View.GONE);
                showStoreNoView(true);
            }
        });
        message.commit();
    }

    /**
     * 底部门店列表
     */
    private class BottomStoreList {

        private OnStoreClickListener mListener;

        public void setOnStoreClickListener(OnStoreClickListener listener) {
            mListener = listener;
        }

        /**
         * Returns without touching the container on an empty list or a null container, so earlier
         * rows stay in place. Otherwise it clears the container first, so a refresh replaces the
         * rows instead of adding to them.
         */
        public void RefreshView(List<StoreEntity> list, LinearLayout view) {
            if (EmptyUtils.isEmpty(list) || view == null) {
                return;
            }
            view.removeAllViews();
            for (int j = 0; j < list.size(); j++) {
                StoreEntity entity = list.get(j);
                // Each row is inflated without a parent and added below with explicit parameters,
                // and BrandStoreListAdapter's ViewHolder is reused for its child lookups.
                View v = LayoutInflater.from(mActivity).inflate(R.layout.store_list_item, null);
                BrandStoreListAdapter.ViewHolder holder = new BrandStoreListAdapter.ViewHolder(v);

                ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
                helper.getLoader().displayImage(entity.smallPicPath, holder.storeImage, helper.getOptions());
                holder.storeName.setText(RallemexUtils.parseEmpty(entity.storeName));
                // Distance is measured from the fragment's current location, so rows built before
                // a fix arrives show an empty distance.
                holder.storeDistance.setText(BuildDistance(entity, mLocationData));
                holder.storeAddr.setText(RallemexUtils.parseEmpty(entity.storeAddr));
                holder.storePhone.setText(mActivity.getString(R.string.phone_format,
                        RallemexUtils.parseEmpty(entity.storePhone)));
                v.setOnClickListener(new MyStoreClickListener(entity, j));
                // 添加分割线
                TextView textView = new TextView(mActivity);
                textView.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_line_3d3d3));
                view.addView(textView, -1, (int)ScreenUtils.dpToPx(mActivity,1));
                view.addView(v, -1, -2);
            }
        }

        /**
         * 构建距离
         *
         * @param entity
         * @param data
         * @return
         */
        protected String BuildDistance(StoreEntity entity, LatLng data) {
            String distanceStr = "";
            // Returns an empty string when either the store or the location is missing.
            // Coordinates are parsed from the store's strings, and the LatLng constructor takes
            // latitude first.
            if (entity != null && data != null) {
                double storeLongitude = ParseUtil.parseDouble(entity.storeLongitude);
                double storeLatitude = ParseUtil.parseDouble(entity.storeLatitude);
                LatLng storePoint = new LatLng(storeLatitude, storeLongitude);
                LatLng currentPoint = data;
                double distance = DistanceUtil.getDistance(currentPoint, storePoint);
                // Under 1000 metres the distance is shown as whole metres, truncated, e.g. 845.7
                // shows 845; otherwise it is formatted in kilometres.
                if (distance < 1000.0) {
                    distanceStr = mActivity.getString(R.string.distance_meter_format, (int) distance);
                } else {
                    distanceStr = mActivity.getString(R.string.distance_km_format, UintUtils.parseKm(distance));
                }
            }
            return distanceStr;
        }

        private class MyStoreClickListener implements View.OnClickListener {

            /**
             * Each row gets its own listener that captures its store and index, so taps report the
             * row's entity without any lookup.
             */
            private StoreEntity entity;
            private int position;

            public MyStoreClickListener(StoreEntity entity, int position) {
                this.entity = entity;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Forwards the tap only if a store listener has been set.
                if (mListener != null) {
                    mListener.onClick(entity, position);
                }
            }
        }
    }

    /**
     * Callback from the hand-built store rows, giving the tapped store and its index in the
     * displayed list.
     */
    public interface OnStoreClickListener {
        public void onClick(StoreEntity entity, int position);
    }

    @Override
    public void onReceiveLocation(LatLng data) {
        // A null fix stops the spinner without loading stores; a valid fix is cached both here and
        // in StoreManager, so later opened pages can skip locating again, and then it loads the
        // stores.
        if (data == null) {
            mStoreLoading.setVisibility(View.GONE);
            showStoreNoView(true);
        } else {
            mLocationData = data;
            mStoreManager.setLocationData(mLocationData);
            loadNearStore(data);
        }
    }

    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        // When the network comes back and the brand was never loaded, the fetch is retried;
        // already loaded data is not refreshed.
        if (state == NetworkChangeReceiver.NetworkState.NETWORKING) {
            if (mEntity == null) {
                startQueryBrandEntity();
            }
        }
    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        // While dragging down, the top indicator grows with the drag, for example progress 100
        // gives a bar 120 pixels wide and 2dp high, centered; mIsShow suppresses it.
        if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow) {
            mTopLoadingText.setVisibility(View.VISIBLE);
            mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int) (progress * 1.2),
                    (int) ScreenUtils.dpToPx(mActivity, 2), Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        // A cancelled drag just hides the indicator; a completed downward drag triggers a full
        // refresh.
        if (direction == TouchViewProxy.TouchDirection.CANCEL && mTopLoadingText.getVisibility() == View.VISIBLE) {
            mTopLoadingText.setVisibility(View.INVISIBLE);
        } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
            if (RallemexUtils.hasSDK11()) {
                new ScaleXOutAnimation(mTopLoadingText).animate();
            } else {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
            showLoadingView(R.string.please_wait);
            // mStoreLoading is set only after the detail views are built, so location is restarted
            // only when the store section exists; the brand is always fetched again.
            if (mStoreLoading != null) {
                startLocation();
            }
            startQueryBrandEntity();
        }
    }

    @Override
    public void onResult(int arg0, int arg1, Intent arg2) {
        // Handles only the login request started by startLogin; if the user is now logged in, the
        // confirmation dialog reopens with the quantity read when buy was tapped.
        if (arg0 == 111 && arg1 == Activity.RESULT_OK) {
            if (mGradevinManager.isLogin()) {
                showUserOrderDialog(mBuyNumber);
            }
        }
    }

}
