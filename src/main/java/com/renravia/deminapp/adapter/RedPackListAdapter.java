/*
 * Lists RedPackEntity items and asks the red-pack manager from ManagerFactory whether each one is
 * opened. Opened packs show the brand name and the ticket amount in gray. Unopened packs replace
 * the title with red_pack_get and show un_open in orange, so the ticket amount is not shown until
 * the pack is opened.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.RedPackEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.List;

/**
 * 红包列表
 * 
 *
 */
public class RedPackListAdapter extends BaseArrayAdapter<RedPackEntity> {
	private AbsRedPackManager mRPManager;

	public RedPackListAdapter(Context context, int resource, List<RedPackEntity> objects) {
		super(context, resource, objects);
		// The manager is fetched once here and queried on every bind.
		mRPManager = ManagerFactory.getInstance().getRedPackManager();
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

		RedPackEntity item = getItem(position);

		// The title and time are set first, and the unopened branch then overwrites the title.
		// Both branches set the ticket text and color, so a recycled row never keeps stale ticket
		// state.
		holder.title.setText(item.brandName);
		holder.getTime.setText(RallemexUtils.clearTail(item.getTime, ":"));
		if (mRPManager.isOpen(item)) {
			holder.ticket.setText(mContext.getString(R.string.get_ticket, item.volumeTicket));
			holder.ticket.setTextColor(mContext.getResources().getColor(R.color.gray_717171));
		} else {
			holder.title.setText(R.string.red_pack_get);
			holder.ticket.setText(R.string.un_open);
			holder.ticket.setTextColor(mContext.getResources().getColor(R.color.orange_f36e33));
		}
		
		return convertView;
	}

	private class ViewHolder {
		/** 标题栏 */
		public TextView title;
		/** 领取时间 */
		public TextView getTime;
		/** 票券 */
		public TextView ticket;

		public ViewHolder(View v) {
			title = (TextView) v.findViewById(R.id.textView_title);
			getTime = (TextView) v.findViewById(R.id.textView_time);
			ticket = (TextView) v.findViewById(R.id.textView_ticket);
		}
	}

}
