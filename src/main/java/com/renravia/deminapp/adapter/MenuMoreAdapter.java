/*
 * Renders a list of BaseMenuItem rows for an ArrayAdapter-backed list. It inflates the row layout
 * given at construction and caches the row's child views in a ViewHolder stored as the row's tag.
 * Each row shows an icon background and a title. If the layout has a right-hand block, it also
 * shows a right title and content, but only when rightTitle is non-empty.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.BaseMenuItem;

import java.util.List;

public class MenuMoreAdapter extends ArrayAdapter<BaseMenuItem>{
	protected LayoutInflater mInflater;
	protected int mLayoutId;
	protected Context mContext;
	
	/**
	 * The resource id is kept as the row layout for getView to inflate, and the inflater is
	 * created once from the same context.
	 */
	public MenuMoreAdapter(Context context, int resource, List<BaseMenuItem> objects) {
		super(context, resource, objects);
		mContext = context;
		mLayoutId = resource;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as its tag, so the lookups by id happen
		// only when a new row is inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutId, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BaseMenuItem entity = getItem(position);

		// A non-positive iconRes means "no icon", and the icon background is cleared.
		if(entity.iconRes > 0){
			holder.icon.setBackgroundResource(entity.iconRes);
		}else{
			holder.icon.setBackgroundResource(0);
		}
		holder.title.setText(entity.title);
		// rightLayout is null when the inflated layout has no linear_right view, so layouts
		// without the right block skip this part.
		if(holder.rightLayout != null){
			// Visibility is set on both branches because a recycled row keeps the visibility left
			// by the item it showed before.
			if(!EmptyUtils.isEmpty(entity.rightTitle)){
				holder.rightLayout.setVisibility(View.VISIBLE);
				
				holder.rightTitle.setText(entity.rightTitle);
				holder.rightContent.setText(entity.rightContent);
			}else{
				holder.rightLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView icon;
		public TextView title;
		public LinearLayout rightLayout;
		public TextView rightTitle;
		public TextView rightContent;

		public ViewHolder(View v) {
			icon = (TextView) v.findViewById(R.id.textView_icon);
			title = (TextView) v.findViewById(R.id.textView_title);
			rightLayout = (LinearLayout) v.findViewById(R.id.linear_right);
			rightTitle = (TextView) v.findViewById(R.id.textView_right_title);
			rightContent = (TextView) v
					.findViewById(R.id.textView_right_content);
		}
	}
}
