/*
 * Shows store wines in a pager, three brands to a page, each with a small picture and brand name.
 * Each call inflates the three-slot layout and rebinds the inherited mViewList holders to the new
 * page's views. It then fills slot i from the entry at page times slot count plus i, or hides the
 * slot if the list has run out.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.Store4WineEntity;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 功能：展示店铺酒列表的adapter（附带图片的），每页三项
 */
public class StoreWineAdapter extends BasePageArrayAdapter<Store4WineEntity> {

    public StoreWineAdapter(Context context, List<Store4WineEntity> list) {
        // The base adapter receives 3. instantiateItem fills mViewList slots 0 to 2 directly and
        // steps pages by mViewList.size().
        super(context, list, 3);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View result = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_wine, container, false);
        container.addView(result);
        // The holders are shared across pages, so they are repointed here before any of them is
        // used.
        mViewList.get(0).imageView = (ImageView) result.findViewById(R.id.imageView1);
        mViewList.get(0).textView = (TextView) result.findViewById(R.id.textView1);
        mViewList.get(1).imageView = (ImageView) result.findViewById(R.id.imageView2);
        mViewList.get(1).textView = (TextView) result.findViewById(R.id.textView2);
        mViewList.get(2).imageView = (ImageView) result.findViewById(R.id.imageView3);
        mViewList.get(2).textView = (TextView) result.findViewById(R.id.textView3);

        for (int i = 0; i < mViewList.size(); i++) {
            // Example: a list of five wines on page 1 gives tempPos 3, 4 and 5. Slot 2 (index 5)
            // is hidden.
            int tempPos = mViewList.size() * position + i;
            // A hidden slot gets no listener and no image load. Only its two views are made
            // invisible, so the layout keeps its spacing.
            if (tempPos >= mList.size()) {
                mViewList.get(i).imageView.setVisibility(View.INVISIBLE);
                mViewList.get(i).textView.setVisibility(View.INVISIBLE);
            } else {
                // Clicks report the wine's index in mList, not its slot on the page.
                mViewList.get(i).imageView.setOnClickListener(new MyClickListener(tempPos));
                Store4WineEntity entity = mList.get(tempPos);
                mHelper.getLoader().displayImage(entity.smallPicPath,
                        mViewList.get(i).imageView, mHelper.getOptions());

                mViewList.get(i).textView.setText(entity.brandName);
            }
        }
        return result;
    }

}
