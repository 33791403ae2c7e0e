/*
 * Hosts SettingFragment in the fragment container under a settings title. A result with request
 * code 111 and RESULT_OK opens MainActivity on the MYGRADVIN tab and closes this screen.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.fragment.SettingFragment;

/**
 * 设置container
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.setting);        
        mTopTitle.rightImage.setVisibility(View.GONE);

        Fragment f = new SettingFragment();
        // commitAllowingStateLoss lets the transaction go through even when state has already been
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).
            commitAllowingStateLoss();
    }
    
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        if (arg0 == 111 && arg1 == RESULT_OK) {
            gotoGradevinActivity();
        }
    }
    
    /** 跳转到主页面 */
    private void gotoGradevinActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("main_key", RallemexConst.TitleIndex.MYGRADVIN.value());
        startActivity(i);
        // Finishing leaves the main screen in place of settings rather than stacked above it.
        finish();
    }
}
