// Stand-in for the Baidu speech SDK's BaiduASRDigitalDialog: with no speech service here, what is typed into the dialog is handed to onResults as the recognised text.
package com.baidu.voicerecognition.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BaiduASRDigitalDialog extends Dialog {

    private DialogRecognitionListener listener;

    /** The params choose the account, language and look of the speech service; the stand-in has none. */
    public BaiduASRDigitalDialog(Context context, Bundle params) {
        super(context);
        final EditText text = new EditText(context);
        text.setId(android.R.id.edit);
        text.setHint("请输入要识别的话");
        Button done = new Button(context);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> recognised = new ArrayList<>();
                if (text.length() > 0) {
                    recognised.add(text.getText().toString());
                }
                text.setText("");
                dismiss();
                if (listener != null) {
                    Bundle results = new Bundle();
                    results.putStringArrayList("results_recognition", recognised);
                    listener.onResults(results);
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(done);
        setContentView(layout);
    }

    public void setDialogRecognitionListener(DialogRecognitionListener listener) {
        this.listener = listener;
    }
}
