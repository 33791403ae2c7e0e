/*
 * List variant of BrandStoreGridAdapter that adds an address and a phone number to each store row.
 * It reuses the parent's inflater, layout id, stored location and BuildDistance, but binds through
 * its own ViewHolder, which expects the list layout's view ids.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.gateway.appBean.StoreEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

public class BrandStoreListAdapter extends BrandStoreGridAdapter {
    /**
     * Keyed by int; clear() empties it together with the adapter's items.
     */
    private SparseArray<ViewHolder> mWinesArray = new SparseArray<ViewHolder>();

    public BrandStoreListAdapter(Context context, int resource, List<StoreEntity> objects) {
        super(context, resource, objects);
    }

    @SuppressWarnings("deprecation")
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
        loader.getLoader().displayImage(entity.smallPicPath, holder.storeImage, loader.getOptions());

        // Name, address and phone each pass through RallemexUtils.parseEmpty before display.
        holder.storeName.setText(RallemexUtils.parseEmpty(entity.storeName));

        // mData is the location from the inherited setLocationData; without one the distance text
        // is empty.
        String distance = BuildDistance(entity, mData);
        holder.storeDistance.setText(distance);

        holder.storeAddr.setText(RallemexUtils.parseEmpty(entity.storeAddr));

        // The phone number is wrapped in phone_format after parseEmpty.
        holder.storePhone.setText(mContext.getString(R.string.phone_format, RallemexUtils.parseEmpty(entity.storePhone)));

        return convertView;
    }

    @Override
    public void clear() {
        // super.clear empties the ArrayAdapter items and, by default, notifies observers; the
        // SparseArray is emptied after that.
        super.clear();
        if (mWinesArray != null) {
            mWinesArray.clear();
        }
    }

    /**
     * Public and static, and it hides the parent's private ViewHolder. The layout must supply
     * textView_distance, textView_store_addr and textView_store_phone besides the shared ids.
     */
    public static class ViewHolder {
        public ImageView storeImage;

        public TextView storeName;

        public TextView storeDistance;

        public TextView storeAddr;

        public TextView storePhone;

        public ViewHolder(View v) {
            storeImage = (ImageView) v.findViewById(R.id.image_store);
            storeName = (TextView) v.findViewById(R.id.textView_store_name);
            storeDistance = (TextView) v.findViewById(R.id.textView_distance);
            storeAddr = (TextView) v.findViewById(R.id.textView_store_addr);
            storePhone = (TextView) v.findViewById(R.id.textView_store_phone);
        }
    }
}
