/*
 * Expands and collapses a section by clicking a label. The label shows openRes while collapsed and
 * closeRes while expanded, and the click shows or hides the linear layout. The click chooses its
 * direction from the label text. open and close also check mIsOpen, so calling either twice in a
 * row changes nothing.
 */
package com.common.textview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 默认显示部分内容，点击控件显示全部功能。
 */
public class MoreTextView {

    // object
    private Activity mActivity;
    /**
     * Label that acts as the toggle; its text is switched between mOpenRes and mCloseRes.
     */
    private TextView mOpenText;
    /**
     * Section whose visibility is toggled: VISIBLE when open, GONE when closed.
     */
    private LinearLayout mOpenLinear;

    // variable

    private boolean mIsOpen = false;
    /**
     * Label texts. mOpenRes is shown while collapsed and mCloseRes while expanded.
     */
    private String
            mOpenRes,
            mCloseRes;
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public MoreTextView(Activity activity, TextView textView, LinearLayout linearLayout, String openRes, String closeRes) {
        this.mActivity = activity;
        this.mOpenText = textView;
        this.mOpenLinear = linearLayout;

        this.mOpenRes = openRes;
        this.mCloseRes = closeRes;

        mOpenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text decides, not mIsOpen. Text equal to mOpenRes expands; any other
                // text goes to close().
                if (mOpenText.getText().equals(mOpenRes))
                    open();
                else
                    close();
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // method
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void open() {
        // mIsOpen starts false, so the first open() always expands.
        if (!mIsOpen) {
            mIsOpen = true;
            mOpenText.setText(mCloseRes);
            mOpenLinear.setVisibility(View.VISIBLE);
        }
    }

    public void close() {
        // Only acts when open, so close() on a collapsed section leaves its label untouched.
        if (mIsOpen) {
            mIsOpen = false;
            mOpenText.setText(mOpenRes);
            mOpenLinear.setVisibility(View.GONE);
        }
    }

}
