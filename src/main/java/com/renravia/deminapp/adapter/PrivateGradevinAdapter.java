/*
 * Shows GradevinInfoEntity items as rows with a brand name, a remaining drink count, an optional
 * ticket line and a logo loaded through ImageLoaderHelper's shared loader. It keeps its own
 * inflater, context and layout id, caches row views in a GradevinItemView tag, and hides the code,
 * expiry and store parts of every row. A child-click listener can be registered. A click wrapper
 * holding a child index and a position forwards clicks to that listener.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.ParseUtil;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

/**
 * 自主购买酒品的适配器
 * 
 *
 */
public class PrivateGradevinAdapter extends ArrayAdapter<GradevinInfoEntity> {

	private LayoutInflater mInflater;
	private Context mContext;
	private int mLayoutId;
	/**
	 * Optional; while it is null, MyClickListener's onClick does nothing.
	 */
	private OnChildClickListener mListener;

	public PrivateGradevinAdapter(Context context, int resource,
			List<GradevinInfoEntity> objects) {
		super(context, resource, objects);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mLayoutId = resource;
	}

	public void setOnChildClickListener(OnChildClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GradevinItemView itemView;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutId, null);
			itemView = new GradevinItemView(convertView);
			convertView.setTag(itemView);
		} else {
			itemView = (GradevinItemView) convertView.getTag();
		}
		final GradevinInfoEntity entity = getItem(position);

		itemView.brandName.setText(entity.brandName);
		itemView.surplusDrink.setText(mContext.getString(R.string.order_wine_unit_format, entity.surplusDrink));
		// These three parts are hidden on every bind, so a row never shows code, expiry or store,
		// even when it is recycled.
		itemView.expTimeLinear.setVisibility(View.GONE);
		itemView.codeLinear.setVisibility(View.GONE);
		itemView.wineStore.setVisibility(View.GONE);
		// ticketSurplus is parsed to int. A value of "0" or below hides the ticket line. A value
		// such as "2" shows the line with the raw string filled into pw_wine_ticket_format.
		// Visibility is set on both branches for recycled rows.
		if (ParseUtil.parseInt(entity.ticketSurplus) <= 0) {

			itemView.wineTicket.setVisibility(View.GONE);
		} else {

			itemView.wineTicket.setVisibility(View.VISIBLE);
			itemView.wineTicket.setText(mContext.getString(
					R.string.pw_wine_ticket_format, entity.ticketSurplus));
		}
		ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
		// The logo is loaded from logoPath into the row's ImageView using the helper's shared
		// display options.
		helper.getLoader().displayImage(entity.logoPath, itemView.image , helper.getOptions());
		
		
		
		return convertView;
	}

	private class GradevinItemView {
		public TextView brandName, surplusDrink, wineCode, wineExpTime,
				wineStore;
		private TextView wineTicket;
		public LinearLayout codeLinear, expTimeLinear;
		public ImageView image;

		public GradevinItemView(View v) {
			codeLinear = (LinearLayout) v.findViewById(R.id.linear_code);
			expTimeLinear = (LinearLayout) v.findViewById(R.id.linear_exp_time);
			image = (ImageView) v.findViewById(R.id.imageView_wine);
			brandName = (TextView) v.findViewById(R.id.textView_brandName);
			surplusDrink = (TextView) v.findViewById(R.id.textView_surplusDrink);
			wineCode = (TextView) v.findViewById(R.id.textView_wine_code);
			wineExpTime = (TextView) v.findViewById(R.id.textView_exp_time);
			wineStore = (TextView) v.findViewById(R.id.textView_store);
			wineTicket = (TextView) v.findViewById(R.id.textView_ticket);
		}
	}

	
	/**
	 * Holds a child index and a row position fixed at creation, so each listener instance can
	 * report which part of which row was clicked.
	 */
	private class MyClickListener implements View.OnClickListener{

		private int child;
		private int position;
		
		public MyClickListener(int child, int position) {
			this.child = child;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			if(mListener != null){
				mListener.onClick(v, child, position);
			}
		}
	}
	/**
	 * Callback for clicks on a part of a row: child identifies the part and postion identifies the
	 * row.
	 */
	public interface OnChildClickListener{
		public void onClick(View v, int child, int postion);
	}
}
