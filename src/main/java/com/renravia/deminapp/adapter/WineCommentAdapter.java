/*
 * Shows one comment per row: its text, its time and buyer info. Rows are recycled through a
 * ViewHolder kept in the row's tag.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.WineCommentEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;

import java.util.List;

/**
 * 功能：酒评论列表的listview adapter
 */
public class WineCommentAdapter extends BaseArrayAdapter<WineCommentEntity> {

    public WineCommentAdapter(Context context, int resource, List<WineCommentEntity> objects) {
        super(context, resource, objects);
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

        WineCommentEntity entity = getItem(position);

        // Concatenating with "" shows a null comment as the text "null" rather than passing null
        // to setText.
        holder.content.setText(entity.commContent + "");

        // commTime goes through clearTail with ":" before it is placed into comment_time_format.
        holder.time.setText(mContext.getString(R.string.comment_time_format,
                RallemexUtils.clearTail(entity.commTime, ":")));

        // The buyer id is not shown as received; it goes through hideMobileNumberMidd first.
        holder.info.setText(RallemexUtils.hideMobileNumberMidd(entity.buyerUserId));

        return convertView;
    }

    /**
     * Holds the three text views, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public TextView content;
        public TextView time;
        public TextView info;

        public ViewHolder(View v) {
            content = (TextView) v.findViewById(R.id.text_content);
            time = (TextView) v.findViewById(R.id.textView_time);
            info = (TextView) v.findViewById(R.id.text_info);

        }
    }

}
