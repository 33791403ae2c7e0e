/*
 * Wraps a location client that asks for GPS fixes every second and hands the first usable fix, as
 * a latitude/longitude pair, to one registered listener. The constructor builds and configures the
 * client. start() and stop() act only when the client's started state allows, so repeated calls do
 * nothing. Each non-null fix stops the client, which makes one start a one-shot lookup.
 */
package com.renravia.deminapp.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.common.util.Logger;

/**
 * 自己定位类
 * 
 */
public class MyLocation {
	private OnBDLocationListener mListener;
	private LocationClient mLocClient;

	public MyLocation(Context context) {
		initLocation(context);
	}

	private void initLocation(Context context) {
		// 定位初始化
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(new MyLocationListenner());

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Scan interval in milliseconds; repeated fixes are requested, but the callback stops the
		// client after the first non-null one.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
	}

	public void setOnBDLocationListener(OnBDLocationListener listener) {
		this.mListener = listener;
	}

	public void start() {
		if(null != mLocClient && !mLocClient.isStarted()) {
			mLocClient.start();
			Logger.getLogger().d("start LocationClient");
		}
	}

	public void stop() {
		if(null != mLocClient && mLocClient.isStarted()) {
			mLocClient.stop();
			Logger.getLogger().d("stop LocationClient");
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			Logger.getLogger().d("location:" + location);
			// A null fix is passed on as null, and the client keeps running so a later interval
			// can still deliver a real fix.
			if (location == null) {
				if (mListener != null) {
					mListener.onReceiveLocation(null);
				}
				return;
			}
			// Stopped before notifying, so a listener that calls start() from its callback gets a
			// fresh request instead of a no-op.
			stop();
			LatLng locData = new LatLng(location.getLatitude(), location.getLongitude());
			Logger.getLogger().d("Longitude:" + locData.longitude + "  Latitude:" + locData.latitude);

			if (mListener != null) {
				mListener.onReceiveLocation(locData);
			}
		}

		/**
		 * Empty, so points of interest delivered here are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/* 定位SDK监听函数 */
	public interface OnBDLocationListener {
		void onReceiveLocation(LatLng latLong);
	}
}
