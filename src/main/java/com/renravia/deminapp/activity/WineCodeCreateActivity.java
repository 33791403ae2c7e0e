/*
 * Lets the user create a drinking code for a wine brand passed in the intent as a
 * GradevinInfoEntity. The user picks an amount, a start time, a validity (a count of hours or an
 * explicit end time) and a store, and startCreateCode sends them as a WineCodeCreateReq through
 * the gateway. The click handlers and startCreateCode share the state fields mWineNumber,
 * mWineEffTime, mWineExpTime and mValidTime. The store arrives in the public static mStoreEntity,
 * which this class clears in onCreate and onDestroy and only reads otherwise. Once that field is
 * non-null, onResume shows the store and enables the create button, so a store must be picked
 * before creating.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.dialog.ZDialogUtils;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.message.WineCodeCreate;
import com.rallemex.gateway.wineBean.WineCodeCreateReq;
import com.rallemex.gateway.wineBean.WineCodeCreateRsp;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.CommonDialog;
import com.renravia.deminapp.dialog.DateTimeSelectDialog;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.dialog.NumberInputDialog;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.ImageLoaderHelper;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.Calendar;

public class WineCodeCreateActivity extends TouchLoadingActivity implements android.view.View.OnClickListener {
    private ImageView mBrandImage;
    private TextView mBrandName;
    private TextView mWineCodeTest;
    private TextView mWineStoreText;
    private TextView mWineEffTimeText;
    private TextView mWineExpTimeText;
    private TextView mSendFrendText;

    private TextView mSurplusDrink;

    private TextView mObtainCount;
    private TextView mObtainAll;
    private TextView mEffTime;
    private TextView mExpTime;
    private TextView mExpTimeTitle;
    private TextView mObtainStore;
    private TableRow mCodeTableRow;

    private Button mMinusWineButton;
    private Button mPlusWineButton;
    private Button mMinusEffTimeButton;
    private Button mPlusEffTimeButton;
    private Button mMinusExpTimeButton;
    private Button mPlusExpTimeButton;
    private Button mCreateButton;
    private Button mClearButton;

    private int mBrandId;
    private GradevinInfoEntity mEntity;
    private IGradevinManager mGradevinManager;
    /**
     * Starts at the 500 cap and is reset from the entity's surplus in initView.
     */
    private int mWineNumber = WINE_COUNT;
    /**
     * Start and end of the code, in epoch milliseconds.
     */
    private long mWineEffTime = 0;
    private long mWineExpTime = 0;

    /**
     * Validity in hours; 0 means an explicit end time was picked in the end-time dialog and
     * mWineExpTime is used as it is.
     */
    private int mValidTime = DEFAULT_TIME;
    private String mServerTime = "";

    private static final int DEFAULT_TIME = 2;

    /**
     * Static, so it keeps its value across activity instances; onCreate clears it so a store from
     * an earlier screen is not reused.
     */
    public static StoreEntity mStoreEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_code_create);
        mStoreEntity = null;

        mBrandId = getIntent().getIntExtra("brand_id_key", -1);
        // initView dereferences mEntity with no null check, so callers must supply this extra.
        mEntity = (GradevinInfoEntity)getIntent().getSerializableExtra("brand_entity_key");
        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();

        initLoadingView();

        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText.setText(R.string.wine_code);

        initView();
    }

    private void initView() {
        mCodeTableRow = (TableRow) findViewById(R.id.tablerow_code);

        mBrandImage = (ImageView) findViewById(R.id.imageView_wine);
        mBrandName = (TextView) findViewById(R.id.textView_brand_name);
        mSurplusDrink = (TextView) findViewById(R.id.textView_surplusDrink);
        mWineCodeTest = (TextView) findViewById(R.id.textView_wine_code);

        mWineStoreText = (TextView) findViewById(R.id.textView_store);
        mWineEffTimeText = (TextView) findViewById(R.id.textView_eff_time);
        mWineExpTimeText = (TextView) findViewById(R.id.textView_exp_time);

        mSendFrendText = (TextView) findViewById(R.id.textView_send_frend);
        mSendFrendText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mObtainCount = (TextView) findViewById(R.id.textView_number);
        mObtainAll = (TextView) findViewById(R.id.textView_all);
        mEffTime = (TextView) findViewById(R.id.code_eff_time);
        mExpTime = (TextView) findViewById(R.id.code_exp_time);
        mObtainStore = (TextView) findViewById(R.id.wine_obtain_store);
        mExpTimeTitle = (TextView) findViewById(R.id.textView_exptime_title);


        mMinusWineButton = (Button) findViewById(R.id.button_minus_wine);
        mPlusWineButton = (Button) findViewById(R.id.button_plus_wine);
        mMinusEffTimeButton = (Button) findViewById(R.id.button_minus_eff_time);
        mPlusEffTimeButton = (Button) findViewById(R.id.button_plus_eff_time);
        mMinusExpTimeButton = (Button) findViewById(R.id.button_minus_exp_time);
        mPlusExpTimeButton = (Button) findViewById(R.id.button_plus_exp_time);
        mCreateButton = (Button) findViewById(R.id.button_create);
        mClearButton = (Button) findViewById(R.id.button_clear);

        // Without an existing code number there is nothing to clear.
        if (EmptyUtils.isEmpty(mEntity.codeNo)) {
            mClearButton.setVisibility(View.GONE);
        }

        ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
        helper.getLoader().displayImage(mEntity.bigPicPath, mBrandImage, helper.getWineIconOptions());
        mBrandName.setText(RallemexUtils.parseEmpty(mEntity.brandName));
        mSurplusDrink.setText(getString(R.string.order_wine_unit_format, "" + mEntity.surplusDrink));

        // If the entity's code counts as used, the section showing the existing code is hidden.
        // Otherwise that section shows the code, store and times stored on the entity.
        if (RallemexUtils.isCodeUsed(mEntity)) {
            mCodeTableRow.setVisibility(View.INVISIBLE);
            mWineStoreText.setVisibility(View.INVISIBLE);
            mWineEffTimeText.setVisibility(View.INVISIBLE);
            mWineExpTimeText.setVisibility(View.INVISIBLE);
            mSendFrendText.setVisibility(View.INVISIBLE);
        } else {
            mSendFrendText.setVisibility(View.VISIBLE);
            mCodeTableRow.setVisibility(View.VISIBLE);
            mWineStoreText.setVisibility(View.VISIBLE);
            mWineEffTimeText.setVisibility(View.VISIBLE);
            mWineExpTimeText.setVisibility(View.VISIBLE);
            mWineCodeTest.setText(RallemexUtils.parseEmpty(mEntity.codeNo));
            mWineStoreText.setText(getString(R.string.wine_obtain_store_format, RallemexUtils.parseEmpty(mEntity.storeName)));
            mWineEffTimeText.setText(getString(R.string.code_eff_time_format, RallemexUtils.clearTail(mEntity.codeEffTime, ":")));
            mWineExpTimeText.setText(getString(R.string.code_exp_time_format, RallemexUtils.clearTail(mEntity.codeExpTime, ":")));
        }
        int wine = ParseUtil.parseInt(mEntity.surplusDrink);
        // Caps the starting amount at 500. A surplus of 800 gives 500, and a surplus of 120 gives
        // 120.
        mWineNumber = wine > WINE_COUNT? WINE_COUNT:wine;
        mWineEffTime = TimeUtils.getCurrentTimeInLong();
        // The default end is one hour ahead, but while mValidTime is above 0, startCreateCode
        // replaces it with start plus that many hours.
        mWineExpTime = TimeUtils.getCurrentTimeInLong() + WINE_TIME;

        mObtainCount.setText(getString(R.string.order_wine_unit_format, mWineNumber));
        mEffTime.setText(RallemexUtils.getTimeNos(mWineEffTime));
        mExpTime.setText(getString(R.string.valid_time_format, mValidTime));

        // At 50 or fewer, neither step works, so both buttons are disabled. If the whole surplus
        // already fits under the cap (say 300), only plus is disabled. A surplus of 800 starts at
        // 500 with both buttons enabled.
        if (mWineNumber <= WINE_STEP_SIZE) {
            enableButton(mPlusWineButton, false);
            enableButton(mMinusWineButton, false);
        } else if (mWineNumber == wine){
            enableButton(mPlusWineButton, false);
        }
        // The start is already now and cannot move earlier.
        enableButton(mMinusEffTimeButton, false);

        mObtainCount.setOnClickListener(this);
        mObtainAll.setOnClickListener(this);
        mEffTime.setOnClickListener(this);
        mExpTime.setOnClickListener(this);
        mObtainStore.setOnClickListener(this);
        mSendFrendText.setOnClickListener(this);

        mMinusWineButton.setOnClickListener(this);
        mPlusWineButton.setOnClickListener(this);
        mMinusEffTimeButton.setOnClickListener(this);
        mPlusEffTimeButton.setOnClickListener(this);
        mMinusExpTimeButton.setOnClickListener(this);
        mPlusExpTimeButton.setOnClickListener(this);
        mCreateButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);

        // Stays disabled until onResume finds a chosen store.
        ViewUtils.enableButton(mCreateButton, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mStoreEntity != null) {
            mObtainStore.setText(mStoreEntity.storeName);
            // Enables create and plays a scale-in animation on the button once a store has been
            // chosen.
            ViewUtils.enableButton(mCreateButton, true);
            new ScaleInAnimation(mCreateButton).animate();
        }
        // Baidu Mobile Stat expects onResume and onPause to be called in pairs for page tracking.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStoreEntity = null;
    }

    /**
     * Dims a disabled button by setting its background alpha to 100 out of 255, and restores full
     * opacity when enabled.
     */
    private void enableButton(Button b, boolean isEnable) {
        if (isEnable) {
            b.getBackground().setAlpha(0xFF);
            b.setEnabled(true);
        } else {
            b.getBackground().setAlpha(100);
            b.setEnabled(false);
        }
    }


    /**
     * One hour in milliseconds; the step for start times and the minimum gap the code enforces
     * between now, the start and the end.
     */
    private static final long TIME_EFF_STEP_SIZE = 3600 * 1000;
    private static final int TIME_STEP_SIZE = 1;
    /**
     * Amounts move in steps of 50, and 50 is the lowest amount the minus button allows.
     */
    private static final int WINE_STEP_SIZE = 50;
    private static final int WINE_COUNT = 500;
    private static final long WINE_TIME = 3600 * 1000;

    @Override
    public void onClick(View v) {
        if (v == mMinusWineButton) {
            // Lowers the amount by 50 with a floor of 50. For example, 120 becomes 70, and the
            // next press would give 20, so it is raised to 50 and minus is disabled.
            enableButton(mPlusWineButton, true);
            mWineNumber -= WINE_STEP_SIZE;
            if (mWineNumber <= WINE_STEP_SIZE) {
                mWineNumber = WINE_STEP_SIZE;
                enableButton(mMinusWineButton, false);
            }
            mObtainCount.setText(getString(R.string.order_wine_unit_format, mWineNumber));
        } else if (v == mPlusWineButton) {
            // Raises the amount by 50 but never above the full surplus. With a surplus of 520, 500
            // becomes 520 and plus is disabled.
            enableButton(mMinusWineButton, true);
            int num = ParseUtil.parseInt(mEntity.surplusDrink);
            mWineNumber += WINE_STEP_SIZE;
            if (mWineNumber >= num) {
                mWineNumber = num;
                enableButton(mPlusWineButton, false);
            }
            mObtainCount.setText(getString(R.string.order_wine_unit_format, mWineNumber));
        } else if (v == mObtainAll) {
            enableButton(mPlusWineButton, false);
            mWineNumber = ParseUtil.parseInt(mEntity.surplusDrink);
            enableButton(mMinusWineButton, mWineNumber > WINE_STEP_SIZE);
            mObtainCount.setText(getString(R.string.order_wine_unit_format, mWineNumber));
        } else if (v == mMinusEffTimeButton) {
            // Moves the start back one hour but not before the current time.
            enableButton(mMinusExpTimeButton, true);
            mWineEffTime -= TIME_EFF_STEP_SIZE;
            if (mWineEffTime <= TimeUtils.getCurrentTimeInLong()) {
                mWineEffTime = TimeUtils.getCurrentTimeInLong();
                enableButton(mMinusEffTimeButton, false);
            }
            mEffTime.setText(RallemexUtils.getTimeNos(mWineEffTime));
        } else if (v == mPlusEffTimeButton) {
            enableButton(mMinusEffTimeButton, true);
            enableButton(mMinusExpTimeButton, true);
            // Moves the start forward one hour. If the end is no longer after the start, the end
            // is moved to one hour after the start. That end is only displayed in explicit-end
            // mode, because in hours mode startCreateCode recomputes it.
            mWineEffTime += TIME_EFF_STEP_SIZE;
            mEffTime.setText(RallemexUtils.getTimeNos(mWineEffTime));
            if (mWineExpTime <= mWineEffTime) {
                mWineExpTime = mWineEffTime + TIME_EFF_STEP_SIZE;
                if (mValidTime == 0) {
                    mExpTime.setText(RallemexUtils.getTimeNos(mWineExpTime));
                }
            }
        } else if (v == mMinusExpTimeButton) {

            // Floors at 1 hour. From explicit-end mode (0) this gives -1, which is raised to 1, so
            // pressing minus switches back to hours mode.
            mValidTime -= TIME_STEP_SIZE;
            if (mValidTime <= 1) {
                mValidTime = 1;
                enableButton(mMinusExpTimeButton, false);
            }
            mExpTimeTitle.setText(R.string.code_valid_time_title);
            mExpTime.setText(getString(R.string.valid_time_format, mValidTime));
        } else if (v == mPlusExpTimeButton) {
            enableButton(mMinusExpTimeButton, true);
            // From explicit-end mode (0), this returns to hours mode with 1 hour.
            mValidTime += TIME_STEP_SIZE;
            mExpTimeTitle.setText(R.string.code_valid_time_title);
            mExpTime.setText(getString(R.string.valid_time_format, mValidTime));
        }

        if (v == mEffTime) {
            // A picked start earlier than now is raised to now. If the end then falls at or before
            // the start, the end is moved one hour past it, as with the plus button.
            new DateTimeSelectDialog(this, new DateTimeSelectDialog.OnDateTimeListener() {

                @Override
                public void OnDateTime(Calendar c) {
                    mWineEffTime = c.getTimeInMillis();
                    enableButton(mMinusEffTimeButton, true);
                    if (mWineEffTime <= TimeUtils.getCurrentTimeInLong()) {
                        mWineEffTime = TimeUtils.getCurrentTimeInLong();
                        enableButton(mMinusEffTimeButton, false);
                    }

                    mEffTime.setText(RallemexUtils.getTimeNos(mWineEffTime));
                    if (mWineExpTime <= mWineEffTime) {
                        mWineExpTime = mWineEffTime + TIME_EFF_STEP_SIZE;
                        enableButton(mMinusExpTimeButton, true);
                        if (mValidTime == 0) {
                            mExpTime.setText(RallemexUtils.getTimeNos(mWineExpTime));
                        }
                    }
                }

            }).show();
        } else if (v == mExpTime) {
            new DateTimeSelectDialog(this, new DateTimeSelectDialog.OnDateTimeListener() {

                @Override
                public void OnDateTime(Calendar c) {
                    enableButton(mMinusExpTimeButton, true);
                    // an explicit expiry time replaces the hour count
                    mValidTime = 0;
                    mWineExpTime = c.getTimeInMillis();
                    // The end must be at least one hour from now and one hour after the start. An
                    // earlier pick is raised to the later of these.
                    if (mWineExpTime <= (TimeUtils.getCurrentTimeInLong() + TIME_EFF_STEP_SIZE)) {
                        mWineExpTime = TimeUtils.getCurrentTimeInLong() + TIME_EFF_STEP_SIZE;
                        enableButton(mMinusExpTimeButton, false);
                    }
                    // For example, with the start at now+3h, a pick of now+2h passes the first
                    // check but is raised here to now+4h.
                    if (mWineExpTime < mWineEffTime + TIME_EFF_STEP_SIZE) {
                        mWineExpTime = mWineEffTime + TIME_EFF_STEP_SIZE;
                    }
                    // Switches the title and field from the hour count to an absolute end time.
                    mExpTimeTitle.setText(R.string.code_exp_time_title);
                    mExpTime.setText(RallemexUtils.getTimeNos(mWineExpTime));
                }

            }).show();
        } else if (v == mObtainStore) {
            Intent intent = new Intent(this, StoreListActivity.class);
            // The store list receives the brand id under the same key this screen was opened with.
            intent.putExtra("brand_id_key", mBrandId);
            startActivity(intent);
        } else if (v == mObtainCount) {
            // The typed amount is capped at the full surplus. No lower bound is applied, and the
            // step buttons keep their current states.
            new NumberInputDialog(WineCodeCreateActivity.this, new CommonDialog.OnOkNiClickListener() {

                @Override
                public void onClick(int value) {
                    mWineNumber = value;
                    if (mWineNumber >= ParseUtil.parseInt(mEntity.surplusDrink)) {
                        mWineNumber = ParseUtil.parseInt(mEntity.surplusDrink);
                    }
                    mObtainCount.setText(getString( R.string.order_wine_unit_format, mWineNumber));
                }
            }).setNiTitle(R.string.change_wine_obtain_number).show(mWineNumber);
        } else if (v == mCreateButton) {
            // The button is normally enabled only after a store is chosen, but this check guards
            // the request against a null store.
            if (mStoreEntity != null) {
                startCreateCode();
            } else {
                DialogUtils.showErrorDialog(WineCodeCreateActivity.this, R.string.error_store_empty);
            }
        } else if (v == mClearButton) {
            // the clear button has no action
        } else if (v == mSendFrendText) {
            gotoFrendActivity();
        }
    }

    private void startGetServerTime() {

    }

    private void startClearCode()  {


    }

    /**
     * Sends the create request. In hours mode, the end is derived here just before sending.
     */
    private void startCreateCode() {

        if (mValidTime > 0) {
            // The 1000L makes this long arithmetic. For example, 2 hours adds 2 × 3,600,000 =
            // 7,200,000 ms to the start.
            mWineExpTime = mWineEffTime + mValidTime * 1000L * 3600L;
        }

    	AccountInfo info = mGradevinManager.loadAccountInfo();
		// Both times are formatted by TimeUtils.getTime. The last argument is the request time as
		// a string.
		WineCodeCreateReq request = new WineCodeCreateReq(info.getAccount(), TimeUtils.getTime(mWineEffTime), TimeUtils.getTime(mWineExpTime),
				mStoreEntity.storeId, mBrandId, mWineNumber, TimeUtils.getCurrentTimeInString());
    	Logger.getLogger().d("WineCodeCreateReq request:" + request);
		WineCodeCreate message = new WineCodeCreate(request, new OnGatewayListener<WineCodeCreateRsp>() {
			@Override
			public void onStart() {
				Logger.getLogger().d("WineCodeCreate start");
				// The loading view shown here is hidden again in both onSuccess and onFailure.
				showLoadingView(R.string.wine_code_create_loading);
			}

			@Override
			public void onSuccess(WineCodeCreateRsp result) {
				Logger.getLogger().d("WineCodeCreate success. reuslt:" + result);
				hideLoadingView();
				
				mGradevinManager.setUserInfo(null);
				// Storing the new code on mEntity means gotoFrendActivity shares the entity
				// together with this code.
				mEntity.codeNo = result.data;
				showCodeSuccessDialog(result.data);
				
				// Fills the code section as initView does, but uses the chosen store and the times
				// just sent rather than the entity's old values.
				mSendFrendText.setVisibility(View.VISIBLE);
				mCodeTableRow.setVisibility(View.VISIBLE);
				mWineStoreText.setVisibility(View.VISIBLE);
				mWineEffTimeText.setVisibility(View.VISIBLE);
				mWineExpTimeText.setVisibility(View.VISIBLE);
				mWineCodeTest.setText(RallemexUtils.parseEmpty(result.data));
				mWineStoreText.setText(getString(R.string.wine_obtain_store_format, RallemexUtils.parseEmpty(mStoreEntity.storeName)));
				mWineEffTimeText.setText(getString(R.string.code_eff_time_format, RallemexUtils.clearTail(TimeUtils.getTime(mWineEffTime), ":")));
				mWineExpTimeText.setText(getString(R.string.code_exp_time_format, RallemexUtils.clearTail(TimeUtils.getTime(mWineExpTime), ":")));
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().d("WineCodeCreate failure. errorCode:" + errorCode + "errorMsg:" + errorMsg);
				hideLoadingView();
				// Only the server's message is shown, and the form stays as it was so the user can
				// retry.
				ToastUtils.show(WineCodeCreateActivity.this, errorMsg);
			}
		});
		// Nothing is sent until commit is called; the listener above was only registered.
		message.commit();
    }

    private void showCodeSuccessDialog(String codeNo) {

        // The OK action opens sharing and the cancel action closes this screen.
        DialogUtils.showWineCodeHintDialog(this, codeNo, new ZDialogUtils.ZOnOkListener() {

            @Override
            public void onClick() {
                gotoFrendActivity();
            }
        }, new ZDialogUtils.ZOnCancelListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void gotoFrendActivity() {
        // Shares mEntity, including any code number set after a successful create.
        Intent intent = new Intent(WineCodeCreateActivity.this, SharedActivity.class);
        intent.putExtra("intent_key", 12);
        intent.putExtra("gradevin_entity_key", mEntity);
        startActivity(intent);
    }

    /**
     * Formats as year-month-day hours:minutes:seconds. Each positional index refers to the same
     * Calendar.
     */
    private String getCurrentTimes(Calendar c) {
        return String.format("%1$tY-%2$tm-%3$td %4$tH:%5$tM:%6$tS", c, c, c, c, c, c);
    }
    /**
     * The same format without seconds.
     */
    private String getCurrentTimes1(Calendar c) {
        return String.format("%1$tY-%2$tm-%3$td %4$tH:%5$tM", c, c, c, c, c);
    }
    private String getTimeDelayHour(Calendar c, int hour) {
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) + 2);
        return String.format("%1$tY-%2$tm-%3$td %4$tH:%5$tM:%6$tS", c, c, c, c, c, c);
    }
    private String getTimeDelayHour1(Calendar c, int hour) {
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) + 2);
        return String.format("%1$tY-%2$tm-%3$td %4$tH:%5$tM", c, c, c, c, c);
    }
}
