/*
 * Base PagerAdapter that splits a flat item list into pages holding a fixed number of cells. The
 * constructor makes one FeatureView holder per cell and replaces a null list with an empty one.
 * getCount derives the page count from both sizes. Each page object is the page View itself, so
 * subclasses must return that View from instantiateItem for isViewFromObject and destroyItem to
 * work.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePageArrayAdapter<T> extends PagerAdapter {

	protected Context mContext;
	protected List<T> mList;
	protected ImageLoaderHelper mHelper;
	protected OnPageItemClickListener mPageItemClickListener;
	protected List<FeatureView> mViewList ; 

	public BasePageArrayAdapter(Context context, List<T> list, int cellCount) {
		mContext = context;
        mHelper = ImageLoaderHelper.getInstance();
		mList = list == null ? new ArrayList<T>() : list;
		mViewList = new ArrayList<FeatureView>();
		for (int i = 0; i < cellCount; i ++) {
			mViewList.add(new FeatureView());
		}
	}
	
	 protected class MyClickListener implements View.OnClickListener {

         private int mPosition;

         public MyClickListener(int position) {
        	 mPosition = position;
         }

         @Override
         public void onClick(View v) {
             if (mPageItemClickListener != null) {
            	 mPageItemClickListener.onPageItemClick(v, mPosition);
             }
         }
     }
	 
	@Override
	public int getCount() {
		// Rounds up so a partial last page counts, e.g. 7 items over 3 cells gives ceil(2.33) = 3
		// pages, and 0 items gives 0 pages. cellCount must be at least 1.
		return (int) Math.ceil(((double) mList.size() / (double) mViewList.size())) ;
	}
	
	public void setOnPageItemClickListener(OnPageItemClickListener listener) {
		this.mPageItemClickListener = listener;
	}
	
	public interface OnPageItemClickListener {
		public void onPageItemClick(View v, int position);
	}
	
	public class FeatureView {

        public TextView textView;

        public ImageView imageView;

    }
	
	@Override
	public void destroyItem(ViewGroup collection, int position, Object arg2) {
		// The object is the page view itself, so removing it from the container is the whole
		// teardown.
		collection.removeView((View)arg2);
	}


	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
