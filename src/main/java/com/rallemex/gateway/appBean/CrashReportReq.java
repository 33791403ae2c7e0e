/*
 * Carries one crash report from the app to the gateway under action "APP" and command
 * "crashReport". The constructor hands the action and command to BaseRequest1 and then only stores
 * the thirteen report fields. The two overridden hooks expose those same fields, once as
 * "key=value" strings appended to a caller's list and once as entries in a caller's map. toString
 * also prints the inherited request state.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * 异常上报请求
 */
public class CrashReportReq extends BaseRequest1 {

	public String clientId;// 客户端ID
	public String customData;// 自定义异常名称
	public String androidVersion;// 设备支持的安卓SDK版本
	public String appVersionCode;// APP版本code
	public String appVersionName;// APP版本名称
	public String deviceId;// 设备ID
	public String model;// 手机型号
	public String brand;// 手机品牌
	public String product;// 手机制造商
	
	public String stackTrace;//异常信息
	public String crashDate;//异常发生时间
	public String locat;//APP坐标
	public String packageName;//包名

	/**
	 * Takes every value as a string with no checks, so null or empty values are kept as given and
	 * only show up once the hooks run.
	 */
	public CrashReportReq(String clientId, String customData,
			String androidVersion,
			String appVersionCode, String appVersionName, String deviceId,
			String model, String brand, String product,String stackTrace,
			String crashDate,String locat,String packageName) {
		super("APP", "crashReport");

		this.clientId = clientId;
		this.customData = customData;
		this.androidVersion = androidVersion;
		this.appVersionCode = appVersionCode;
		this.appVersionName = appVersionName;
		this.deviceId = deviceId;
		this.model = model;
		this.brand = brand;
		this.product = product;
		
		this.stackTrace = stackTrace;
		this.crashDate = crashDate;
		this.locat = locat;
		this.packageName = packageName;
	}
	
	@Override
	public void addArgList(List<String> argsList) {
		argsList.add("clientId=" + clientId);
		argsList.add("customData=" + customData);
		argsList.add("androidVersion=" + androidVersion);
		argsList.add("appVersionCode=" + appVersionCode);
		argsList.add("appVersionName=" + appVersionName);
		argsList.add("deviceId=" + deviceId);
		argsList.add("model=" + model);
		argsList.add("brand=" + brand);
		argsList.add("product=" + product);
		
		argsList.add("stackTrace=" + stackTrace);
		argsList.add("crashDate=" + crashDate);
		argsList.add("locat=" + locat);
		argsList.add("packageName=" + packageName);
	}
	
	@Override
	public void addArgMap(Map<String,String> map) {
		map.put("clientId", clientId);
		map.put("customData", customData);
		map.put("androidVersion", androidVersion);
		map.put("appVersionCode", appVersionCode);
		map.put("appVersionName", appVersionName);
		map.put("deviceId", deviceId);
		map.put("model", model);
		map.put("brand", brand);
		map.put("product", product);
		
		map.put("stackTrace", stackTrace);
		map.put("crashDate", crashDate);
		map.put("locat", locat);
		map.put("packageName", packageName);
	}

	@Override
	public String toString() {
		return "CrashReportReq [clientId=" + clientId + ", customData=" + customData + ", androidVersion="
				+ androidVersion + ", appVersionCode=" + appVersionCode + ", appVersionName=" + appVersionName
				+ ", deviceId=" + deviceId + ", model=" + model + ", brand=" + brand + ", product=" + product
				+ ", stackTrace=" + stackTrace + ", crashDate=" + crashDate + ", locat=" + locat + ", packageName="
				+ packageName + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + ", mArgs=" + mArgs + ", mArgMap=" + mArgMap + "]";
	}

}
