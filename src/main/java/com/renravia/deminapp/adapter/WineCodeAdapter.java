/*
 * Lists wine codes. For each it shows the brand name, code number, start and end of validity,
 * maximum amount and a rounded logo. It extends ArrayAdapter directly, so it keeps its own
 * context, inflater and layout id. The constructor builds its image options once, and getView
 * reuses them for every row through a tagged ViewHolder.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.gateway.queryBean.WineCodeEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 功能：酒码列表的listview adapter
 */
public class WineCodeAdapter extends ArrayAdapter<WineCodeEntity> {

    /**
     * Used by getView to fill the format strings.
     */
    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * The row layout inflated for new rows. The same id is also passed to ArrayAdapter.
     */
    private int mLayoutId;

    private ImageLoader mImageLoader;
    /**
     * Set by initImageLoader from the constructor and shared by every row, so both are ready
     * before any getView call.
     */
    private DisplayImageOptions mOptions;

    public WineCodeAdapter(Context context, int layoutId, List<WineCodeEntity> objects) {
        super(context, layoutId, objects);

        mContext = context;

        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;

        // This must run in the constructor, before the list asks for any row, because getView uses
        // both the loader and the options.
        initImageLoader();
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

        WineCodeEntity entity = getItem(position);

        // Concatenating with "" turns a null brand name into the text "null" instead of passing
        // null to setText.
        holder.wineName.setText(entity.brandName + "");

        holder.wineCode.setText(mContext.getString(R.string.wine_code_format,
                entity.codeNo));

        holder.effTime.setText(mContext.getString(R.string.code_eff_time_format,
                entity.codeEffTime));

        holder.expTime.setText(mContext.getString(R.string.code_exp_time_format,
                entity.codeExpTime));

        holder.maxAmount.setText(mContext.getString(R.string.wine_max_amount_format,
                entity.maxAmount));

        // The logo loads asynchronously through the shared loader, using this adapter's rounded
        // options rather than the helper's defaults.
        mImageLoader.displayImage(entity.logoPath, holder.image, mOptions);

        return convertView;
    }

    private void initImageLoader() {
        mImageLoader = ImageLoaderHelper.getInstance().getLoader();
        // Shows ic_stub while loading, ic_empty for an empty URI and ic_error on failure. It
        // caches in memory and on disc, decodes as RGB_565 with the EXACTLY scale type, and draws
        // corners with radius 20.
        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20)).build();
    }

    /**
     * Holds one row's logo and five text views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        public ImageView image;
        public TextView wineName;
        public TextView wineCode;
        public TextView effTime;
        public TextView expTime;
        public TextView maxAmount;

        public ViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.image_logo);
            wineName = (TextView) v.findViewById(R.id.textView_wine_name);
            wineCode = (TextView) v.findViewById(R.id.textView_wine_code);
            effTime = (TextView) v.findViewById(R.id.textView_eff_time);
            expTime = (TextView) v.findViewById(R.id.textView_exp_time);
            maxAmount = (TextView) v.findViewById(R.id.textView_max_amount);
        }
    }

}
