/*
 * Pages banner images, one ImageView per list entry. Each ImageView loads its entry's picture and
 * reports clicks with its index. The views are created once per index and kept in a SparseArray,
 * so returning to a page reuses the same ImageView instead of building a new one.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallemex.gateway.queryBean.ActiveEntity;

import java.util.List;

/**
 * 功能：活动横幅图片的adapter
 */
public class WineBannerAdapter extends BasePageArrayAdapter<ActiveEntity> {

    // 按位置缓存已创建的ImageView
    private SparseArray<ImageView> mSparseArray = new SparseArray<>();

    public WineBannerAdapter(Context context, List<ActiveEntity> list) {
        // The page size passed is 0. This adapter builds its own views, and its getCount gives one
        // page per entry.
        super(context, list, 0);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Because getCount equals the list size, position stays below it and position %
        // mList.size() equals position. With an empty list getCount is 0, so no page is
        // instantiated.
        ImageView result = mSparseArray.get(position % mList.size());
        if (result == null) {
            result = new ImageView(container.getContext());
            result.setAdjustViewBounds(true);
            result.setScaleType(ImageView.ScaleType.FIT_CENTER);
            result.setClickable(true);

            mSparseArray.put(position % mList.size(), result);
        }

        ActiveEntity entity = mList.get(position);
        // The listener is replaced on every call, so the click index always matches the entry now
        // shown.
        result.setOnClickListener(new MyClickListener(position % mList.size()));
        mHelper.getLoader().displayImage(entity.advertisementPic, result, mHelper.getOptions());

        container.addView(result, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return result;
    }

}
