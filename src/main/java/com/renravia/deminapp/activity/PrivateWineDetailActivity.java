/*
 * Shows one private Gradevin entry, with its surplus drinks, its ticket count and, while unused, a
 * pickup code with the hours left before it expires. onCreate reads the cached entity for getId()
 * from the private manager, builds the title, drawer and views, and refreshView fills them in.
 * startQueryGIEntityById fetches a fresh entity from the gateway and re-renders it; onResume calls
 * it only when getUserInfo() is null, and a finished downward pull always calls it. Five clickable
 * rows open other screens, each passing brandId. mCurrentPos, set through setCurrentPos, controls
 * what the drawer's drag check returns.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.gradevinBean.GradevinPrivateByIdReq;
import com.rallemex.gateway.gradevinBean.GradevinPrivateByIdRsp;
import com.rallemex.gateway.message.GradevinPrivateById;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IDataManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.io.Serializable;

import net.simonvt.menudrawer.MenuDrawer;

public class PrivateWineDetailActivity extends ConsumeDetailActivity {
    public static final int REQUEST_WINE_DETAIL = 0x70;

    private IGradevinManager mGManager;
    private IDataManager<GradevinInfoEntity> mPGManager;
    private IDataManager<BrandInfoAppEntity> mBrandManager;
    /**
     * The entity currently on screen; it starts as the cached copy and is replaced by each
     * successful query result.
     */
    private GradevinInfoEntity mEntity;

    private LinearLayout mSurplusLinear;
    private TextView mSurplusText;
    private LinearLayout mWineTicketLinear;
    private TextView mWineTicketText;
    private LinearLayout mWineCodeLinear;
    private TextView mWineCodeText, mCodeExpText;
    private LinearLayout mWineBuyLinear;
    private LinearLayout mWineChangeLinear;
    private LinearLayout mWineStoreLinear;

    /**
     * Starts at 0, so the drag check returns false until setCurrentPos stores another page.
     */
    private int mCurrentPos = 0;

    private MenuDrawer mMenuDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_wine_detail);

        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        mPGManager = ManagerFactory.getInstance().getPrivateGradevinManager();
        mBrandManager = ManagerFactory.getInstance().getWinesManager();
        // getId() comes from the parent class; the result is used at once for the title, so a
        // cached entity must exist for that id.
        mEntity = mPGManager.getEntityById(getId());


        // Set up before any query can call showLoadingView or hideLoadingView.
        initLoadingView();
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(mEntity.brandName);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);

        initMenuDrawer();
        initView();
        initViewPager();
    }

    /**
     * 初始化主菜单
     */
    private void initMenuDrawer() {
        mMenuDrawer = (MenuDrawer) findViewById(R.id.drawer);
        // Dragging may start anywhere on screen, and a shadow size of 0 means none is drawn.
        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        mMenuDrawer.setDropShadowSize(0);
        // Opens the menu without animation at startup, and no drop shadow is drawn.
        mMenuDrawer.openMenu(false);
        mMenuDrawer.setOnInterceptMoveEventListener(new MenuDrawer.OnInterceptMoveEventListener() {
            @Override
            public boolean isViewDraggable(View v, int dx, int x, int y) {
                // Both branches return false, so every dx of zero or less is refused; only a
                // rightward move (dx > 0) goes on to the page check.
                if (dx < 0) {
                    return false;
                } else if (dx <= 0) {
                    return false;
                }

                // Example: dx = 3 with mCurrentPos = 2 returns true; the same move on page 0
                // returns false.
                if(mCurrentPos != 0) {
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }
    /**
     * 初始化控件
     */
    private void initView() {
        mSurplusLinear = (LinearLayout) findViewById(R.id.linear_wine_obtain);
        mSurplusText = (TextView) findViewById(R.id.textView_wine_obtain);
        mWineTicketLinear = (LinearLayout) findViewById(R.id.linear_wine_ticket);
        mWineTicketText = (TextView) findViewById(R.id.textView_wine_ticket);
        mWineCodeLinear = (LinearLayout) findViewById(R.id.linear_wine_code);
        mWineCodeText = (TextView) findViewById(R.id.textView_wine_code);
        mCodeExpText = (TextView) findViewById(R.id.textView_code_time);
        mWineBuyLinear = (LinearLayout) findViewById(R.id.linear_wine_buy);
        mWineChangeLinear = (LinearLayout) findViewById(R.id.linear_wine_change);
        mWineStoreLinear = (LinearLayout) findViewById(R.id.linear_wine_store);

        // One listener serves all five rows and picks its action by comparing the clicked view's
        // identity with each row field.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mWineCodeLinear) {
                    Intent intent = new Intent(PrivateWineDetailActivity.this, WineCodeCreateActivity.class);
                    intent.putExtra("brand_id_key", mEntity.brandId);
                    intent.putExtra("brand_entity_key", mEntity);
                    startActivity(intent);
                } else if (v == mWineBuyLinear) {
                    Intent intent = new Intent(PrivateWineDetailActivity.this, WineDetailActivity.class);
                    intent.putExtra("brand_id_key", mEntity.brandId);
                    // Unlike the code and swap rows, which pass the private entity, this row
                    // passes the brand entity looked up in mBrandManager by brandId, cast to
                    // Serializable for the extra.
                    intent.putExtra("brand_entity_key", (Serializable) mBrandManager.getEntityById(mEntity.brandId));
                    startActivity(intent);
                } else if (v == mWineChangeLinear) {
                    Intent intent = new Intent(PrivateWineDetailActivity.this, SwapWineActivity.class);
                    intent.putExtra("brand_id_key", mEntity.brandId);
                    intent.putExtra("brand_entity_key", mEntity);
                    startActivity(intent);
                } else if (v == mWineStoreLinear) {
                    Intent intent = new Intent(PrivateWineDetailActivity.this, StoreListActivity.class);
                    intent.putExtra("brand_id_key", mEntity.brandId);
                    // The store list also gets the fixed value 110 under "intent_key"; the ticket
                    // row passes only the brand id.
                    intent.putExtra("intent_key", 110);
                    startActivity(intent);
                } else if (v == mWineTicketLinear) {
                    Intent intent = new Intent(PrivateWineDetailActivity.this, WineTicketActivity.class);
                    intent.putExtra("brand_id_key", mEntity.brandId);
                    startActivity(intent);
                }
            }
        };

        mWineCodeLinear.setOnClickListener(l);
        mWineBuyLinear.setOnClickListener(l);
        mWineChangeLinear.setOnClickListener(l);
        mWineStoreLinear.setOnClickListener(l);
        mWineTicketLinear.setOnClickListener(l);

        // Runs after every findViewById above, because refreshView writes to these views.
        refreshView(mEntity);
    }

    /**
     * 刷新数据
     *
     * @param entity GradevinInfoEntity对象
     */
    private void refreshView(GradevinInfoEntity entity) {
        // The guard tests the field, not the argument; both callers pass the field's current
        // value, so nothing is drawn while the field is null.
        if (mEntity != null) {
            mEntity = entity;

            mSurplusText.setText(getString(R.string.order_wine_unit_format, mEntity.surplusDrink));
            // When EmptyUtils reports ticketSurplus empty, the value 0 is formatted instead.
            mWineTicketText.setText(getString(R.string.order_wine_unit_format, EmptyUtils.isEmpty(mEntity.ticketSurplus) ? Integer.valueOf(0) : mEntity.ticketSurplus));
            // The code and its expiry line show only while RallemexUtils.isCodeUsed is false;
            // otherwise both are GONE and take no space.
            if (!RallemexUtils.isCodeUsed(mEntity)) {
                mWineCodeText.setVisibility(View.VISIBLE);
                mCodeExpText.setVisibility(View.VISIBLE);
                new FadeInAnimation(mWineCodeText).animate();
                new FadeInAnimation(mCodeExpText).animate();
                // The expiry text is trimmed by RallemexUtils.clearTail with ":" and then read
                // with the pattern "yyyy-MM-dd HH:mm" to get the hours placed in the format
                // string.
                String codeExpTime = RallemexUtils.clearTail(mEntity.codeExpTime, ":");
                mWineCodeText.setText(mEntity.codeNo);
                mCodeExpText.setText(getString(R.string.code_wine_content_format, RallemexUtils.getTimeDifferHour(codeExpTime, "yyyy-MM-dd HH:mm")));
            } else {
                mWineCodeText.setVisibility(View.GONE);
                mCodeExpText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu statistics calls, kept in step with onPause below.
        StatService.onResume(this);
        // The entity is refetched on resume only when the manager has no user info.
        if (mGManager.getUserInfo() == null) {
            startQueryGIEntityById();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public int getPosition() {
        // mPager belongs to the parent class and is set up by initViewPager in onCreate.
        return mPager.getCurrentItem();
    }

    /**
     * 根据账号和id获取GradevinInfoEntity对象
     */
    private void startQueryGIEntityById() {
        AccountInfo accountInfo = mGManager.loadAccountInfo();
        // Without an account the method returns quietly: no request is sent and no loading view
        // appears.
        if (accountInfo == null) {
            return;
        }
        // The request carries the account and the same getId() used for the cache lookup, sent as
        // a string.
        GradevinPrivateByIdReq req = new GradevinPrivateByIdReq(accountInfo.getAccount(), String.valueOf(getId()));
        Logger.getLogger().d("GradevinPrivateByIdReq:" + req);
        GradevinPrivateById message = new GradevinPrivateById(req, new OnGatewayListener<GradevinPrivateByIdRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("GradevinPrivateById");
                // Every request shows the loading view here; both the success and failure paths
                // hide it again.
                showLoadingView(R.string.please_wait);
            }

            @Override
            public void onSuccess(GradevinPrivateByIdRsp result) {
                Logger.getLogger().d("GradevinPrivateById success, result:" + result);
                hideLoadingView();
                // A response without data keeps the previous entity and display. When data is
                // present, the title is also reset, since brandName may differ.
                if (result.data != null) {
                    mEntity = result.data;
                    refreshView(mEntity);
                    getTopTitle().centerText.setText(mEntity.brandName);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("GradevinPrivateById failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                hideLoadingView();
                // On failure the gateway's message is toasted, and the old data stays on screen.
                ToastUtils.show(PrivateWineDetailActivity.this, errorMsg);
            }
        });
        // Sends the request; the listener callbacks above then run in the order onStart, then
        // onSuccess or onFailure.
        message.commit();
    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        super.onTouchMove(direction, progress);

        // While pulling down with mIsShow false, the bar's width follows the pull: progress 100
        // gives (int) 120.0 = 120 px, and progress 7 gives 8.4, cut to 8 px. Its height stays at 2
        // dp, centred.
        if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow) {
            mTopLoadingText.setVisibility(View.VISIBLE);
            mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int) (progress * 1.2), (int) ScreenUtils.dpToPx(this, 2), Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        super.onTouchEnd(direction);

        // A cancelled pull only hides the bar; a completed downward pull hides it, refetches and
        // notifies the parent, and other directions do nothing past super.
        if (direction == TouchViewProxy.TouchDirection.CANCEL) {
            if (mTopLoadingText.getVisibility() == View.VISIBLE)
                mTopLoadingText.setVisibility(View.INVISIBLE);
        } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
            // When RallemexUtils.hasSDK11() is true the bar is scaled out by animation; otherwise
            // it is hidden at once.
            if (RallemexUtils.hasSDK11()) {
                new ScaleXOutAnimation(mTopLoadingText).animate();
            } else {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }

            startQueryGIEntityById();
            // Called after the query is started, so the request is already on its way when the
            // parent is told the pull ended.
            notifyTouchEnd(direction);
        }
    }
}
