/*
 * Fills one grid cell per share platform from a BaseMenuItem, setting its icon and its title. Each
 * cell view is inflated once from the constructor's layout, then reused through the holder stored
 * as its tag.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.BaseMenuItem;

import java.util.List;

/**
 * Grid cells for the share platforms: the platform logo above its name.
 */
public class SharedPlatformAdapter extends BaseArrayAdapter<BaseMenuItem> {

    public SharedPlatformAdapter(Context context, int resource, List<BaseMenuItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a null convertView is inflated. A recycled one already holds its ViewHolder, so the
        // two findViewById lookups run once per cell view.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseMenuItem item = getItem(position);
        // iconRes is used as a drawable resource id and title as the label text, both read
        // straight from the item's fields.
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);

        return convertView;
    }

    private class ViewHolder {

        public ImageView icon;

        public TextView title;

        public ViewHolder(View v) {
            // The layout given to the constructor must hold both imageView_icon and
            // textView_title, otherwise getView throws when it sets them.
            icon = (ImageView) v.findViewById(R.id.imageView_icon);
            title = (TextView) v.findViewById(R.id.textView_title);
        }
    }
}
