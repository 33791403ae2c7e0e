/*
 * Binds purchase-history entries to rows of the layout passed at construction, using the
 * mInflater, mLayoutId and mContext inherited from BaseArrayAdapter. Each row shows the spend
 * type, the brand, a trimmed date and three values, two of them formatted through string
 * resources.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.BuyHistoryInfoEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

public class OrderAllRecordAdapter extends BaseArrayAdapter<BuyHistoryInfoEntity> {
	
	public OrderAllRecordAdapter(Context context, int resource, List<BuyHistoryInfoEntity> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and get a ViewHolder as their tag, while recycled rows reuse the
		// tagged holder, so each view is found by id only once.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutId, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BuyHistoryInfoEntity entity = getItem(position);
		
		holder.spendType.setText(entity.spendType);
		holder.brandName.setText(entity.brandName);
		// The date is passed through RallemexUtils.clearTail with ":" before display.
		holder.dateTime.setText(RallemexUtils.clearTail(entity.dateTime, ":"));
		// optValue and rsValue are inserted into the exchange_unit and opt_finish_format
		// templates, while typeValue is shown as it is.
		holder.optValue.setText(mContext.getString(R.string.exchange_unit, entity.optValue));
		holder.typeValue.setText(entity.typeValue);
		holder.rsValue.setText(mContext.getString(R.string.opt_finish_format, entity.rsValue));
		
		return convertView;
	}
	
	private class ViewHolder{
		public TextView spendType;
		public TextView brandName;
		public TextView dateTime;
		public TextView optValue;
		public TextView typeValue;
		public TextView rsValue;
		
		/**
		 * Every id must exist in the row layout, because getView sets text on all six fields.
		 */
		public ViewHolder(View v){
			spendType = (TextView) v.findViewById(R.id.spendType);
			dateTime = (TextView) v.findViewById(R.id.dateTime);
			optValue = (TextView) v.findViewById(R.id.optValue);
			typeValue = (TextView) v.findViewById(R.id.typeValue);
			rsValue = (TextView) v.findViewById(R.id.rsValue);
			brandName = (TextView) v.findViewById(R.id.brandName);
		}
	}
	
}
