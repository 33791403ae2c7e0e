/*
 * Shows one swap record per list row: the brand given up with its amount, the brand received with
 * its amount, and the swap time. Rows are recycled, and the ViewHolder stored in each row's tag
 * means findViewById runs only when a row is first inflated.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.SwapDrinkEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 功能：兑换记录的adapter
 */
public class SwapDrinkRecordAdapter extends BaseArrayAdapter<SwapDrinkEntity> {

    public SwapDrinkRecordAdapter(Context context, int layoutId, List<SwapDrinkEntity> objects) {
        super(context, layoutId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a holder only when the list offers no view to recycle. A
        // recycled row's tag is the ViewHolder set here.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SwapDrinkEntity entity = getItem(position);

        holder.displaceBrandName.setText(entity.displaceBrandName);
        // Both amounts use the same exchange_unit format string, so the given-up and received
        // amounts read alike.
        holder.displaceNum.setText(mContext.getString(R.string.exchange_unit, entity.displaceNum));

        holder.newBrandName.setText(entity.newBrandName);
        holder.newNum.setText(mContext.getString(R.string.exchange_unit, entity.newNum));

        // The swap time is not shown raw; it is passed through clearTail with ":" first.
        holder.swapTime.setText(RallemexUtils.clearTail(entity.swapTime, ":"));

        return convertView;
    }

    /**
     * Holds the five text views of one row, so binding a recycled row only sets text.
     */
    private class ViewHolder {
        public TextView displaceBrandName;
        public TextView displaceNum;
        public TextView newBrandName;
        public TextView newNum;
        public TextView swapTime;

        public ViewHolder(View v) {
            displaceBrandName = (TextView) v.findViewById(R.id.displaceBrandName);
            displaceNum = (TextView) v.findViewById(R.id.displaceNum);
            newBrandName = (TextView) v.findViewById(R.id.newBrandName);
            newNum = (TextView) v.findViewById(R.id.newNum);
            swapTime = (TextView) v.findViewById(R.id.swapTime);
        }
    }

}
