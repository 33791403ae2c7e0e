/*
 * Lists Baidu transit route options, one row per TransitRouteLine, showing total time, total
 * distance, vehicle names and walking distance. getView recycles rows through the tag holder and
 * hands each line to updateBusLine, which derives all four texts from the line and its steps. A
 * null line leaves the row's previous text in place.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.common.util.EmptyUtils;
import com.common.util.UintUtils;
import com.renravia.deminapp.R;

import java.util.List;

public class BusRouteListAdapter extends BaseArrayAdapter<TransitRouteLine> {

    public BusRouteListAdapter(Context context, int resource, List<TransitRouteLine> objects) {
        super(context, resource, objects);
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        updateBusLine(holder, getItem(position));

        return convertView;
    }

    private void updateBusLine(ViewHolder holder, TransitRouteLine line) {
        if (line != null) {
            // The duration is split as seconds into hours and leftover minutes, e.g. 3725 gives
            // hour 1 and (3725 - 3600) / 60 = 2 minutes. Leftover seconds are dropped.
            int hour = line.getDuration() / 3600;
            int minitues = (line.getDuration() - hour * 3600) / 60;
            holder.mBusTimeText.setText(mContext.getString(R.string.bus_total_time_format, hour, minitues));
            holder.mBusDistanceText.setText(mContext.getString(R.string.bus_total_distance_format, UintUtils.parseKm(line.getDistance())));
            String names = "";
            int footDistance = 0;
            // One pass over the steps appends each vehicle title followed by "/" and sums the
            // distances of WAKLING steps.
            if (!EmptyUtils.isEmpty(line.getAllStep())) {
                for (int i  = 0; i < line.getAllStep().size(); i ++) {
                  TransitRouteLine.TransitStep step = (TransitRouteLine.TransitStep) line.getAllStep().get(i);
                    if (step.getVehicleInfo() != null) {
                        names += step.getVehicleInfo().getTitle() + "/";
                    }
                    if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                        footDistance += step.getDistance();
                    }
                }
            }

            if (!EmptyUtils.isEmpty(names)) {
                // Drops the trailing "/", so "A/B/" becomes "A/B"; a route with no vehicles leaves
                // names empty.
                names = names.substring(0, names.length() - 1);
            }

            holder.mBusNameText.setText(names);
            // Walking under 1000 shows as whole meters in bus_total_foot_mi_format; 1000 or more
            // goes through UintUtils.parseKm into bus_total_foot_qm_format.
            if (footDistance < 1000) {
                holder.mBusFootText.setText(mContext.getString(R.string.bus_total_foot_mi_format, footDistance));

            } else {
                holder.mBusFootText.setText(mContext.getString(R.string.bus_total_foot_qm_format, UintUtils.parseKm(footDistance)));
            }
        }
    }

    private class ViewHolder {

        public TextView mBusNameText;

        public TextView mBusTimeText;

        public TextView mBusDistanceText;

        public TextView mBusFootText;

        public ViewHolder(View v){
            mBusNameText = (TextView) v.findViewById(R.id.textView_bus_names);
            mBusTimeText = (TextView) v.findViewById(R.id.textView_bus_time);
            mBusDistanceText = (TextView) v.findViewById(R.id.textView_bus_distance);
            mBusFootText = (TextView) v.findViewById(R.id.textView_bus_foot_distance);
        }
    }
}
