/*
 * Binds OrderInfoEntity orders to rows showing the brand, the quantity through the
 * order_buy_number template, a trimmed order time, a status label and the paid amount. Row views
 * are cached in a ViewHolder tag, so recycled rows skip the id lookups. The layout, inflater and
 * context come from BaseArrayAdapter.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.ParseUtil;
import com.rallemex.gateway.MessageResult;
import com.rallemex.gateway.queryBean.OrderInfoEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 商家自动转入信息
 * 
 *
 */
public class OrderAutoRecordAdapter extends BaseArrayAdapter<OrderInfoEntity> {

	public OrderAutoRecordAdapter(Context context, int resource,
			List<OrderInfoEntity> objects) {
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

		OrderInfoEntity entity = getItem(position);
		holder.brandName.setText(entity.brandName);
		holder.buyNumber.setText(mContext.getString(
				R.string.order_buy_number, entity.buyNumber));
		holder.orderTime.setText(RallemexUtils.clearTail(entity.orderTime, ":"));
		// The raw orderStatus value is mapped to display text by MessageResult.getOrderStatus
		// rather than shown directly.
		holder.orderstate.setText(MessageResult.getOrderStatus(entity.orderStatus));
		// payAmount is a string. It is parsed to int first, and RallemexUtils.parseYuan formats that
		// int for the order_pay_amount template.
		holder.orderMoney.setText(mContext.getString(R.string.order_pay_amount, RallemexUtils.parseYuan(ParseUtil.parseInt(entity.payAmount))));
		
		return convertView;
	}

	private class ViewHolder {
		public TextView brandName;// 品牌名称
		public TextView buyNumber;// 购酒数量
		public TextView orderTime;// 交易时间
		public TextView orderstate;// 交易状态
		public TextView orderMoney;// 消费金额

		/**
		 * The layout passed to the constructor must contain all five order_ ids, since getView
		 * writes to each field.
		 */
		public ViewHolder(View v) {
			brandName = (TextView) v.findViewById(R.id.order_brand_name);
			buyNumber = (TextView) v.findViewById(R.id.order_buy_number);
			orderTime = (TextView) v.findViewById(R.id.order_time);
			orderstate = (TextView) v.findViewById(R.id.order_state);
			orderMoney = (TextView) v.findViewById(R.id.order_money);
		}
	}
}
