/*
 * Pages a fixed banner: the pager asks for one ImageView per entry of PICTURES, each added to fill
 * the container. When the pager drops a page, that view is removed again.
 */
package com.renravia.deminapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renravia.deminapp.R;

/**
 * 门店活动横幅：没有活动数据，只显示固定的图片
 */
public class StoreActiveAdapter extends PagerAdapter {

    /**
     * With one entry, getCount is 1, so the banner shows a single page and cannot be swiped.
     */
    private static final int[] PICTURES = {R.drawable.rallemex_logo};

    @Override
    public int getCount() {
        return PICTURES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(PICTURES[position]);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page's key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to View.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
