/*
 * Holds process-wide settings that the request classes read. init stores the context, app id and
 * time offset, and the two-argument init keeps the current offset. saveDiffTime replaces only the
 * offset, and saveServerUrl only the server address.
 */
package com.rallemex.gateway;

import android.content.Context;

public class Gateway {

	public static Context mContext;
	public static GatewayEnum.AppID mAppID;
	public static long mDiffTime = 0;
	public static String mServerUrl = GatewayConst.ONLINE_SERVER_URL;
	public static String clientId = "";

	
	
    public static void init(Context context, GatewayEnum.AppID appId) {
        init(context, appId, mDiffTime);
    }
    
    public static void init(Context context, GatewayEnum.AppID appId, long serverTime) {
        mContext = context;
        mAppID = appId;
        mDiffTime = serverTime;
    }

    public static void saveDiffTime(long serverTime) {
        mDiffTime = serverTime;
    }
    public static void saveServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }
}
