/*
 * Binds AppendDrinkEntity records to rows showing the brand name, the appended number, a trimmed
 * append time, a status and a source. The number, status and source each go through their own
 * string template. It reuses the order_ view ids also used by OrderAutoRecordAdapter, adds
 * append_from, and caches the views in a ViewHolder tag.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.wineBean.AppendDrinkEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 
 * 酒券信息
 * 
 *
 */
public class OrderCardRecordAdapter extends BaseArrayAdapter<AppendDrinkEntity> {

	public OrderCardRecordAdapter(Context context, int resource, List<AppendDrinkEntity> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutId, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AppendDrinkEntity entity = getItem(position);
		holder.brandName.setText(entity.brandName);
		// The field named buyNumber shows appendNumber here, formatted with append_number rather
		// than an order template.
		holder.buyNumber.setText(mContext.getString(
				R.string.append_number, entity.appendNumber));
		// The append time goes through RallemexUtils.clearTail with ":", like the other record lists.
		holder.orderTime.setText(RallemexUtils.clearTail(entity.appendTime, ":"));
		// appendStatus is passed straight into the append_state template with no mapping, unlike
		// the status in OrderAutoRecordAdapter.
		holder.orderstate.setText(mContext.getString(R.string.append_state, entity.appendStatus));
		holder.appendFrom.setText(mContext.getString(R.string.append_from, entity.appendFrom));
		
		return convertView;
	}

	private class ViewHolder {
		public TextView brandName;// 商家名称
		public TextView buyNumber;// 赠送数量
		public TextView orderTime;// 赠送时间
		public TextView orderstate;// 支出状态
		public TextView appendFrom;// 赠送来源

		/**
		 * The row layout needs an append_from view in addition to the four order_ ids.
		 */
		public ViewHolder(View v) {
			brandName = (TextView) v.findViewById(R.id.order_brand_name);
			buyNumber = (TextView) v.findViewById(R.id.order_buy_number);
			orderTime = (TextView) v.findViewById(R.id.order_time);
			orderstate = (TextView) v.findViewById(R.id.order_state);
			appendFrom = (TextView) v.findViewById(R.id.append_from);
		}
	}
}
