/*
 * Base for the ArrayAdapter lists here. It keeps the context, an inflater and the row layout id
 * for subclasses' getView, and routes clicks on child views to one OnChildClickListener.
 * Subclasses attach a MyClickListener to each child view, carrying a child id and the row
 * position.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T>{

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mLayoutId;
    /**
     * Read at click time, so a listener set after rows are bound still receives clicks.
     */
    protected OnChildClickListener mListener;

    public BaseArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mLayoutId = resource;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.mListener = listener;
    }

    protected class MyClickListener implements View.OnClickListener {

        private int child;
        private int position;

        public MyClickListener(int child, int position) {
            this.child = child;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive while no listener is set are dropped.
            if (mListener != null) {
                mListener.onClick(v, child, position);
            }
        }
    }

    public interface OnChildClickListener{
        void onClick(View v, int child, int position);
    }
}
