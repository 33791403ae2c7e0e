/*
 * Shows CreditRecordEntity purchase records with the order number, amount, order time and pay
 * status. The status text comes from MessageResult.getOrderStatus, while its color is picked here
 * from the parsed status code. Rows are recycled through the tag holder, so both text and color
 * are reset on each bind.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.ParseUtil;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.queryBean.CreditRecordEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

public class CreditBuyRecordAdapter extends BaseArrayAdapter<CreditRecordEntity> {

    public CreditBuyRecordAdapter(Context context, int resource,
                                  List<CreditRecordEntity> objects) {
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

        CreditRecordEntity entity = getItem(position);
        // orderId is placed into fill_number_format unchanged.
        holder.orderId.setText(mContext.getString(R.string.fill_number_format, entity.orderId));
        // The amount is parsed to an int before RallemexUtils.parseYuan, so only the integer part of
        // the field reaches it.
        holder.amount.setText(mContext.getString(R.string.fill_money_format, RallemexUtils.parseYuan(ParseUtil.parseInt(entity.amount))));
        // orderTime passes through RallemexUtils.clearTail with ":", as in the other record lists.
        holder.orderTime.setText(RallemexUtils.clearTail(entity.orderTime, ":"));

        holder.payStatus.setText(MessageResult.getOrderStatus(entity.payStatus));
        // Status 0 is gray, 2 is red and any other parsed value is black. Every branch sets a
        // color because a recycled row keeps its last one.
        if (ParseUtil.parseInt(entity.payStatus) == 0) {
            holder.payStatus.setTextColor(mContext.getResources().getColor(R.color.list_small_text_gray));

        } else if (ParseUtil.parseInt(entity.payStatus) == 2) {
            holder.payStatus.setTextColor(mContext.getResources().getColor(R.color.price_text_red));

        } else {
            holder.payStatus.setTextColor(mContext.getResources().getColor(android.R.color.black));
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView orderId;

        public TextView amount;

        public TextView orderTime;

        public TextView payStatus;

        public ViewHolder(View v) {
            orderId = (TextView) v.findViewById(R.id.orderId);
            amount = (TextView) v.findViewById(R.id.amount);
            orderTime = (TextView) v.findViewById(R.id.orderTime);
            payStatus = (TextView) v.findViewById(R.id.payStatus);
        }
    }
}
