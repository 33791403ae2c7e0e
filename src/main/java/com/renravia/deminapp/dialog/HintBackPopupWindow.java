/*
 * Full-screen focusable popup over contentView that shows the popup_back_hint layout and closes
 * from its button or the back key. dismiss plays a slide-out animation on the background frame and
 * closes the PopupWindow only when that animation ends. mIsStartDismiss stops a second animation
 * from starting while one runs. show may be called again on the same instance.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.common.util.Logger;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.SlideOutAnimation;
import com.renravia.deminapp.R;

public class HintBackPopupWindow implements View.OnKeyListener, View.OnClickListener {

    private PopupWindow mPopup;
    private View mRootView;
    private Context mContext;
    private FrameLayout mFrameBg;
    private Button mKnowButton;

    /**
     * True from the start of the slide-out until its end; it guards against starting a second
     * animation.
     */
    private boolean mIsStartDismiss = false;

    public HintBackPopupWindow(Context context, View contentView) {
        mContext = context;
        mRootView = contentView;
        // The focusable flag true lets the popup take key events, such as back, while it is shown.
        mPopup = new PopupWindow(initView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopup.update();
    }

    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_back_hint, null);
        mFrameBg = (FrameLayout) view.findViewById(R.id.frame_bg);
        mKnowButton = (Button) view.findViewById(R.id.button_know);
        mKnowButton.setOnClickListener(this);
        mFrameBg.setOnKeyListener(this);
        return view;
    }

    public void show() {
        // Reset to VISIBLE on each show, so a reused popup starts with its content shown.
        mFrameBg.setVisibility(View.VISIBLE);
        // Gravity.LEFT with zero offsets, at the full-screen size, covers the window of mRootView.
        mPopup.showAtLocation(mRootView, Gravity.LEFT, 0, 0);
        mKnowButton.setOnClickListener(this);
        mFrameBg.setOnKeyListener(this);
    }

    public void dismiss() {
        if (!mIsStartDismiss) {
            mIsStartDismiss = true;
            // PopupWindow.dismiss waits for the animation end, so the hint slides out before it
            // disappears; a second dismiss in that time does nothing.
            new SlideOutAnimation(mFrameBg).setDirection(2).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsStartDismiss = false;
                    mPopup.dismiss();
                }
            }).animate();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.getLogger().e("onKey:KeyCode->" + keyCode);
        // Only ACTION_DOWN is acted on, so one back press dismisses once rather than on both down
        // and up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    dismiss();
                    break;
            }
        }
        // Returns false even for back, so the event is not consumed and other handlers still
        // receive it.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The know button is the only view registered here, so its click closes the popup.
        dismiss();
    }
}
