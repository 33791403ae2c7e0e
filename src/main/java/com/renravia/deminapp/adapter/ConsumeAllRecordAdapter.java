/*
 * Binds each ConsumeDetailEntity to a record row showing spend type, brand, time, operated value,
 * type value and resulting value. Row views are looked up once and kept in the tag holder, so
 * recycled rows only rebind their text.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.commonBean.ConsumeDetailEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

public class ConsumeAllRecordAdapter extends BaseArrayAdapter<ConsumeDetailEntity> {

    public ConsumeAllRecordAdapter(Context context, int resource,
                                   List<ConsumeDetailEntity> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConsumeDetailEntity entity = getItem(position);
        // spendType, brandName and typeValue are shown as received, with no formatting.
        holder.spendType.setText(entity.spendType);
        holder.brandName.setText(entity.brandName);
        // The time goes through RallemexUtils.clearTail with ":", like the other record lists.
        holder.dateTime.setText(RallemexUtils.clearTail(entity.dateTime, ":"));
        // optValue fills the exchange_unit string and rsValue the opt_finish_format string, and
        // both take the raw field text.
        holder.optValue.setText(mContext.getString(R.string.exchange_unit, entity.optValue));
        holder.typeValue.setText(entity.typeValue);
        holder.rsValue.setText(mContext.getString(R.string.opt_finish_format, entity.rsValue));

        return convertView;
    }

    private class ViewHolder {
        public TextView spendType;

        public TextView brandName;

        public TextView dateTime;

        public TextView optValue;

        public TextView typeValue;

        public TextView rsValue;

        /**
         * Every id here must exist in the row layout passed as resource, since getView sets each
         * field without a null check.
         */
        public ViewHolder(View v) {
            spendType = (TextView) v.findViewById(R.id.spendType);
            dateTime = (TextView) v.findViewById(R.id.dateTime);
            optValue = (TextView) v.findViewById(R.id.optValue);
            rsValue = (TextView) v.findViewById(R.id.rsValue);
            typeValue = (TextView) v.findViewById(R.id.typeValue);
            brandName = (TextView) v.findViewById(R.id.brandName);
        }
    }
}
