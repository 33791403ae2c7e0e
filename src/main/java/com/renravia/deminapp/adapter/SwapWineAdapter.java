/*
 * Lists brands that can be taken in exchange. For each it shows the logo, name, price, a maximum
 * value and an exchange ratio against one reference entity. Every row reads that reference, which
 * is set through setGradevinInfoEntity, so it has to be set before the list draws. Rows are
 * recycled through a ViewHolder kept in the row's tag.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.ParseUtil;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

/**
 * 功能：可兑换的酒的信息的listview adapter
 */
public class SwapWineAdapter extends BaseArrayAdapter<BrandInfoAppEntity> {

    /**
     * The reference entity all rows are compared against. It is null until setGradevinInfoEntity
     * is called, and getView reads its retailPrice.
     */
    private GradevinInfoEntity mGIEntity;

    public SwapWineAdapter(Context context, int layoutId,
                           List<BrandInfoAppEntity> objects) {
        super(context, layoutId, objects);
    }

    /**
     * Rows already on screen keep their old figures until getView runs for them again.
     */
    public void setGradevinInfoEntity(GradevinInfoEntity entity) {
        mGIEntity = entity;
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

        BrandInfoAppEntity entity = getItem(position);

        ImageLoaderHelper helper = ImageLoaderHelper.getInstance();
        helper.getLoader().displayImage(entity.logoPath, holder.image,
                helper.getOptions());
        holder.name.setText(entity.brandName);

        // The price is parsed and divided by 10 before formatting. For example, a retailPrice of
        // "1280" gives 128.0, which goes through parseYuan into price_format.
        float price = ParseUtil.parseFloat(entity.retailPrice) / 10f;

        holder.price.setText(mContext.getString(R.string.price_format,
                RallemexUtils.parseYuan(price)));

        // computeMaxValue gets the reference entity and this brand's price undivided. The ratio
        // below uses both prices divided by 10.
        holder.maxValue.setText(mContext.getString(R.string.exchange_unit,
                RallemexUtils.computeMaxValue(mGIEntity,
                        ParseUtil.parseFloat(entity.retailPrice))));

        // The reference price comes first and this brand's price second. For example, prices "500"
        // and "1000" pass 50.0 and 100.0 to parseRatio.
        holder.ratio.setText(mContext.getString(R.string.exchange_ratio_format,
                RallemexUtils.parseRatio(ParseUtil.parseFloat(mGIEntity.retailPrice) / 10f,
                        ParseUtil.parseFloat(entity.retailPrice) / 10f)));

        return convertView;
    }

    private class ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView price;
        public TextView maxValue;
        public TextView ratio;

        public ViewHolder(View v) {
            image = (ImageView) v.findViewById(R.id.image_wine);
            name = (TextView) v.findViewById(R.id.text_name);
            price = (TextView) v.findViewById(R.id.text_price);
            maxValue = (TextView) v.findViewById(R.id.text_max_value);
            ratio = (TextView) v.findViewById(R.id.text_ratio);
        }
    }

}
