/*
 * Lists claimed wine tickets. For each it shows the brand, validity dates, claim date, remaining
 * and total volume, ticket id, usable store, an expired marker and the brand logo. The remaining
 * volume is computed from two entity fields; the rest is formatted straight from the entity. Rows
 * are recycled through a tagged ViewHolder. The store text and the expired marker are set in both
 * branches, so a reused row shows the current ticket's state.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.queryBean.WineTicketEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

/**
 * 功能：已领取的酒券列表的listview adapter
 */
public class WineTicketListAdapter extends BaseArrayAdapter<WineTicketEntity> {

    public WineTicketListAdapter(Context context, int resource, List<WineTicketEntity> objects) {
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

        WineTicketEntity entity = getItem(position);

        holder.title.setText(entity.brandName);
        // The effective, expiry and claim times each pass through clearTail with ":" before going
        // into their format strings.
        holder.effTime.setText(mContext.getString(R.string.ticket_eff_time_format,
                RallemexUtils.clearTail(entity.effTime, ":")));
        holder.expTime.setText(mContext.getString(R.string.ticket_exp_time_format,
                RallemexUtils.clearTail(entity.expTime, ":")));
        holder.getData.setText(mContext.getString(R.string.ticket_get_time_format,
                RallemexUtils.clearTail(entity.getTime, ":")));

        // What remains is the total less the used part; both fill order_wine_unit_format.
        holder.margin.setText(mContext.getString(R.string.order_wine_unit_format,
                ParseUtil.parseInt(entity.volume) - ParseUtil.parseInt(entity.useVolume)));
        // The total shows volume as its raw string, while the remaining figure parses both fields.
        // For example, volume "10" and useVolume "3" show 7 remaining out of 10.
        holder.totle.setText(mContext.getString(R.string.order_wine_unit_format,
                entity.volume));

        holder.ticketId.setText(mContext.getString(
                R.string.ticket_id_format, entity.ticketId));

        // An empty or missing store name falls back to the fixed text 无限制 in the same format
        // string.
        if (!EmptyUtils.isEmpty(entity.storeName)) {
            holder.store.setText(mContext.getString(R.string.ticket_use_store_format, entity.storeName));
        } else {
            holder.store.setText(mContext.getString(R.string.ticket_use_store_format, "无限制"));
        }

        // isExp has to be non-null here because equals is called on it. Only the exact value "1"
        // shows the expired marker.
        if (entity.isExp.equals("1")) {
            holder.timeOut.setVisibility(View.VISIBLE);
        } else {
            holder.timeOut.setVisibility(View.GONE);
        }


        // The logo uses the helper's shared display options, not a per-adapter set like
        // WineCodeAdapter's.
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
        helper.getLoader().displayImage(entity.logoPath, holder.image,
                helper.getOptions());
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout bg;
        public ImageView image;
        public TextView title;
        public TextView effTime;
        public TextView expTime;
        public TextView getData;
        public TextView margin;
        public TextView totle;
        public TextView timeOut;
        public TextView store;
        public TextView ticketId;

        /**
         * All views are looked up once per inflated row and reused by getView on recycled rows.
         */
        public ViewHolder(View v) {
            bg = (LinearLayout) v.findViewById(R.id.linear_bg);
            image = (ImageView) v.findViewById(R.id.imageView);
            title = (TextView) v.findViewById(R.id.textView_title);
            effTime = (TextView) v.findViewById(R.id.textView_eff_time);
            expTime = (TextView) v.findViewById(R.id.textView_exp_time);
            getData = (TextView) v.findViewById(R.id.textView_get_data);
            margin = (TextView) v.findViewById(R.id.textView_wt_margin);
            totle = (TextView) v.findViewById(R.id.textView_totle);
            timeOut = (TextView) v.findViewById(R.id.textView_time_out);
            store = (TextView) v.findViewById(R.id.textView_get_store);
            ticketId = (TextView) v.findViewById(R.id.textView_ticketId);
        }
    }

}
