/*
 * Shows a red-pack screen for a brand passed in as a GradevinInfoEntity under the
 * "brand_entity_key" extra, with the brand name as its heading. As the user types into the
 * red-pack count field, the parsed number is echoed into the total text, clamped at zero. The
 * share button only shows the error_expect dialog. Statistics sessions open and close in onResume
 * and onPause.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.baidu.mobstat.StatService;
import com.common.util.ParseUtil;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.DialogUtils;

public class RallemexRedPackActivity extends BaseActivity {

    private FormEditText mWineTicketEdit;

    private FormEditText mRedPackEdit;

    private EditText mSharedEdit;

    private TextView mWineTitleText;

    private TextView mTotleText;

    private Button mSharedButton;

    private GradevinInfoEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rallemex_red_pack);
        // The extra must be present, since initView reads mEntity.brandName right away.
        mEntity = (GradevinInfoEntity) getIntent().getSerializableExtra(
                "brand_entity_key");
        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.centerText
                .setText(R.string.title_rallemex_red_pack);

        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so each visible period is recorded as one session.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    private void initView() {
        mWineTitleText = (TextView) findViewById(R.id.textView_title);
        mWineTicketEdit = (FormEditText) findViewById(R.id.wt_number);
        mRedPackEdit = (FormEditText) findViewById(R.id.rp_number);
        mSharedEdit = (EditText) findViewById(R.id.editText_shared_content);
        mTotleText = (TextView) findViewById(R.id.textView_wine_number);
        mSharedButton = (Button) findViewById(R.id.button_shared);

        // The heading comes from the entity passed in, so this has to run after onCreate has read
        // the extra.
        mWineTitleText.setText(mEntity.brandName);

        mRedPackEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            // Runs on every edit and re-parses the whole text through ParseUtil.parseInt. "12"
            // shows 12, while "0" and "-3" both show 0.
            @Override
            public void afterTextChanged(Editable s) {
                int number = ParseUtil.parseInt(s.toString());
                if (number <= 0) {
                    number = 0;
                }
                mTotleText.setText("" + number);
            }
        });

        mSharedButton.setOnClickListener(new View.OnClickListener() {

            // The share tap only shows the error_expect dialog; nothing is sent.
            @Override
            public void onClick(View v) {
                DialogUtils.showErrorDialog(RallemexRedPackActivity.this,
                        R.string.error_expect);
            }
        });
    }

}
