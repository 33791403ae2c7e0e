/*
 * Shows stores as grid cells with an image, a name and a distance from the location passed to
 * setLocationData. BuildDistance turns the store's string coordinates and that location into a
 * meter or kilometer label. BrandStoreListAdapter reuses BuildDistance and the protected fields.
 * Until a location is set, the distance text stays empty.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.common.util.ParseUtil;
import com.common.util.UintUtils;
import com.rallemex.gateway.appBean.StoreEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

public class BrandStoreGridAdapter extends BaseArrayAdapter<StoreEntity> {

    /**
     * The current location; null until setLocationData is called, and a new value shows only when
     * rows are bound again.
     */
    protected LatLng mData;
    /**
     * These redeclare the base fields of the same names and hide them, and the constructor sets
     * these copies to the same values.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mLayoutId;

    public BrandStoreGridAdapter(Context context, int resource, List<StoreEntity> objects) {
        super(context, resource, objects);
        this.mContext = context;
        mLayoutId = resource;
        mInflater = LayoutInflater.from(context);
    }

    public void setLocationData(LatLng data) {
        mData = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StoreEntity entity = getItem(position);

        ImageLoaderHelper loader = ImageLoaderHelper.getInstance();
        loader.getLoader().displayImage(entity.smallPicPath, holder.image, loader.getOptions());

        holder.name.setText(entity.storeName);

        String distance = BuildDistance(entity, mData);
        holder.distance.setText(distance);

        return convertView;
    }

    protected String BuildDistance(StoreEntity entity, LatLng data) {
        String distance = "";
        // Returns "" when either the store or the location is null, so the row shows a blank
        // distance.
        if (entity != null && data != null) {
            double longtitude = ParseUtil.parseDouble(entity.storeLongitude);
            double latitude = ParseUtil.parseDouble(entity.storeLatitude);
            // LatLng takes latitude first, so the parsed values are passed in that order.
            LatLng ll = new LatLng(latitude, longtitude);
            LatLng currentLL = data;
            double distanceD = DistanceUtil.getDistance(currentLL, ll);
            // Below 1000 the distance is truncated to whole meters, e.g. 850.7 shows as 850; from
            // 1000 up it goes through UintUtils.parseKm into the km format.
            if (distanceD < 1000) {
                distance = mContext.getString(R.string.distance_meter_format, (int) distanceD);
            } else {
                distance = mContext.getString(R.string.distance_km_format, UintUtils.parseKm(distanceD));
            }
        }

        return distance;
    }

    private class ViewHolder {
        public ImageView image;

        public TextView name;

        public TextView distance;

        public ViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.image_store);
            name = (TextView) v.findViewById(R.id.textView_store_name);
            distance = (TextView) v.findViewById(R.id.textView_store_space);
        }
    }
}
