/*
 * Holds one lazily created shared instance, guarded by double-checked locking on the volatile
 * field, whose only job is passing a context to the map SDK's initializer.
 */
package com.renravia.deminapp.helper;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

/**
 * 百度地图工具类, 目前可直接使用百度定位接口, 这个类暂时不用
 * 
 */
@Deprecated
public class BMapHelper {
	private static volatile BMapHelper mInstance = null;

	private BMapHelper() {

	}

	public static BMapHelper getInstance() {
		if (mInstance == null) {
			synchronized (BMapHelper.class) {
				if (mInstance == null) {
					mInstance = new BMapHelper();
				}
			}
		}
		return mInstance;
	}

	public void initBMap(Context context) {
		SDKInitializer.initialize(context);
	}
}
