/*
 * Looks up a pull-to-refresh list and its "no data" layout and message view by fixed ids, from
 * either an Activity or an inflated root view. Callers can then set the empty-state message and
 * toggle the empty layout. The setters and showDatNoLayout skip their work when the matching view
 * is missing from the layout. listView is not checked this way.
 */
package com.renravia.deminapp.bean;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renravia.deminapp.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RefreshList {
	
	public PullToRefreshListView listView;
	public LinearLayout dataNoLinear;
	public TextView dataNoText;
	
	public RefreshList(Activity activity){
		listView = (PullToRefreshListView)activity.findViewById(R.id.pull_refresh_list);
		dataNoLinear = (LinearLayout)activity.findViewById(R.id.linear_data_no);
		dataNoText = (TextView)activity.findViewById(R.id.text_data_no);
	}
	
	public RefreshList(View root){
		listView = (PullToRefreshListView)root.findViewById(R.id.pull_refresh_list);
		dataNoLinear = (LinearLayout)root.findViewById(R.id.linear_data_no);
		dataNoText = (TextView)root.findViewById(R.id.text_data_no);
	}
	
	public void setDataNoText(int resid){
		if(dataNoText != null){
			dataNoText.setText(resid);
		}
	}
	
	public void setDataNoText(String text){
		if(dataNoText != null){
			dataNoText.setText(text);
		}
	}
	
	public void showDatNoLayout(boolean isShow){
		if(dataNoLinear != null){
			// GONE rather than INVISIBLE, so a hidden empty layout takes no space next to the
			// list.
			dataNoLinear.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}
	
	public LinearLayout getDataNoLayout(){
		return dataNoLinear;
	}
}
