/*
 * Fills one row per stored search with that search's keyword. The row comes from the layout given
 * at construction, and its TextView is kept in a holder set as the row's tag.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renravia.deminapp.R;
import com.renravia.deminapp.greendao.SearchHistoryInfo;

import java.util.List;

/**
 * Rows for the search history: the keyword of each stored search.
 */
public class SearchHistoryAdapter extends BaseArrayAdapter<SearchHistoryInfo> {

    public SearchHistoryAdapter(Context context, int resource, List<SearchHistoryInfo> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in. A recycled view already
        // carries its holder as tag, so findViewById runs once per row view, not on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.keyword.setText(getItem(position).getKeyword());

        return convertView;
    }

    private class ViewHolder {

        public TextView keyword;

        public ViewHolder(View v) {
            // The layout passed to the constructor must contain textView_title, or keyword is null
            // and setText in getView throws.
            keyword = (TextView) v.findViewById(R.id.textView_title);
        }
    }
}
