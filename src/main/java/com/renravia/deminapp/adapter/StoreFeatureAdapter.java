/*
 * Shows food entries in a pager, three to a page. Each page inflates the three-slot
 * adapter_store_wine layout and binds slot i to the entry at page times slot count plus i. Each
 * filled slot gets its picture, its name and a click listener on the picture. The holders in the
 * inherited mViewList are shared by all pages and are pointed at the new page's views on every
 * call.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.FoodEntity;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 功能：展示店铺特色的adapter，每页三项（点击图片触发列表项点击）
 */
public class StoreFeatureAdapter extends BasePageArrayAdapter<FoodEntity> {

    public StoreFeatureAdapter(Context context, List<FoodEntity> foodList) {
        // The 3 goes to the base adapter. The code below writes slots 0 to 2 of mViewList and uses
        // mViewList.size() as the page stride.
        super(context, foodList, 3);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View result = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_wine, container, false);
        container.addView(result);
        // The shared holders now point at this page's views, so the loop below must fill them
        // before another page is instantiated.
        mViewList.get(0).imageView = (ImageView) result.findViewById(R.id.imageView1);
        mViewList.get(0).textView = (TextView) result.findViewById(R.id.textView1);
        mViewList.get(1).imageView = (ImageView) result.findViewById(R.id.imageView2);
        mViewList.get(1).textView = (TextView) result.findViewById(R.id.textView2);
        mViewList.get(2).imageView = (ImageView) result.findViewById(R.id.imageView3);
        mViewList.get(2).textView = (TextView) result.findViewById(R.id.textView3);

        for (int i = 0; i < mViewList.size(); i++) {
            // Example: page 2, slot 1 gives 3*2+1 = 7. With seven entries (indices 0 to 6), that
            // slot is past the end and is hidden.
            int tempPos = mViewList.size() * position + i;
            if (tempPos >= mList.size()) {
                mViewList.get(i).imageView.setVisibility(View.INVISIBLE);
                mViewList.get(i).textView.setVisibility(View.INVISIBLE);
            } else {
                // The listener gets the absolute list index, not the slot number, so a click
                // identifies the entry itself.
                mViewList.get(i).imageView.setOnClickListener(new MyClickListener(tempPos));
                FoodEntity entity = mList.get(tempPos);
                mHelper.getLoader().displayImage(entity.foodPic,
                        mViewList.get(i).imageView, mHelper.getOptions());

                mViewList.get(i).textView.setText(entity.foodName);
            }
        }
        return result;
    }

}
