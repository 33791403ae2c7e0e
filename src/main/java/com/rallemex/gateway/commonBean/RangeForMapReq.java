/*
 * Holds the bounds and store name for the map-area store query and writes them out for
 * BaseRequest1 both as key=value strings and as a key/value map.
 */
package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

public class RangeForMapReq extends BaseRequest1 {

	/***
	 * 查询小的经度
	 */
	public double smallLongitude;

	/***
	 * 查询大的经度
	 */
	public double bigLongitude;

	/***
	 * 查询小的纬度
	 */
	public double samllLatitude;

	/***
	 * 查询大的纬度
	 */
	public double bigLatitude;

	/***
	 * 商店名称
	 */
	public String storeName;

	public RangeForMapReq(double smallLongitude, double bigLongitude,
			double samllLatitude, double bigLatitude, String storeName) {
		// The "Store" and "findForMap" strings are the same for every instance; only the five
		// query values differ.
		super("Store", "findForMap");
		this.smallLongitude = smallLongitude;
		this.bigLongitude = bigLongitude;
		this.samllLatitude = samllLatitude;
		this.bigLatitude = bigLatitude;
		this.storeName = storeName;
	}

	// 参数
	@Override
	public void addArgList(List<String> argList) {
		// Doubles are formatted by string concatenation, e.g. 116.5 gives "smallLongitude=116.5",
		// and a null storeName becomes the text "storeName=null".
		argList.add("smallLongitude=" + smallLongitude);
		argList.add("bigLongitude=" + bigLongitude);
		argList.add("samllLatitude=" + samllLatitude);
		argList.add("bigLatitude=" + bigLatitude);
		argList.add("storeName=" + storeName);
	}

	@Override
	public void addArgMap(Map<String, String> argMap) {
		// Uses the same five keys as addArgList, spelled exactly as there including samllLatitude.
		// A null storeName stays null in the map rather than turning into text.
		argMap.put("smallLongitude", String.valueOf(smallLongitude));
		argMap.put("bigLongitude", String.valueOf(bigLongitude));
		argMap.put("samllLatitude", String.valueOf(samllLatitude));
		argMap.put("bigLatitude", String.valueOf(bigLatitude));
		argMap.put("storeName", storeName);
	}

	@Override
	public String toString() {
		return "RangeForMapReq [smallLongitude=" + smallLongitude
				+ ", bigLongitude=" + bigLongitude + ", samllLatitude="
				+ samllLatitude + ", bigLatitude=" + bigLatitude
				+ ", storeName=" + storeName + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + ", mArgs=" + mArgs
				+ ", mArgMap=" + mArgMap + "]";
	}
}
