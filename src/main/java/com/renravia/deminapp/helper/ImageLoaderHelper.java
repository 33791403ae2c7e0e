/*
 * Lazily creates one holder for three DisplayImageOptions sets, all built on a shared base. The
 * base shows stub, empty and error drawables and caches in memory and on disk. The holder hands
 * these sets out along with the library's global ImageLoader, which must be configured through
 * ImageLoader.init before it displays anything.
 */
package com.renravia.deminapp.helper;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.renravia.deminapp.R;

/**
 * 图片加载单例：ImageLoader（由Application初始化）和三组显示参数
 */
public class ImageLoaderHelper {

	private static ImageLoaderHelper mInstance = null;

	private DisplayImageOptions mOptions;
	private DisplayImageOptions mFadeInOptions;
	private DisplayImageOptions mWineIconOptions;

	/**
	 * Both list option sets decode to RGB_565, which uses two bytes per pixel against four for
	 * ARGB_8888. A 200 x 200 thumbnail thus takes 80 000 bytes instead of 160 000.
	 */
	private ImageLoaderHelper() {
		// 列表小图：占位图，内存和磁盘缓存
		mOptions = newBuilder().bitmapConfig(Bitmap.Config.RGB_565).build();
		// 同上，加载完成后淡入
		mFadeInOptions = newBuilder().bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(500)).build();
		// 酒的大图：按控件大小精确缩放，保留透明
		mWineIconOptions = newBuilder().imageScaleType(ImageScaleType.EXACTLY)
				.considerExifParams(true).build();
	}

	public static ImageLoaderHelper getInstance() {
		if (mInstance == null) {
			mInstance = new ImageLoaderHelper();
		}
		return mInstance;
	}

	private DisplayImageOptions.Builder newBuilder() {
		// Every option set starts from this builder, so changing a placeholder drawable or a cache
		// flag here changes all three.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true).cacheOnDisk(true);
	}

	/**
	 * Returns the library's process-wide loader rather than one owned by this helper, so every
	 * caller shares its caches and configuration.
	 */
	public ImageLoader getLoader() {
		return ImageLoader.getInstance();
	}

	public DisplayImageOptions getOptions() {
		return mOptions;
	}

	public DisplayImageOptions getFadeInOptions() {
		return mFadeInOptions;
	}

	public DisplayImageOptions getWineIconOptions() {
		return mWineIconOptions;
	}
}
