/*
 * Shows a list of shop items: onCreate builds ShopEntity rows from the parallel mIcons and mNames
 * arrays with fixed price strings and creates the adapter once, and each onCreateView attaches
 * that same adapter to a new ListView. Page views are reported to StatService between onResume and
 * onPause.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.ShopListAdapter;
import com.renravia.deminapp.bean.ShopEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方商城
 *
 */

public class ShopFragemnt extends Fragment {
    private ListView mListView;
    private ShopListAdapter mAdapter;
    private List<ShopEntity> mList;

    /**
     * Read in step with mNames by index, so mNames must have at least as many entries as this
     * array.
     */
    private int[] mIcons = new int[] {

    };

    private String[] mNames = new String[] {
            "宝丰老窖", "泸州老窖", "剑南春","宝丰老窖", "泸州老窖", "剑南春","宝丰老窖", "泸州老窖", "剑南春"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<>();
        for (int i = 0; i < mIcons.length; i++) {
            mList.add(new ShopEntity(mIcons[i], mNames[i], "￥288.00","￥300.00"));
        }

        mAdapter = new ShopListAdapter(getActivity(), R.layout.adapter_shop_list, mList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end events use the same class name so StatService can pair them.
        StatService.onPageStart(getActivity(), ShopFragemnt.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), ShopFragemnt.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_shop, container, false);
        mListView = (ListView) view.findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        return view;
    }
}
