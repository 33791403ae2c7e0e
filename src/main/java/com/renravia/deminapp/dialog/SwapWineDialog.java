/*
 * Lets the user trade part of a held wine balance for another brand. The user steps a source
 * quantity in units of 50 up to the parsed surplus, and the dialog shows how much of the target
 * brand that buys. The OK button sends a SwapDrink gateway request, and the outcome is reported
 * through OnSwapWineListener. A ViewFlipper moves from the exchange page to a shared
 * loading/result page as the request's callbacks fire. The whole view is built in the constructor,
 * so every widget exists before show(); onCreate only widens the window.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.message.SwapDrink;
import com.rallemex.gateway.wineBean.SwapDrinkReq;
import com.rallemex.gateway.wineBean.SwapDrinkRsp;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.ImageLoaderHelper;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * 酒券兑换某种其他酒券界面
 */
public class SwapWineDialog extends CommonDialog implements View.OnClickListener, DialogInterface {

    /**
     * Receives the swap outcome: true from the gateway's success callback, false from its failure
     * callback.
     */
    public interface OnSwapWineListener {
        void onSwapWine(boolean success);
    }

    /**
     * Page modes for switchFlipper; VIEW_RESULT is not a separate flipper child but the loading
     * child (index 1) with its result layout shown instead.
     */
    private static final int VIEW_EXCHANGE = 0;
    private static final int VIEW_LOADING = 1;
    private static final int VIEW_RESULT = 2;

    /**
     * Starting source quantity when the surplus allows it; WINE_STEP_SIZE is both the plus/minus
     * increment and the lowest value the minus button can reach.
     */
    private static final int DEFAULT_NUMBER = 500;
    private static final int WINE_STEP_SIZE = 50;

    private ViewFlipper mFlipper;
    private LinearLayout mLoadingLinear;
    private LinearLayout mResultLinear;
    private ShimmerTextView mLoadingText;
    private View mRootView;
    private Shimmer mShimmer;

    private IGradevinManager mGManager;
    private OnSwapWineListener mListener;
    private GradevinInfoEntity mSrcEntity;
    private BrandInfoAppEntity mDesEntity;
    /**
     * Source brand's surplus parsed from surplusDrink; the upper bound for mWineNumber.
     */
    private int mMaxValue = 0;
    /**
     * Target quantity last computed by refreshCanExchangeText; the success message shows this
     * value, so it is recomputed after every change of mWineNumber.
     */
    private int mExchangeNumber = 0;

    private ImageView mSrcImage;
    private ImageView mDesImage;
    private TextView mSrcName;
    private TextView mDesName;
    private TextView mSurplusText;
    private TextView mCanExchangeText;
    private Button mMinusButton;
    private Button mPlusButton;
    private Button mOkButton;
    private TextView mNumberText;

    /**
     * Source quantity the user has chosen, and the amount sent in the swap request.
     */
    private int mWineNumber = DEFAULT_NUMBER;
    private TextView mResultText;
    private Button mExitButton;


    /**
     * Builds the view at once through initView, so widgets and listeners exist before the first
     * show(); mOkClickListener is only called from the exit button on the result page.
     */
    public SwapWineDialog(Context context, GradevinInfoEntity src, BrandInfoAppEntity des, OnOkClickListener ok,
                          OnSwapWineListener listener) {
        super(context, R.style.dialog_untran);
        mSrcEntity = src;
        mDesEntity = des;
        mOkClickListener = ok;
        mListener = listener;
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the dialog window to fill the screen; runs on first show, after the content
        // view set in the constructor.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.height = LinearLayout.LayoutParams.MATCH_PARENT;
        attr.width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);
    }

    private void initView() {
        // Parsed before initExchangeNumber, which uses it to clamp the starting quantity.
        mMaxValue = ParseUtil.parseInt(mSrcEntity.surplusDrink);
        View view = View.inflate(mContext, R.layout.dialog_swap_wine, null);
        mRootView = (LinearLayout) view.findViewById(R.id.linear_swap_root);
        mFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
        mLoadingLinear = (LinearLayout) view.findViewById(R.id.linear_loading);
        mResultLinear = (LinearLayout) view.findViewById(R.id.linear_result);
        // Each page change slides the new child in from the left and the old one out to the right.
        mFlipper.setInAnimation(mContext, android.R.anim.slide_in_left);
        mFlipper.setOutAnimation(mContext, android.R.anim.slide_out_right);
        mSrcImage = (ImageView) view.findViewById(R.id.imageView_src);
        mDesImage = (ImageView) view.findViewById(R.id.imageView_des);
        mSrcName = (TextView) view.findViewById(R.id.textView_src_name);
        mDesName = (TextView) view.findViewById(R.id.textView_des_name);
        mSurplusText = (TextView) view.findViewById(R.id.textView_surplus);
        mCanExchangeText = (TextView) view.findViewById(R.id.textView_can_exchange);
        mMinusButton = (Button) view.findViewById(R.id.button_minus);
        mNumberText = (TextView) view.findViewById(R.id.textView_number);
        mPlusButton = (Button) view.findViewById(R.id.button_plus);
        mOkButton = (Button) view.findViewById(R.id.button_ok);
        mOkButton.setOnClickListener(this);
        mLoadingText = (ShimmerTextView) view.findViewById(R.id.shimmer_loading);
        mShimmer = new Shimmer();

        mResultText = (TextView) view.findViewById(R.id.textView_result);
        mExitButton = (Button) view.findViewById(R.id.button_exit);
        mExitButton.setOnClickListener(this);
        setContentView(view);
        // On each show the flipper is made visible and the root runs the Newspager entrance effect
        // for 500 ms.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mFlipper.setVisibility(View.VISIBLE);
                start(Effectstype.Newspager);
            }
        });
        // A tap handled by the root layout dismisses the dialog without calling any listener.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Names and logos first, then quantities; initExchangeNumber relies on mMaxValue already
        // being set.
        initExchangeName();
        initExchangeNumber();
    }

    /**
     * Loading and result both use flipper child 1 and only toggle its two inner layouts, so moving
     * from loading to result plays no slide; only a move between child 0 and child 1 animates.
     */
    private void switchFlipper(int index) {
        if (index == VIEW_EXCHANGE) {
            if (mFlipper.getDisplayedChild() != VIEW_EXCHANGE) {
                mFlipper.setDisplayedChild(VIEW_EXCHANGE);
            }

        } else if (index == VIEW_LOADING) {
            if (mFlipper.getDisplayedChild() != VIEW_LOADING) {
                mFlipper.setDisplayedChild(VIEW_LOADING);
            }
            // The shimmer runs only while the loading layout is visible and is cancelled when the
            // result replaces it.
            startLoadingText(true);
            mLoadingLinear.setVisibility(View.VISIBLE);
            mResultLinear.setVisibility(View.GONE);
        } else if (index == VIEW_RESULT) {
            if (mFlipper.getDisplayedChild() != VIEW_LOADING) {
                mFlipper.setDisplayedChild(VIEW_LOADING);
            }
            startLoadingText(false);
            mLoadingLinear.setVisibility(View.GONE);
            mResultLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The isAnimating checks keep repeated calls from restarting a running shimmer or cancelling
     * an idle one; a null mShimmer is recreated first.
     */
    private void startLoadingText(boolean start) {
        if (mShimmer == null) {
            mShimmer = new Shimmer();
        }
        if (start) {
            if (!mShimmer.isAnimating()) {
                mShimmer.start(mLoadingText);
            }
        } else {
            if (mShimmer.isAnimating()) {
                mShimmer.cancel();
            }
        }
    }

    private void refreshCanExchangeText() {
        // Converts the chosen source quantity into a target quantity from both brands' retail
        // prices via RallemexUtils.computeUseValue, stores it for the success message and displays
        // it.
        mExchangeNumber = RallemexUtils.computeUseValue(
                ParseUtil.parseFloat(mSrcEntity.retailPrice),
                ParseUtil.parseFloat(mDesEntity.retailPrice),
                mWineNumber);
        mCanExchangeText.setText(mContext.getString(R.string.exchange_unit, mExchangeNumber));
    }

    private void initExchangeNumber() {
        Logger.getLogger().d("mMaxValue:" + mMaxValue);
        // With a surplus under 500 the start value becomes the whole surplus and plus is disabled
        // at once; at 50 or less minus is disabled too. E.g. surplus 320 starts at 320 with only
        // minus usable; surplus 40 starts at 40 with both disabled. Otherwise the start stays 500
        // and the buttons are left unchanged.
        if (mMaxValue < DEFAULT_NUMBER) {
            mWineNumber = mMaxValue;
            mNumberText.setText(mContext.getString(R.string.exchange_unit, mWineNumber));
            RallemexUtils.enableButton(mPlusButton, false);
            if (mWineNumber <= WINE_STEP_SIZE) {
                RallemexUtils.enableButton(mMinusButton, false);
            }
        }
        mSurplusText.setText(mContext.getString(R.string.exchange_unit, mMaxValue));
        refreshCanExchangeText();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus re-enables plus and floors at 50: from 100 it reaches 50 and disables
                // itself; from 70 it would reach 20 and is raised to 50.
                if (v == mMinusButton) {
                    RallemexUtils.enableButton(mPlusButton, true);
                    mWineNumber -= WINE_STEP_SIZE;
                    if (mWineNumber <= WINE_STEP_SIZE) {
                        mWineNumber = WINE_STEP_SIZE;
                        RallemexUtils.enableButton(mMinusButton, false);
                    }
                } else if (v == mPlusButton) {
                    RallemexUtils.enableButton(mMinusButton, true);
                    mWineNumber += WINE_STEP_SIZE;
                    if (mWineNumber >= mMaxValue) {
                        mWineNumber = mMaxValue;
                        RallemexUtils.enableButton(mPlusButton, false);
                    }
                }
                // Every step redraws the quantity and recomputes the target amount.
                mNumberText.setText(mContext.getString(R.string.exchange_unit, mWineNumber));
                refreshCanExchangeText();
            }
        };
        mMinusButton.setOnClickListener(onClickListener);
        mPlusButton.setOnClickListener(onClickListener);
    }

    private void initExchangeName() {
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
        // Both logos load through the shared image loader with its common display options.
        helper.getLoader().displayImage(mSrcEntity.logoPath, mSrcImage, helper.getOptions());
        helper.getLoader().displayImage(mDesEntity.logoPath, mDesImage, helper.getOptions());
        mSrcName.setText(mSrcEntity.brandName);
        mDesName.setText(mDesEntity.brandName);
    }

    @Override
    public void onClick(View v) {
        // OK starts the swap; the exit button on the result page notifies mOkClickListener and
        // then closes the dialog.
        if (v == mOkButton) {
            startExchange();

        } else if (v == mExitButton) {
            if (mOkClickListener != null) {
                mOkClickListener.onClick();
            }
            dismiss();
        }
    }

    private void startExchange() {
        // The request carries the account from the stored account info, both brand ids, the chosen
        // quantity, the current time as a string, the Android origin marker and an empty last
        // field.
        AccountInfo bean = mGManager.loadAccountInfo();
        SwapDrinkReq request = new SwapDrinkReq(bean.getAccount(),
                mSrcEntity.brandId,
                mDesEntity.brandId,
                mWineNumber,
                TimeUtils.getCurrentTimeInString(),
                GatewayEnum.SwapFrom.ANDROID.value(),
                ""
        );
        Logger.getLogger().d("request" + request);
        // The gateway listener drives the page flow: onStart shows loading, then success or
        // failure switches to the result layout.
        SwapDrink swapMessage = new SwapDrink(request, new OnGatewayListener<SwapDrinkRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("SwapDrink start");
                switchFlipper(VIEW_LOADING);
            }

            @Override
            public void onSuccess(SwapDrinkRsp result) {
                Logger.getLogger().d("SwapDrink onSuccess. result:" + result);
                switchFlipper(VIEW_RESULT);
                // Uses mExchangeNumber from the last refresh, the same target amount the user saw
                // before pressing OK.
                mResultText.setText(mContext.getString(R.string.exchange_success, mDesEntity.brandName, mExchangeNumber));

                // Sets the manager's user info to null after a successful swap, then reports
                // success.
                mGManager.setUserInfo(null);
                if (mListener != null) {
                    mListener.onSwapWine(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("SwapDrink onFailure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                // Shows the fixed failure text; the error code and message go only to the log.
                switchFlipper(VIEW_RESULT);
                mResultText.setText(R.string.exchange_failed);
                if (mListener != null) {
                    mListener.onSwapWine(false);
                }
            }
        });
        // Sends the request; every outcome arrives through the listener above.
        swapMessage.commit();
    }

    /**
     * Runs the given effect's animator on the root view for 500 ms.
     */
    private void start(Effectstype effects) {
        BaseEffects animator = effects.getAnimator();
        animator.setDuration(500);
        animator.start(mRootView);
    }
}
