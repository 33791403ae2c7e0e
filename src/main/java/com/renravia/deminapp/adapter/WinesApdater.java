/*
 * Shows each BrandInfoAppEntity in the adapter's list as a row with logo, brand name, price,
 * degree, taste, factory, name key and series. getView inflates mLayoutId only when no recycled
 * view is passed in. It caches the child views in an ItemView holder stored as the view's tag,
 * then refills every field from the entity at that position. The logo is loaded through the shared
 * ImageLoaderHelper singleton, using its loader and its display options.
 */
package com.renravia.deminapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.ImageLoaderHelper;

import java.util.List;

public class WinesApdater extends BaseArrayAdapter<BrandInfoAppEntity> {

	public WinesApdater(Context context, int resource,
			List<BrandInfoAppEntity> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView;
		// Reusing convertView means findViewById runs once per row view rather than once per bind.
		// The tag of any recycled view must be an ItemView, so only views inflated here may come
		// back.
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutId, null);
			itemView = new ItemView(convertView);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		
		BrandInfoAppEntity entity = getItem(position);
		itemView.wineName.setText(entity.brandName);

		// retailPrice is parsed to a float and divided by 10 before formatting. For example,
		// "1500" becomes 150.0, which is passed to parseYuan and then to price_format.
		itemView.winePrice.setText(mContext
				.getString(R.string.price_format, RallemexUtils.parseYuan(ParseUtil.parseFloat(entity.retailPrice)/10F)));
		itemView.wineDegree.setText(mContext.getString(R.string.wine_degress_format,
				entity.degree));
		itemView.wineTaste.setText(mContext.getString(R.string.taste_model_format,
				entity.tasteModel));
		itemView.wineFactory.setText(mContext.getString(R.string.factory_format,
				entity.factory));
		itemView.brandNameKey.setText(entity.brandNameKey);
		// The series text is cleared when blank, so a recycled row does not keep the series of the
		// item it showed before.
		if (!EmptyUtils.isBlank(entity.brandSeries)){
			itemView.brandSeries.setText(mContext.getString(R.string.brandSeries_fromat,
					entity.brandSeries));
		} else {
			itemView.brandSeries.setText("");
		}

		ImageLoaderHelper loader = ImageLoaderHelper.getInstance();
		loader.getLoader().displayImage(entity.logoPath, itemView.wineImage,
				loader.getOptions());
		return convertView;
	}

	/**
	 * Holds the row's child views, looked up once by id when the row is inflated.
	 */
	private class ItemView {
		public ImageView wineImage;
		public TextView wineName;
		public TextView winePrice;
		public TextView wineDegree;
		public TextView wineTaste;
		public TextView wineFactory;
		public TextView brandNameKey;
		public TextView brandSeries;

		public ItemView(View view) {
			wineImage = (ImageView) view.findViewById(R.id.image_wine);
			wineName = (TextView) view.findViewById(R.id.wineBrandName);
			winePrice = (TextView) view.findViewById(R.id.winePrice);
			wineDegree = (TextView) view.findViewById(R.id.wineDegree);
			wineTaste = (TextView) view.findViewById(R.id.wineTasteModel);
			wineFactory = (TextView) view.findViewById(R.id.wineFactory);
			brandNameKey = (TextView) view.findViewById(R.id.brandNameKey);
			brandSeries = (TextView) view.findViewById(R.id.brandSeries);
		}
	}

}
