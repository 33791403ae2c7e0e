/*
 * Shows wine pickup records, one per row, with the amount, type, time, brand and store. Row views
 * come from a ViewHolder kept in each row's tag, so the lookups happen once per inflated row.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.WineObtainEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 功能：领酒记录的listview adapter
 */
public class WineObtainRecordAdapter extends BaseArrayAdapter<WineObtainEntity> {

    public WineObtainRecordAdapter(Context context, int resource, List<WineObtainEntity> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WineObtainEntity entity = getItem(position);

        // Only the amount goes through a format string. Type, brand and store are set exactly as
        // they arrive.
        holder.getOutNumber.setText(mContext.getString(R.string.wine_obtain_getOutNumber, entity.getOutNumber));

        holder.getOutType.setText(entity.getOutType);

        // The pickup time is passed through clearTail with ":" before display, as the other record
        // times in these adapters are.
        holder.getOutTime.setText(RallemexUtils.clearTail(entity.getOutTime, ":"));

        holder.brandName.setText(entity.brandName);

        holder.storeName.setText(entity.storeName);

        return convertView;
    }

    /**
     * Each field is named after the entity field it shows, and the view ids use the same names.
     */
    private class ViewHolder {
        public TextView getOutNumber;
        public TextView getOutType;
        public TextView getOutTime;
        public TextView brandName;
        public TextView storeName;

        public ViewHolder(View v) {
            getOutNumber = (TextView) v.findViewById(R.id.getOutNumber);
            getOutType = (TextView) v.findViewById(R.id.getOutType);
            getOutTime = (TextView) v.findViewById(R.id.getOutTime);
            brandName = (TextView) v.findViewById(R.id.brandName);
            storeName = (TextView) v.findViewById(R.id.storeName);
        }
    }

}
