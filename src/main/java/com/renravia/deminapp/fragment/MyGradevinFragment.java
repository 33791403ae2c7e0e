/*
 * Drives the account page of the main screen: the logged-out state and a signed-in view with
 * avatar, phone, level, menu and recharge links. Each time the page is selected it reads the
 * stored account: with an account but no session it logs in and re-enters the same check, with a
 * session it fetches user info, and with no account it shows the logged-out state and clears local
 * data. A successful user-info reply saves the account and then chains server parameters, the
 * first page of private cabinet entries and then red packets. Shared state lives in managers from
 * ManagerFactory, so clearing them here affects every screen that uses them. A pull-down gesture
 * on this page resets that state and runs the chain again.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.HttpUtils_2;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.ReportBDIdReq;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.gradevinBean.GradevinPrivateReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateRsp;
import com.rallemex.gateway.message.GradevinPrivateQuery;
import com.rallemex.gateway.message.QueryRedPack;
import com.rallemex.gateway.message.ReportBDId;
import com.rallemex.gateway.message.ServerParams;
import com.rallemex.gateway.message.UserInfo;
import com.rallemex.gateway.message.UserLevel;
import com.rallemex.gateway.message.UserLogin;
import com.rallemex.gateway.queryBean.QueryRedPackReq;
import com.rallemex.gateway.queryBean.QueryRedPackRsp;
import com.rallemex.gateway.terminalBean.ServerParamsReq;
import com.rallemex.gateway.terminalBean.ServerParamsRsp;
import com.rallemex.gateway.userBean.UserInfoReq;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.rallemex.gateway.userBean.UserLevelReq;
import com.rallemex.gateway.userBean.UserLevelRsp;
import com.rallemex.gateway.userBean.UserLoginReq;
import com.rallemex.gateway.userBean.UserLoginRsp;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.CreditDetailActivity;
import com.renravia.deminapp.activity.FunctionActivity;
import com.renravia.deminapp.activity.InviteFriendActivity;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.MyWines;
import com.renravia.deminapp.activity.PrivateWineDetailActivity;
import com.renravia.deminapp.activity.RedPackActivity;
import com.renravia.deminapp.activity.RedPackListActivity;
import com.renravia.deminapp.activity.UserChangePswActivity;
import com.renravia.deminapp.activity.UserInfoActivity;
import com.renravia.deminapp.activity.WineTicketActivity;
import com.renravia.deminapp.adapter.MyGradvinMenuAdpter;
import com.renravia.deminapp.adapter.PrivateGradevinAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IExecuteHandler;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.util.network.NetworkChangeReceiver;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jauker.widget.BadgeView;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的酒柜界面
 */
public class MyGradevinFragment extends BaseMainFragment implements IExecuteHandler {

    /**
     * Index of the first visible row of the cabinet list, written by the scroll listener in
     * initgradevin; onTouchMove shows the pull indicator only while this is 0, that is, when the
     * list is at its top.
     */
    private int mCurrentPos = 0;

    /** 登陆界面 */
    private static final int VIEW_LOGIN = 0;
    /** 酒柜界面 */
    private static final int VIEW_GRADEVIN = 1;

    /**
     * Cast of the host activity taken in onCreate; if the host is not a MainActivity this cast
     * throws ClassCastException.
     */
    private MainActivity mMainActivity;

    /**
     * Root of the inflated layout. switchFlipper hides it for the logged-out state and shows it
     * once user info arrives; initMenu and initFill look up their views under it, so it must be
     * set before they run.
     */
    private LinearLayout mRootLayout;

    // 私有化管理类
    private IDataManager<GradevinInfoEntity> mManager;

    private RefreshList mRefreshList;
    /**
     * Entity list returned by mManager.getAllEntity() and given to PrivateGradevinAdapter;
     * startLoadingData appends each page here before notifying the adapter, and resetData and
     * isExecute clear it.
     */
    private List<GradevinInfoEntity> mList;
    /**
     * True from just before a cabinet query is committed until its success or failure callback;
     * the load-more click handler returns early while it is set, so only one page request runs at
     * a time.
     */
    private boolean mIsLoading = false;

    /**
     * Built once in onCreate over mList, so it outlives view recreation.
     */
    private PrivateGradevinAdapter mAdapter;
    /**
     * Assigned only when hasSDK11() is true and left null otherwise, which is why every use of it
     * is behind the same check.
     */
    private AnimationAdapter mAnimAdapter;

    /**
     * Holds the login flag, cached user info, stored account record and user levels that the
     * request callbacks read and write.
     */
    private IGradevinManager mGradevinManager;
    /**
     * Holds the red-packet pages and the unopened count; the menu and red-packet click handlers
     * use both to choose which red-packet screen opens.
     */
    private AbsRedPackManager mRPManager;

    private TextView mUserPhoneText;
    private TextView mLevelText;
    private SelectableRoundedImageView mLevelImage;

    /**
     * Badge shown over the red-packet entry; set up with colour and position in initRedWine.
     */
    private BadgeView mRedEnvelopesBadge;
    private LinearLayout mRedEnvelopesText;
    // 瓶酒券
    private LinearLayout mWineScrollText;
    private ListView mRecordListView;
    private LoadingDialog mLoadingDialog;

    private LinearLayout mCreditLinear;
    private TextView mCreditText;

    private TextView mChangePswText;
    private LinearLayout mLoginButton;

    /**
     * 中间部分布局
     */
    private LinearLayout mCenterLayout;

    /**
     * Text buttons bound in initFill; each opens one of the two recharge screens.
     */
    private TextView txt_fill_wine;
    private TextView txt_fill_money;

    // 充值
    private LinearLayout mFillWineLinear;
    private LinearLayout mFillMonyLinear;

    /**
     * Menu list and its adapter. initMenu creates a new adapter each time it runs, which rebuilds
     * the menu rows.
     */
    private ListView lv;
    MyGradvinMenuAdpter ma;
    LinearLayout ll_UserInfo;
    /**
     * Base URL from the latest server-parameters reply; getServerInfo joins it with the user's
     * phone number to build the avatar URL.
     */
    String fileServer;

    /**
     * Gets the managers and builds the list adapter before any view exists, so onCreateView and
     * the request callbacks can use them from the start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.getLogger().d("onCreate");

        mMainActivity = (MainActivity) getActivity();

        mRPManager = ManagerFactory.getInstance().getRedPackManager();
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();

        mManager = ManagerFactory.getInstance().getPrivateGradevinManager();
        // Takes the manager's current entity list, so entries loaded earlier in the process show
        // up again without a new request.
        mList = mManager.getAllEntity();

        mAdapter = new PrivateGradevinAdapter(getActivity(),
                R.layout.private_gradevin_item, mList);

        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }
        // Shown and dismissed only by the invite flow in startInviteFrend.
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    /*
     * 获取服务器参数
     */
    private void getServerInfo() {
        // Sends a server-parameters request. On success it stores fileServer and, if user info is
        // cached, loads the avatar from fileServer + "f?f=/userPic/" + first seven characters of
        // the phone + "/" + phone + ".png". Example: fileServer "F" and phone 13800001111 give
        // "Ff?f=/userPic/1380000/13800001111.png". With no cached user info only fileServer is
        // updated; failures are ignored.
        ServerParamsReq spr = new ServerParamsReq();
        Logger.getLogger().d(spr.toString());

        ServerParams sp = new ServerParams(spr,
                new OnGatewayListener<ServerParamsRsp>() {

                    @Override
                    public void onSuccess(ServerParamsRsp result) {
                        Logger.getLogger().d(result.toString());
                        fileServer = result.fileServer;
                        if (mGradevinManager.getUserInfo() != null) {
                            Logger.getLogger()
                                    .d(fileServer
                                            + "f?f=/userPic/"
                                            + mGradevinManager.getUserInfo().userPhone
                                            .substring(0, 7) + "/"
                                            + mGradevinManager.getUserInfo().userPhone
                                            + ".png");
                            // Drops ImageLoader's memory cache first, so an avatar replaced under
                            // the same URL is loaded again and not served from memory.
                            ImageLoader.getInstance().clearMemoryCache();
                            ImageLoader
                                    .getInstance()
                                    .displayImage(
                                            fileServer
                                                    + "f?f=/userPic/"
                                                    + mGradevinManager
                                                    .getUserInfo().userPhone
                                                    .substring(0, 7) + "/"
                                                    + mGradevinManager.getUserInfo().userPhone
                                                    + ".png", mLevelImage);
                        }

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                    }
                });
        sp.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.getLogger().d("onStart");
    }

    /**
     * Reports the page start to StatService, then re-runs notifyPagerSelected for the activity's
     * current page. Every return to this fragment therefore checks the login state again and
     * refetches data.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.getLogger().d("onResume");
        StatService.onPageStart(getActivity(), MyGradevinFragment.class.getSimpleName());
        notifyPagerSelected(mActivity.getPosition());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the StatService page opened in onResume, so the two calls always come in pairs.
        StatService.onPageEnd(getActivity(), MyGradevinFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order of the init calls matters. mRootLayout is needed by initMenu and initFill, and
        // initUserLevel must set mLevelImage before initUserInfo calls getServerInfo, which can
        // load the avatar into it.
        View view = inflater
                .inflate(R.layout.fragment_my_gradevin, container, false);
        mRootLayout = (LinearLayout) view
                .findViewById(R.id.linear_gradevin_root);
        initUserLevel(view);
        initLoadingView(view);
        initUserInfo(view);
        initMenu();
        initFill();

        return view;
    }

    /***
     * 初始化充值 按钮
     */
    private void initFill() {
        // Both buttons go through the same helpers as the recharge areas in initRedWine.
        // func_index 4 is the wine recharge and 5 the money recharge.
        txt_fill_wine = (TextView) mRootLayout
                .findViewById(R.id.txt_fill_wine);
        txt_fill_money = (TextView) mRootLayout
                .findViewById(R.id.txt_fill_money);
        txt_fill_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 红酒充值
                gotoFillMoneyActvity();
            }
        });
        txt_fill_wine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 瓶酒充值
                gotoFillWineActivity();
            }
        });

    }

    /***
     * 初始化菜单
     * setAdapter刷新布局
     */
    private void initMenu() {

        // Each call makes a fresh MyGradvinMenuAdpter and listener. The fragment calls this again
        // after user info, red packets or a pull refresh arrive, so the menu is rebuilt from
        // current data.
        lv = (ListView) mRootLayout.findViewById(R.id.My_gradevin_menu);
        ma = new MyGradvinMenuAdpter(mActivity);
        lv.setAdapter(ma);
        AdapterView.OnItemClickListener oc = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Logger.getLogger().e("arg2:" + position);
                Logger.getLogger().e("arg3:" + id);

                // Only positions 0 to 4 do anything; any other row falls through to default and is
                // ignored. Position 0 opens the same credit detail screen as the credit area in
                // initCreditScore.
                switch (position) {
                    case 0:// 酒币
                        mActivity.startActivity(new Intent(mActivity,
                                CreditDetailActivity.class));
                        break;

                    case 1://我的酒
                        mActivity.startActivity(new Intent(getActivity(), MyWines.class));
                        break;
                    case 2://红包
                        // Opens RedPackActivity when some packets are unopened or none are loaded
                        // yet, and the list screen only when every loaded packet is opened.
                        // Example: 0 unopened with 3 loaded opens RedPackActivity.class's list
                        // sibling RedPackListActivity; 0 unopened with none loaded opens
                        // RedPackActivity. Both intents carry intent_key 12.
                        if (mRPManager.getUnopenCount() > 0 || EmptyUtils.isEmpty(mRPManager.getAllEntity())) {
                            Intent intent = new Intent(getActivity(),
                                    RedPackActivity.class);
                            intent.putExtra("intent_key", 12);
                            mActivity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(),
                                    RedPackListActivity.class);
                            intent.putExtra("intent_key", 12);
                            mActivity.startActivity(intent);
                        }
                        break;
                    case 3://酒券
                        mActivity.startActivity(new Intent(getActivity(),
                                WineTicketActivity.class));
                        break;
                    case 4:// 邀请
                        startInviteFrend();
                        break;
                    default:
                        break;
                }
            }
        };

        lv.setOnItemClickListener(oc);
    }

    /***
     * 开始邀请界面
     */
    protected void startInviteFrend() {

        // 启动ServerParams
        ServerParamsReq request = new ServerParamsReq();
        // Fetches server parameters to get the invite page URL. The loading dialog is shown in
        // onStart and dismissed in both onSuccess and onFailure, so it never stays up after a
        // reply.
        ServerParams message = new ServerParams(request,
                new OnGatewayListener<ServerParamsRsp>() {

                    @Override
                    public void onSuccess(ServerParamsRsp result) {
                        Logger.getLogger().d(
                                "ServerParams success. result:" + result);
                        // Uses yqFrURL from the reply and the account id from the stored account
                        // record as the userId for the invite page.
                        mLoadingDialog.dismiss();
                        // 打开链接 传送邀请url
                        gotoInviteFrend(result.yqFrURL, mGradevinManager
                                .loadAccountInfo().getAccount());
                    }

                    @Override
                    public void onStart() {
                        Logger.getLogger().d(
                                "ServerParams:" + String.valueOf(request));
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.getLogger().e(
                                "ServerParams failed. errorCode:" + errorCode
                                        + "  errorMsg:" + errorMsg);
                        mLoadingDialog.dismiss();
                        ToastUtils.show(mActivity, errorMsg);

                    }
                });
        message.commit();

    }

    /**
     * 打开邀请朋友界面
     *
     * @param userId
     */
    private void gotoInviteFrend(String url, String userId) {
        // 将 openType参数添加到url
        Map<String, String> parmsMap = new HashMap<String, String>();
        // Builds "url?" followed by the encoded userId and openType=1 parameters. Example: url "U"
        // with userId "42" gives U? followed by userId=42 and openType=1 joined by HttpUtils_2.
        // Their order follows HashMap iteration, not insertion order.
        parmsMap.put("userId", userId);
        parmsMap.put("openType", "1");
        String ifUrl = url + "?" + HttpUtils_2.joinParasWithEncodedValue(parmsMap);
        Intent intent = new Intent(mActivity, InviteFriendActivity.class);
        intent.putExtra("url", ifUrl);
        mActivity.startActivity(intent);
    }

    /***
     * 初始化信用积分
     *
     * @param view
     */
    private void initCreditScore(View view) {
        // Binds the credit area. The listener compares the clicked view by identity, so it reacts
        // only to mCreditLinear even if attached elsewhere.
        mCreditLinear = (LinearLayout) view.findViewById(R.id.linear_credit);
        mCreditText = (TextView) view.findViewById(R.id.textView_credit);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == mCreditLinear) {
                    mActivity.startActivity(new Intent(mActivity,
                            CreditDetailActivity.class));
                }
            }
        };

        mCreditLinear.setOnClickListener(listener);
    }

    /**
     * 重置相关数据操作
     */
    private void resetData() {
        // Resets paging and data in both the cabinet and red-packet managers, empties the list and
        // adapter, and refreshes the menu. It uses ma, so initMenu must already have run;
        // mAnimAdapter is reset only where it exists.
        mManager.resetData();
        mRPManager.resetData();
        mList.clear();
        mAdapter.clear();
        ma.notifyDataSetChanged();
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.reset();
        }
    }

    /**
     * One listener serves four views and picks the action by comparing the clicked view by
     * identity. The red-packet entry uses the same unopened-or-empty rule as menu position 2.
     */
    private void initRedWine(View view) {
        mRedEnvelopesText = (LinearLayout) view
                .findViewById(R.id.textView_red_envelopes);
        mWineScrollText = (LinearLayout) view
                .findViewById(R.id.linear_wine_scroll);

        mFillWineLinear = (LinearLayout) view
                .findViewById(R.id.linear_fill_wine);
        mFillMonyLinear = (LinearLayout) view
                .findViewById(R.id.linear_fill_money);

        // 红包
        mRedEnvelopesBadge = new BadgeView(getActivity());
        // The badge sits at the top-right; setBackground is given 12 and the red colour resource.
        mRedEnvelopesBadge.setGravity(Gravity.RIGHT | Gravity.TOP);
        mRedEnvelopesBadge.setBackground(12,
                mActivity.getResources().getColor(R.color.red_ff0404));

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == mRedEnvelopesText) {
                    // Same rule as the menu: unopened packets or an empty list lead to
                    // RedPackActivity, otherwise to the list screen.
                    if (mRPManager.getUnopenCount() > 0 ||
                            EmptyUtils.isEmpty(mRPManager.getAllEntity())) {
                        Intent intent = new Intent(getActivity(),
                                RedPackActivity.class);
                        intent.putExtra("intent_key", 12);
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(),
                                RedPackListActivity.class);
                        intent.putExtra("intent_key", 12);
                        mActivity.startActivity(intent);
                    }
                } else if (v == mWineScrollText) {
                    mActivity.startActivity(new Intent(getActivity(),
                            WineTicketActivity.class));
                } else if (v == mFillWineLinear) {
                    gotoFillWineActivity();
                } else if (v == mFillMonyLinear) {
                    gotoFillMoneyActvity();
                }
            }
        };
        mRedEnvelopesText.setOnClickListener(listener);
        mWineScrollText.setOnClickListener(listener);
        mFillWineLinear.setOnClickListener(listener);
        mFillMonyLinear.setOnClickListener(listener);
    }

    private void initUserLevel(View view) {
        // Makes the avatar a centre-cropped oval; getServerInfo later loads the user picture into
        // this view.
        mLevelImage = (SelectableRoundedImageView) view
                .findViewById(R.id.ImageView_level);
        mLevelText = (TextView) view.findViewById(R.id.textView_level);
        mLevelImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLevelImage.setOval(true); // 设置为圆形
    }

    private void initgradevin(View view) {
        // Pull-to-refresh is disabled on this list, so more pages load only through the load-more
        // footer. Refresh from the top is handled by the touch callbacks at the end of the class.
        mRefreshList = new RefreshList(view);
        mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRefreshList.listView.setShowIndicator(false);
        mRefreshList.setDataNoText(R.string.data_not_gradevin);
        mRefreshList.listView.getLoadMoreView().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A click while a request is running is ignored, so a page cannot be
                        // requested twice and appended twice.
                        if (mIsLoading) {
                            return;
                        }
                        mRefreshList.listView.getLoadMoreView().showLoadingView();
                        startLoadingData();
                    }
                });

        mRefreshList.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Subtracts one for the list's header row, so row position 1 maps to mList index
                // 0. The entity's brandId is passed to the detail screen.
                GradevinInfoEntity entity = mList.get(position - 1);
                Intent intent = new Intent(getActivity(),
                        PrivateWineDetailActivity.class);
                intent.putExtra("brand_id_key", entity.brandId);
                mActivity.startActivity(intent);
            }
        });

        mRefreshList.listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only the first visible index is kept; onTouchMove reads it to tell whether the
                // list is at its top.
                mCurrentPos = firstVisibleItem;
            }
        });
        // The adapter goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
    }

    /**
     * @param which VIEW_LOGIN or VIEW_GRADEVIN
     */
    private void switchFlipper(int which) {
        // Any value other than the two constants leaves visibility unchanged.
        if (which == VIEW_LOGIN) {
            mRootLayout.setVisibility(View.GONE);
        } else if (which == VIEW_GRADEVIN) {
            mRootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initUserInfo(View rootView) {
        // Calls getServerInfo already at view creation, so the avatar appears whenever user info
        // is still cached from an earlier query.
        mUserPhoneText = (TextView) rootView.findViewById(R.id.textView_phone);
        ll_UserInfo = (LinearLayout) rootView.findViewById(R.id.ll_UserInfo);
        getServerInfo();
        ll_UserInfo.setOnClickListener(new View.OnClickListener() {//个人信息

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        UserInfoActivity.class);
                mActivity.startActivity(intent);
            }
        });

        // Changes the password through UserChangePswActivity, passing intent_key 10; the listener
        // checks the view by identity.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == mChangePswText) {
                    Intent intent = new Intent(getActivity(),
                            UserChangePswActivity.class);
                    intent.putExtra("intent_key", 10);
                    mActivity.startActivity(intent);
                }
            }
        };
        mChangePswText = (TextView) rootView.findViewById(R.id.textView_change_psw);
        mChangePswText.setOnClickListener(listener);
    }

    /**
     * 显示用户信息
     *
     * @param userInfo
     */
    private void showUserInfo(UserInfoRsp userInfo) {
        // Shows the signed-in layout, the phone and the level formatted with the level_format
        // string and the levelId.
        switchFlipper(VIEW_GRADEVIN);
        mUserPhoneText.setText(userInfo.userPhone);
        // 设置当前用户级别
        mLevelText.setText(mActivity.getString(R.string.level_format,
                userInfo.levelId));
    }

    private void userLevelQuery() {
        // Stores the level table from the reply, then looks up the level name for the cached
        // user's levelId through the manager. Failures are only logged.
        UserLevelReq request = new UserLevelReq();
        UserLevel message = new UserLevel(request,
                new OnGatewayListener<UserLevelRsp>() {

                    @Override
                    public void onStart() {
                        Logger.getLogger().d("UserLevel start");
                    }

                    @Override
                    public void onSuccess(UserLevelRsp result) {
                        Logger.getLogger().d("UserLevel success. result:" + result);
                        mGradevinManager.setUserLevels(result.data);
                        // 获取保存的用户等级，对应getUserLevels()中的LevelId
                        UserInfoRsp userInfo = mGradevinManager.getUserInfo();
                        mGradevinManager.getLevelNameById(ParseUtil.parseInt(userInfo.levelId));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.getLogger().e(
                                "UserLevel failure. errorCode:" + errorCode + "  errorMsg:"
                                        + errorMsg);
                    }
                });
        message.commit();
    }

    /**
     * Queries user info for the given account; the loading view is shown in onStart and hidden in
     * both outcomes.
     */
    private void userInfoQuery(String buyerUserId) {
        UserInfoReq request = new UserInfoReq(buyerUserId);

        Logger.getLogger().d("request:" + request);
        UserInfo message = new UserInfo(request,
                new OnGatewayListener<UserInfoRsp>() {

                    @Override
                    public void onStart() {
                        Logger.getLogger().d("userInfoQuery start");
                        showLoadingView(R.string.please_wait);
                    }

                    @Override
                    public void onSuccess(UserInfoRsp result) {
                        Logger.getLogger().d(
                                "userInfoQuery success. result:" + result.toString());
                        hideLoadingView();

                        switchFlipper(VIEW_GRADEVIN);
                        // User info is saved right after display, before getServerInfo runs below,
                        // because getServerInfo loads the avatar only when getUserInfo() returns
                        // non-null.
                        showUserInfo(result);
                        // 保存用户信息
                        mGradevinManager.setUserInfo(result);
                        // 保存手机号
                        AccountInfo info = mGradevinManager.loadAccountInfo();
                        // Overwrites the stored account record with server values: account becomes
                        // buyerUserId, and the address, name and phone come from the reply.
                        info.setAccount(result.buyerUserId);
                        info.setAddr(result.lastLoginAddr);
                        info.setName(result.userName);
                        info.setPhone(result.userPhone);
                        mGradevinManager.saveAccountInfo(info);
                        // 获取服务器参数
                        getServerInfo();
                        // 启动请求
                        startLoadingData();
                        // Rebuilds the menu now that user info is cached, then reports the
                        // BAIDU_ID constant for this user.
                        initMenu();

                        Logger.getLogger().d(
                                "mGradevinManager.getUserInfo().buyerUserId:"
                                        + mGradevinManager.getUserInfo().userPhone);
                        Logger.getLogger().d("RallemexConst.BAIDU_ID:" + RallemexConst.BAIDU_ID);

                        // Sends buyerUserId with RallemexConst.BAIDU_ID; each outcome is only
                        // logged and does not affect the page.
                        ReportBDIdReq rBDreq = new ReportBDIdReq(mGradevinManager
                                .getUserInfo().buyerUserId, RallemexConst.BAIDU_ID);
                        ReportBDId rBD = new ReportBDId(rBDreq,
                                new OnGatewayListener<BaseResponse>() {

                                    @Override
                                    public void onSuccess(BaseResponse Result) {

                                        Logger.getLogger().d("上报信鸽token成功");

                                    }

                                    @Override
                                    public void onStart() {
                                        Logger.getLogger().d("开始上报信鸽token");

                                    }

                                    @Override
                                    public void onFailure(int errorCode,
                                                          String errorMsg) {
                                        Logger.getLogger().d("上报信鸽token失败");

                                    }
                                });

                        rBD.commit();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.getLogger().d(
                                "userInfoQuery failure. errorCode:" + errorCode + "  errorMsg:"
                                        + errorMsg);
                        // A failed query returns to the logged-out state and clears mIsNotify, so
                        // a later selection can try again.
                        switchFlipper(VIEW_LOGIN);
                        hideLoadingView();
                        ToastUtils.show(mActivity, errorMsg);
                        mIsNotify = false;
                    }
                });
        message.commit();
    }

    /**
     * Requests page getPageCount() of size getPageSize() for the stored account. With no stored
     * account it logs and returns before mIsLoading is set, so the load-more guard stays open.
     */
    private void startLoadingData() {
        AccountInfo accountInfo = mGradevinManager.loadAccountInfo();
        if (accountInfo == null) {
            Logger.getLogger().e(
                    "startLoadingData failed. accountInfo=" + accountInfo);
            return;
        }

        GradevinPrivateReq request = new GradevinPrivateReq(accountInfo
                .getAccount(), mManager.getPageCount(), mManager.getPageSize(),
                "", "");
        Logger.getLogger().d("GradevinPrivateReq:" + request.toString());

        GradevinPrivateQuery message = new GradevinPrivateQuery(request,
                new OnGatewayListener<GradevinPrivateRsp>() {

                    @Override
                    public void onStart() {
                        Logger.getLogger().d("GradevinPrivateQuery start");
                    }

                    @Override
                    public void onSuccess(GradevinPrivateRsp result) {
                        mIsLoading = false;
                        Logger.getLogger().d(
                                "GradevinPrivateQuery onSuccess result:"
                                        + result.toString());
                        hideLoadingView();
                        // A full page raises the page count and leaves loading open. Example with
                        // page size 10: 10 entries are appended and page+1 follows. 7 entries are
                        // appended and loading is marked finished. An empty reply only marks it
                        // finished. After any success the red-packet query starts.
                        if (!EmptyUtils.isEmpty(result.data)) {
                            // 成功时 分页数增加
                            mManager.incrementPageCount();
                            mList.addAll(result.data);
                            mAdapter.notifyDataSetChanged();
                            if (result.data.size() != mManager.getPageSize()) { // 当前一页加载的对象个数小于一页对象数量时设置加载完毕
                                mManager.setLoadFishish(true);
                            }
                        } else {
                            if (EmptyUtils.isEmpty(mList)) {// 第一页没有得到任何结果时
                            }
                            mManager.setLoadFishish(true);
                        }
                        // 启动红包
                        startQueryRedPack();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mIsLoading = false;
                        Logger.getLogger().d(
                                "GradevinPrivateQuery onFailure errorCode:"
                                        + errorCode + "  errorMsg:" + errorMsg);
                        hideLoadingView();
                        // On failure the page count is not raised, so the next attempt asks for
                        // the same page again.
                        ToastUtils.show(mActivity, errorMsg);
                    }
                });
        // Set just before commit and cleared in both callbacks.
        mIsLoading = true;
        message.commit();
    }

    /**
     * Clears cabinet paging, entries and cached user info, then returns true. Unlike resetData it
     * leaves red packets and the menu untouched.
     */
    @Override
    public boolean isExecute() {
        mManager.resetData();
        mList.clear();
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        mGradevinManager.setUserInfo(null);
        Logger.getLogger().d("isExecute");
        return true;
    }

    @Override
    public void notifyPagerSelected(int position) {

        // position appears only in log output; the branch depends on the stored account and the
        // login flag.
        Logger.getLogger().d(
                "notifyPagerSelected position:" + position + "  mIsNotify:"
                        + mIsNotify);

        AccountInfo info = mGradevinManager.loadAccountInfo();
        // Stored account but no session: log in and refresh server parameters. Login success calls
        // back into this method, and with the session now set it takes the last branch.
        if (info != null && !mGradevinManager.isLogin()) {
            userLogin(info.getAccount(), info.getPassword());
            getServerInfo();
        } else if (info == null) { // 以退出登录状态
            switchFlipper(VIEW_LOGIN);
            mGradevinManager.clearAccountInfo();
            resetData();
        } else {
            Logger.getLogger().d("notifyPagerSelected position:" + position);
            // Signed in: query user info, whose success starts the rest of the load chain.
            userInfoQuery(info.getAccount());
        }
    }

    private void userLogin(String number, String password) {
        // Sends the stored account and password with the current time as a string, the "mobile
        // phone" label and the APP login type.
        UserLoginReq request = new UserLoginReq(number, password,
                TimeUtils.getCurrentTimeInString(), "mobile phone",
                GatewayEnum.LoginType.APP);

        UserLogin message = new UserLogin(request,
                new OnGatewayListener<UserLoginRsp>() {

                    @Override
                    public void onStart() {
                        Logger.getLogger().d("login start");
                        showLoadingView(R.string.user_login_loading);
                    }

                    @Override
                    public void onSuccess(UserLoginRsp result) {
                        Logger.getLogger().d("login success:" + result.toString());

                        // 设置已登录
                        mGradevinManager.setLogin(true);
                        saveAccountInfo(result);

                        // setLogin(true) and the saved account above make this re-entry take the
                        // user-info branch instead of logging in again.
                        mIsNotify = false;
                        notifyPagerSelected(mActivity.getPosition());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.getLogger().e(
                                "login failed errorCode:" + errorCode + "  errorMsg:"
                                        + errorMsg);
                        // 登录失败，清除本地数据
                        mGradevinManager.clearAccountInfo();

                        // The stored account has just been cleared, so the next
                        // notifyPagerSelected finds none and shows the logged-out view.
                        hideLoadingView();
                        ToastUtils.show(mActivity, errorMsg);
                        mIsNotify = false;
                    }
                });
        message.commit();
    }

    private void saveAccountInfo(UserLoginRsp result) {
        // Builds a new record: the account id comes from result.data, phone and password are
        // carried over from the current stored record, and the other text fields are blank. It
        // dereferences that record, so a stored account must exist when login succeeds.
        AccountInfo localInfo = mGradevinManager.loadAccountInfo();

        String account = result.data;
        String phone = localInfo.getPhone();
        String password = localInfo.getPassword();

        AccountInfo info = new AccountInfo(account, password, "", phone, "", "",
                true, true);
        Logger.getLogger().d("saveAccountInfo:" + info);
        mGradevinManager.saveAccountInfo(info);
    }

    private void startQueryRedPack() {
        // Requests the next red-packet page for the stored account. On success any returned
        // packets are appended to the manager's list and its page count rises; the menu is then
        // rebuilt so the red-packet entry reflects them.
        AccountInfo info = mGradevinManager.loadAccountInfo();
        QueryRedPackReq request = new QueryRedPackReq(info.getAccount(), "",
                mRPManager.getPageCount(), mRPManager.getPageSize());
        Logger.getLogger().d("QueryRedPackReq:" + request);

        QueryRedPack message = new QueryRedPack(request,
                new OnGatewayListener<QueryRedPackRsp>() {

                    @Override
                    public void onStart() {
                        Logger.getLogger().d("QueryRedPack start");
                    }

                    @Override
                    public void onSuccess(QueryRedPackRsp result) {
                        Logger.getLogger().d("QueryRedPack success, result:" + result);
                        hideLoadingView();
                        if (!EmptyUtils.isEmpty(result.data)) {
                            mRPManager.incrementPageCount();
                            mRPManager.getAllEntity().addAll(result.data);
                        }
                        initMenu();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.getLogger().e(
                                "QueryRedPack failed, errorCode:" + errorCode + "  errorMsg:"
                                        + errorMsg);
                        // A failure only hides the loading view and leaves paging and the menu as
                        // they were.
                        hideLoadingView();
                    }
                });
        message.commit();
    }

    /**
     * 跳转到瓶酒充值界面
     */
    private void gotoFillWineActivity() {
        // func_index tells FunctionActivity which screen to open; 4 is used for wine recharge and
        // 5 for money recharge.
        Intent intent = new Intent(getActivity(), FunctionActivity.class);
        intent.putExtra("func_index", 4);
        mActivity.startActivity(intent);
    }

    /**
     * 跳转到红酒充值界面
     */
    private void gotoFillMoneyActvity() {
        Intent intent = new Intent(getActivity(), FunctionActivity.class);
        intent.putExtra("func_index", 5);
        mActivity.startActivity(intent);
    }


    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        // Retries the whole load when the network comes back, but only when this page is current
        // and no cabinet entries are loaded yet.
        Logger.getLogger().d("onConnect state:" + state);

        if (state == NetworkChangeReceiver.NetworkState.NETWORKING
                && mActivity.getPosition() == RallemexConst.TitleIndex.MYGRADVIN.value()
                && EmptyUtils.isEmpty(mList)) {
            notifyPagerSelected(mActivity.getPosition());
        }
    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        // Draws the pull indicator only on this page, while signed in, when the loading view is
        // not shown, on a downward drag and with the list at its top. Width is progress × 1.2 px
        // and height 2 dp, centred; example: progress 100 gives 120 px.
        if (mActivity.getPosition() == RallemexConst.TitleIndex.MYGRADVIN.value()
                && mGradevinManager.isLogin() && !mIsShow
                && direction == TouchViewProxy.TouchDirection.DOWN
                && mCurrentPos == 0) {
            mTopLoadingText.setVisibility(View.VISIBLE);
            mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams(
                    (int) (progress * 1.2),
                    (int) ScreenUtils.dpToPx(mActivity, 2.0F),
                    Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        // CANCEL hides a visible indicator. Releasing a downward drag hides it (animated on SDK
        // 11+), resets all data, clears cached user info and runs notifyPagerSelected to restart
        // the load chain, then rebuilds the menu.
        if (mActivity.getPosition() == RallemexConst.TitleIndex.MYGRADVIN.value()
                && mGradevinManager.isLogin()) {
            if (direction == TouchViewProxy.TouchDirection.CANCEL
                    && mTopLoadingText.getVisibility() == View.VISIBLE) {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
                if (RallemexUtils.hasSDK11()) {
                    ScaleXOutAnimation anim = new ScaleXOutAnimation(
                            mTopLoadingText);
                    anim.animate();
                } else {
                    mTopLoadingText.setVisibility(View.INVISIBLE);
                }

                resetData();
                mGradevinManager.setUserInfo(null);

                Logger.getLogger().d("mRPManager:" + mRPManager.getPageCount());

                notifyPagerSelected(mActivity.getPosition());

                Logger.getLogger().d("mRPManager:" + mRPManager.getPageCount());
                initMenu();
            }
        }
    }
}
