/*
 * Hosts one of four fragments, chosen by the integer extra "func_index", in a single container
 * under a title bar whose right image is hidden. The fragment is added only on first creation;
 * after a recreation, the fragment manager restores the one already added. Resume and pause are
 * reported to StatService.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.fragment.ConsumeBuyFragment;
import com.renravia.deminapp.fragment.ConsumeObtainFragment;
import com.renravia.deminapp.fragment.FillMoneyFragment;
import com.renravia.deminapp.fragment.FillWineFragment;

public class FunctionActivity extends TouchLoadingActivity {

    private int funcIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        initLoadingView();

        mTopTitle = new TopTitle(this);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);

        // A missing extra yields -1, which createFragment maps to its default case.
        funcIndex = getIntent().getIntExtra("func_index", -1);

        // Skipping the add when state is restored keeps a second fragment from stacking on top of
        // the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Maps the index to a fragment, e.g. 4 gives FillWineFragment; any value other than 2 through
     * 5, such as 1 or -1, gives a plain Fragment with no view.
     */
    private Fragment createFragment() {
        Fragment fragment;
        switch (funcIndex) {
            case 2:
                fragment = new ConsumeBuyFragment();
                break;

            case 3:
                fragment = new ConsumeObtainFragment();
                break;

            case 4: //充瓶
                fragment = new FillWineFragment();
                break;

            case 5: //月消费
                fragment = new FillMoneyFragment();
                break;

            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
