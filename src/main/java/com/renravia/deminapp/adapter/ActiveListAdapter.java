/*
 * Binds each ActiveEntity to a list row showing its name, banner image, expiry text, view count
 * and an optional remark. Rows are recycled through the ViewHolder kept in the view tag, so
 * getView resets every field, visibility included, on each call. The banner height is set from the
 * screen width once, when each holder is created.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.common.util.ScreenUtils;
import com.rallemex.gateway.queryBean.ActiveEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

public class ActiveListAdapter extends BaseArrayAdapter<ActiveEntity> {

    public ActiveListAdapter(Context context, int resource,
                             List<ActiveEntity> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; a new holder is built only for a freshly inflated
        // row, and its constructor also sizes the image.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActiveEntity entity = getItem(position);
        holder.name.setText(entity.activityName);
        ImageLoaderHelper loader = ImageLoaderHelper.getInstance();
        // The image loads through the shared ImageLoaderHelper instance with its common display
        // options.
        loader.getLoader().displayImage(entity.advertisementPic, holder.image, loader.getOptions());

        // activityExpTime goes through RallemexUtils.parsePotDate before filling
        // active_exptime_format.
        holder.effTime.setText(mContext.getString(R.string.active_exptime_format, RallemexUtils.parsePotDate(entity.activityExpTime)));
        holder.reader.setText(entity.viewNum);
        // Both branches set visibility because a recycled row may still carry the remark state of
        // its earlier item.
        if (EmptyUtils.isEmpty(entity.remark)) {
            holder.remark.setVisibility(View.GONE);
        } else {
            holder.remark.setVisibility(View.VISIBLE);
            holder.remark.setText(entity.remark);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView name;

        public ImageView image;

        public TextView effTime;

        public TextView reader;

        public TextView remark;

        public ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.textView_name);
            image = (ImageView) v.findViewById(R.id.imageView);
            effTime = (TextView) v.findViewById(R.id.textView_eff_time);
            reader = (TextView) v.findViewById(R.id.textView_reader);
            remark = (TextView) v.findViewById(R.id.textView_remark);
            DisplayMetrics dm = ScreenUtils.getScreenDisplay(mContext);
            // Gives the image a 16:9 box using integer math, e.g. a 1080 px wide screen gives 1080
            // * 9 / 16 = 607 px high.
            image.getLayoutParams().height =  dm.widthPixels * 9 / 16;
        }
    }
}
