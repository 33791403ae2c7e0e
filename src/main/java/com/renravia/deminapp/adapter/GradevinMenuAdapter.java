/*
 * Menu list adapter that shows an icon and a title for each BaseMenuItem and reports the row at
 * the active position to a MenuListener. Each bound row is tagged with its position under
 * mdActiveViewPosition, next to its holder in the plain tag, so callers can read a view's position
 * later. setActivePosition only stores the index, and the listener fires when that row is next
 * bound.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.BaseMenuItem;

import java.util.List;

public class GradevinMenuAdapter extends ArrayAdapter<BaseMenuItem>{

    private LayoutInflater mInflater;

    private MenuListener mListener;

    /**
     * -1 means no active row, since no list position equals it.
     */
    private int mActivePosition = -1;

    private int mLayoutId;

    public GradevinMenuAdapter(Context context, int resource, List<BaseMenuItem> objects) {
        super(context, resource, objects);
        mInflater = LayoutInflater.from(context);
        mLayoutId = resource;
    }

    public void setListener(MenuListener listener){
        this.mListener = listener;
    }

    public void setActivePosition(int activePosition) {
        mActivePosition = activePosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuItemView menuItemView = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            menuItemView = new MenuItemView(convertView);
            convertView.setTag(menuItemView);
        } else {
            menuItemView = (MenuItemView)convertView.getTag();
        }

        BaseMenuItem item = getItem(position);
        menuItemView.icon.setImageResource(item.iconRes);
        menuItemView.title.setText(item.title);

        // A keyed tag, so it does not replace the MenuItemView stored with setTag(menuItemView).
        convertView.setTag(R.id.mdActiveViewPosition, position);

        // Runs on every bind of the active row, so the listener can be called again on scroll or
        // refresh and has to handle repeated calls.
        if (position == mActivePosition) {
            if (mListener != null) {
                mListener.onActiveViewChanged(convertView);
            }
        }

        return convertView;
    }

    private class MenuItemView {
        ImageView icon;
        TextView title;
        public MenuItemView(View v) {
            icon = (ImageView) v.findViewById(R.id.imageView_icon);
            title = (TextView) v.findViewById(R.id.textView_title);
        }
    }

    /**
     * 切换状态接听接口
     */
    public interface MenuListener{
        void onActiveViewChanged(View v);
    }
}
