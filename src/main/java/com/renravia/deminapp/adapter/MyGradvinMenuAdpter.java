/*
 * Builds a fixed five-row menu where each row's title and left drawable come from two parallel
 * lists indexed by position. Rows 0, 2 and 4 add a tip text. Row 0 shows the balance from the
 * gradevin manager's user info, row 2 shows the red-pack manager's unopened count as a badge, and
 * row 4 shows "new" until a stored preference flag is set. Both managers are fetched from
 * ManagerFactory once in the constructor and queried again on each getView, so rows reflect their
 * state at render time.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.PreferencesUtils;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.ArrayList;

public class MyGradvinMenuAdpter extends BaseAdapter {

	/**
	 * The number of entries here is the adapter's row count, and it must match the length of imgs,
	 * which getView indexes by the same position.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	private int[] imgs = { R.drawable.my_pallet, R.drawable.my_gradvin,
			R.drawable.my_redbag, R.drawable.my_ticket,
			R.drawable.invite_friend };

	Context context;
	private IGradevinManager mGradevinManager;
	private AbsRedPackManager mRPManager;

	/**
	 * Both managers are fetched up front. The logging call dereferences mRPManager, so the
	 * constructor needs getRedPackManager to return a manager.
	 */
	public MyGradvinMenuAdpter(Context c) {
		context = c;
		mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
		mRPManager = ManagerFactory.getInstance().getRedPackManager();
		Logger.getLogger().d("mRPManager:" + mRPManager.getUnopenCount());
		titles.add(" 我的钱包");
		titles.add(" 我的酒柜");
		titles.add(" 我的红包");
		titles.add(" 我的酒券");
		titles.add(" 邀请好友");
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	/**
	 * Rows are identified only by position; no item object is exposed.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is filled only when a row is inflated; for a recycled row it is replaced
		// by the tagged holder.
		ViewHolder holder = new ViewHolder();

		Logger.getLogger().d("position:" + position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_gradevin_menu, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.my_title);
			holder.tip = (TextView) convertView.findViewById(R.id.my_tip);
			holder.img = (ImageView) convertView.findViewById(R.id.my_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(titles.get(position));
		holder.title.setCompoundDrawablesWithIntrinsicBounds(imgs[position], 0,
				0, 0);
		Logger.getLogger().d("position");
		// The tip background and color are reset on every bind because a recycled row may still
		// carry the red badge from row 2.
		holder.tip.setBackgroundResource(0);
		holder.tip.setTextColor(Color.RED);
		if (position == 0) {
			Logger.getLogger().d("userInfo" + mGradevinManager.getUserInfo());
			if (mGradevinManager.getUserInfo() != null) {
				Logger.getLogger().d(
						"userInfo.balance:"
								+ mGradevinManager.getUserInfo().balance);
				// balance is parsed to int and formatted by RallemexUtils.parseYuan after a yuan
				// sign. If user info is null, the tip text is not touched.
				holder.tip.setText("￥"
						+ RallemexUtils.parseYuan(ParseUtil
								.parseInt(mGradevinManager.getUserInfo().balance)));
			}
		}

		if (position == 2) {
			if (mGradevinManager.getUserInfo() != null) {
				int unopenCount = mRPManager.getUnopenCount();
				Logger.getLogger().d("userInfo.unopenCount:" + unopenCount);
				// A positive count turns the tip into a white-on-red badge with the number, so a
				// count of 3 shows "3". Zero or less clears the text.
				if (unopenCount > 0) {
					holder.tip.setBackgroundResource(R.drawable.ic_reddot);
					holder.tip.setTextColor(Color.WHITE);
					holder.tip.setText("" + unopenCount);
				}else{
					holder.tip.setText("");
				}
			}
		}
		
		if (position == 4) {
			// The flag defaults to false, so the "new" marker shows until "point_invite_click" is
			// stored as true.
			boolean isClick = PreferencesUtils.getBoolean(context, "point_invite_click", false);
			if(!isClick){
				holder.tip.setText("new");
			}else{
				holder.tip.setText("");
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView tip;
		ImageView img;
	}
}
