/*
 * Shows a code string with two buttons: OK calls the OnOkClickListener, the other button calls the
 * OnOk2ClickListener, and either one closes the dialog. show(String) stores the code and sets it
 * on the text view once onCreate has bound it.
 */
package com.renravia.deminapp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renravia.deminapp.R;

public class WineCodeDialog extends CommonDialog implements View.OnClickListener {
    private String mCode = "";

    private TextView mCodeText;
    private Button mOkButton;
    private Button mFrendButton;

    public WineCodeDialog(Context context, OnOkClickListener ok, OnOk2ClickListener ok2) {
        super(context);
        mOkClickListener = ok;
        mOk2ClickListener = ok2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wine_code);
        mCodeText = (TextView) findViewById(R.id.textView_code);
        mOkButton = (Button) findViewById(R.id.button_ok);
        mFrendButton = (Button) findViewById(R.id.button_frend);
        mFrendButton.setOnClickListener(this);
        mOkButton.setOnClickListener(this);
    }

    public void show(String code) {
        this.mCode = code;
        show();
        // mCodeText is bound in onCreate, which the preceding show() triggers on first display, so
        // it is set by this point.
        if (mCodeText != null) {
            mCodeText.setText(mCode);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mOkButton) {
            if (mOkClickListener != null) {
                mOkClickListener.onClick();
            }
        } else if (v == mFrendButton) {
            if (mOk2ClickListener != null) {
                mOk2ClickListener.onClick();
            }
        }
        // Dismisses after whichever button's listener has run.
        dismiss();
    }
}
