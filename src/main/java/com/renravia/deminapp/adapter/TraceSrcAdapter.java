/*
 * Draws the steps of a trace flow, one row per step. Each row has an icon and a name, plus an
 * optional time, an optional event and an optional direction arrow. Every optional view has its
 * visibility set on each bind. Rows are recycled through a tagged ViewHolder, so a row would
 * otherwise keep the visibility of the step it showed before.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TraceSrcEntity;

import java.util.List;

/**
 * 功能：溯源流程展示的adapter
 */
public class TraceSrcAdapter extends BaseArrayAdapter<TraceSrcEntity> {

    public TraceSrcAdapter(Context context, int layoutId,
                           List<TraceSrcEntity> objects) {
        super(context, layoutId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TraceSrcEntity entity = getItem(position);

        // imageRes is a drawable resource id set directly on the view, not loaded through the
        // image loader.
        holder.image.setImageResource(entity.imageRes);
        holder.name.setText(entity.name);

        // An empty time hides the view. The text is still written, so the view never holds a
        // previous step's time.
        holder.time.setVisibility(EmptyUtils.isEmpty(entity.time) ? View.GONE : View.VISIBLE);
        holder.time.setText(entity.time);

        // The event index and content are shown or hidden together. The content text is written
        // only when there is an event.
        if (EmptyUtils.isEmpty(entity.event)) {
            holder.eventIndex.setVisibility(View.GONE);
            holder.eventContent.setVisibility(View.GONE);
        } else {
            holder.eventIndex.setVisibility(View.VISIBLE);
            holder.eventContent.setVisibility(View.VISIBLE);
            holder.eventContent.setText(entity.event);
        }

        // Whether the direction arrow appears depends only on the entity's showDire flag, not on
        // the row's position.
        holder.dire.setVisibility(entity.showDire ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private class ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView time;
        public TextView eventIndex;
        public TextView eventContent;
        public ImageView dire;

        public ViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.imageView_theme);
            name = (TextView) v.findViewById(R.id.textView_store);
            time = (TextView) v.findViewById(R.id.textView_time);
            eventIndex = (TextView) v.findViewById(R.id.textView_event_index);
            eventContent = (TextView) v.findViewById(R.id.textView_event_content);
            dire = (ImageView) v.findViewById(R.id.imageView_direction);
        }
    }

}
