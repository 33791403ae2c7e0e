/*
 * Fills list rows for DismantlePacketEntity items with the brand name, the trimmed dismantle time
 * and, when there is one, a ticket count. Views are found once per row and cached in the tag
 * holder, so recycled rows only rebind text and visibility.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.ParseUtil;
import com.rallemex.gateway.appBean.DismantlePacketEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

public class AllRedPackListAdapter extends BaseArrayAdapter<DismantlePacketEntity> {
    public AllRedPackListAdapter(Context context, int resource, List<DismantlePacketEntity> objects) {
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

        DismantlePacketEntity entity = getItem(position);

        holder.title.setText(entity.brandName);

        // The dismantle time passes through RallemexUtils.clearTail with ":" before it is shown.
        holder.getTime.setText(RallemexUtils.clearTail(entity.dismantleTime, ":"));

        // volume is parsed as an int, and only values above zero show the ticket line, e.g. "3"
        // shows it and "0" hides it.
        if (ParseUtil.parseInt(entity.volume) > 0) {
            holder.ticket.setVisibility(View.VISIBLE);
            holder.ticket.setText(mContext.getString(R.string.get_ticket, entity.volume));
            // The color is applied each time the ticket is shown, so recycled rows get the same
            // gray.
            holder.ticket.setTextColor(mContext.getResources().getColor(R.color.gray_717171));
        } else {
            // GONE collapses the row's ticket space, and the VISIBLE branch must restore it for
            // recycled rows.
            holder.ticket.setVisibility(View.GONE);
        }


        return convertView;
    }

    private class ViewHolder {
        public TextView title;

        public TextView getTime;

        public TextView ticket;

        public ViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.textView_title);
            getTime = (TextView) v.findViewById(R.id.textView_time);
            ticket = (TextView) v.findViewById(R.id.textView_ticket);
        }
    }
}
