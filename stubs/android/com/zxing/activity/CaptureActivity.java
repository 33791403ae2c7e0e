// Stand-in for the zxing demo's CaptureActivity: with no camera here, the scanned text comes from the starting intent's extra "scan_text" and reaches handleDecodeExecute.
package com.zxing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CaptureActivity extends Activity {

    private static final String EXTRA_SCAN_TEXT = "scan_text";

    /** The screen: the top bar over the flipper, which shows the (empty) camera view or the result. */
    protected LinearLayout rootLayout;
    protected RelativeLayout topLayout;
    protected ViewFlipper flipper;
    protected FrameLayout resultLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout = new RelativeLayout(this);
        flipper = new ViewFlipper(this);
        resultLayout = new FrameLayout(this);
        flipper.addView(new FrameLayout(this));
        flipper.addView(resultLayout);
        rootLayout.addView(topLayout);
        rootLayout.addView(flipper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);

        final String text = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (text != null) {
            // delivered once the subclass has finished onCreate, as a decoded frame would be
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handleDecodeExecute(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
                }
            });
        }
    }

    /** 0 shows the camera view, 1 the result. */
    public void switchView(int index) {
        flipper.setDisplayedChild(index);
    }

    public void handleDecodeExecute(Result result, Bitmap barcode) {
        switchView(1);
    }
}
