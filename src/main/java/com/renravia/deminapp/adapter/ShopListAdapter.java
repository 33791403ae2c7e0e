/*
 * Binds ShopEntity items to rows showing a local drawable icon, the new price as it is, the old
 * price through old_price_format, and a name. Inflated rows keep their views in a ViewHolder tag,
 * so recycled rows skip the id lookups.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.ShopEntity;

import java.util.List;

/**
 * 
 * 带土特产列表
 * 
 *
 */
public class ShopListAdapter extends BaseArrayAdapter<ShopEntity> {

	public ShopListAdapter(Context context, int resource, List<ShopEntity> objects) {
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

		ShopEntity entity = getItem(position);
		// iconRes is used directly as a drawable resource id, so each entity needs a valid one.
		holder.icon.setImageResource(entity.iconRes);
		holder.newPrice.setText(entity.newPrice);
		holder.oldPrice.setText(mContext.getString(R.string.old_price_format, entity.oldPrice));
		holder.name.setText(entity.name);

		return convertView;
	}

	private class ViewHolder {
		public ImageView icon;
		public TextView newPrice;
		public TextView oldPrice;
		public TextView name;

		/**
		 * The layout passed to the constructor must contain image, text_new_price, text_old_price
		 * and text_name.
		 */
		public ViewHolder(View v) {
			icon = (ImageView) v.findViewById(R.id.image);
			newPrice = (TextView) v.findViewById(R.id.text_new_price);
			oldPrice = (TextView) v.findViewById(R.id.text_old_price);
			name = (TextView) v.findViewById(R.id.text_name);
		}
	}

}
