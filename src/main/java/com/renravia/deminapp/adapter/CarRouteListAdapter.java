/*
 * Fills each row with one route-step string. Recycled rows are reused through a ViewHolder held in
 * the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renravia.deminapp.R;

import java.util.List;

/**
 * Rows for driving or walking route steps: one instruction per row.
 */
public class CarRouteListAdapter extends BaseArrayAdapter<String> {

    public CarRouteListAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // mLayoutId and mContext come from BaseArrayAdapter, and the row is inflated without a
            // parent.
            convertView = View.inflate(mContext, mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set as its tag above.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mStepText.setText(getItem(position));

        return convertView;
    }

    private class ViewHolder {

        public TextView mStepText;

        public ViewHolder(View v) {
            mStepText = (TextView) v.findViewById(R.id.text_content);
        }
    }
}
