/*
 * Binds MemberHelpBuyEntity records to rows showing the brand, the number sold, the paid amount, a
 * trimmed sell time, the remaining amount and the store name. The layout comes from the
 * constructor. The inherited inflater creates the rows, and a ViewHolder tag caches their six
 * views for recycling.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.MemberHelpBuyEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 我的酒柜
 * 
 *
 */
public class OrderHelpBuyRecordAdapter extends BaseArrayAdapter<MemberHelpBuyEntity> {

	public OrderHelpBuyRecordAdapter(Context context, int resource, List<MemberHelpBuyEntity> objects) {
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

		MemberHelpBuyEntity entity = getItem(position);

		holder.brandName.setText(entity.brandName);
		// sellNumber and surplus go through add_wine_number_format and opt_finish_format, and
		// sellAmount reuses the order_pay_amount template.
		holder.sellNumber.setText(mContext.getString(R.string.add_wine_number_format, entity.sellNumber));
		// Unlike OrderAutoRecordAdapter, sellAmount is passed to the template unchanged, without
		// parseInt or parseYuan.
		holder.sellAmount.setText(mContext.getString(R.string.order_pay_amount, entity.sellAmount));
		// The sell time is trimmed with RallemexUtils.clearTail(":") like the other record lists.
		holder.sellTime.setText(RallemexUtils.clearTail(entity.sellTime, ":"));
		holder.surplus.setText(mContext.getString(R.string.opt_finish_format, entity.surplus));
		holder.storeName.setText(entity.storeName);
		
		return convertView;
	}

	private class ViewHolder {
		public TextView brandName;// 品牌名
		public TextView sellNumber;// 赠送数量
		public TextView sellAmount;// 支付金额
		public TextView sellTime;// 赠送时间
		public TextView surplus;// 剩余
		public TextView storeName;// 商家名字
		
		/**
		 * All six ids must exist in the row layout, since getView sets text on every field.
		 */
		public ViewHolder(View v) {
			brandName = (TextView) v.findViewById(R.id.brandName);
			sellNumber = (TextView) v.findViewById(R.id.sellNumber);
			sellAmount = (TextView) v.findViewById(R.id.sellAmount);
			sellTime = (TextView) v.findViewById(R.id.sellTime);
			surplus = (TextView) v.findViewById(R.id.surplus);
			storeName = (TextView) v.findViewById(R.id.storeName);
		}
	}
}
