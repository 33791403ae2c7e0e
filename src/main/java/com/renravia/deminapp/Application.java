/*
 * Sets up the app process once in onCreate. It initialises the gateway, optionally overriding the
 * server URL from a system property, then the network monitor, image loading, and the map and push
 * SDKs. It keeps a static self reference for getInstance and lazily creates a shared database
 * session and a registered system-key receiver. It relays each network change to a list of
 * listeners. Resumed activities that implement OnConnectListener join that list automatically
 * through lifecycle callbacks; other listeners must attach and detach themselves.
 */
package com.renravia.deminapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;
import com.renravia.deminapp.greendao.DaoMaster;
import com.renravia.deminapp.greendao.DaoSession;
import com.renravia.deminapp.receiver.SystemKeyReceiver;
import com.renravia.util.network.NetworkChangeReceiver;
import com.renravia.util.network.NetworkConnecter;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：启动网关、网络监听、图片加载和第三方SDK，持有数据库会话和系统按键监听
 */
public class Application extends android.app.Application implements NetworkConnecter.OnConnectListener {

    /**
     * 服务器地址的系统属性，没有时用网关的默认地址
     */
    public static final String SERVER_PROPERTY = "deminapp.server";

    /**
     * Set in onCreate, and null before the application object is created.
     */
    private static Application mInstance;

    private DaoSession mDaoSession;
    private SystemKeyReceiver mSystemKeyReceiver;
    /**
     * NetworkConnecter只有一个监听位，由这里转给当前显示的各个界面
     */
    private List<NetworkConnecter.OnConnectListener> mConnectListeners = new ArrayList<NetworkConnecter.OnConnectListener>();

    public static Application getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so anything started below can already call getInstance.
        mInstance = this;

        Gateway.init(this, GatewayEnum.AppID.ANDROID);
        // Only a non-empty property overrides the URL; otherwise the value Gateway.init set stays.
        String serverUrl = System.getProperty(SERVER_PROPERTY);
        if (!EmptyUtils.isEmpty(serverUrl)) {
            Gateway.saveServerUrl(serverUrl);
        }
        Logger.getLogger().d("server:" + Gateway.mServerUrl);

        NetworkConnecter.getInstance().init(this);
        // This object takes the single NetworkConnecter listener slot, and onConnect relays each
        // event from there.
        NetworkConnecter.getInstance().setOnConnectListener(this);
        registerActivityLifecycleCallbacks(new ConnectActivityCallbacks());

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SDKInitializer.initialize(this);
        PushManager.startWork(this, 0, "YOUR_BAIDU_API_KEY");
    }

    /**
     * Created on the first call and reused afterwards. The context argument is used only for that
     * first creation.
     */
    public DaoSession getDaoSession(Context context) {
        if (mDaoSession == null) {
            // Opens or creates the "deminapp-db" database and opens it writable on the calling
            // thread.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "deminapp-db", null);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }

    public SystemKeyReceiver getSystemKeyReceiver() {
        if (mSystemKeyReceiver == null) {
            mSystemKeyReceiver = new SystemKeyReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            filter.addAction(SystemKeyReceiver.SHOW_APP_ACTION);
            registerReceiver(mSystemKeyReceiver, filter);
        }
        return mSystemKeyReceiver;
    }

    /**
     * A listener already in the list is ignored, so one listener never hears the same event twice.
     */
    public void attachConnectListener(NetworkConnecter.OnConnectListener listener) {
        if (!mConnectListeners.contains(listener)) {
            mConnectListeners.add(listener);
        }
    }

    /**
     * Removing a listener that isn't attached does nothing.
     */
    public void dettachConnectListener(NetworkConnecter.OnConnectListener listener) {
        mConnectListeners.remove(listener);
    }

    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        // A copy, since a screen may leave while hearing the event
        for (NetworkConnecter.OnConnectListener listener : new ArrayList<NetworkConnecter.OnConnectListener>(mConnectListeners)) {
            listener.onConnect(state);
        }
    }

    /**
     * Activities that listen for the network hear it while resumed; fragments attach themselves.
     */
    private class ConnectActivityCallbacks implements ActivityLifecycleCallbacks {

        /**
         * An activity is attached on resume and detached on pause, so it hears network changes
         * only while resumed.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof NetworkConnecter.OnConnectListener) {
                attachConnectListener((NetworkConnecter.OnConnectListener) activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof NetworkConnecter.OnConnectListener) {
                dettachConnectListener((NetworkConnecter.OnConnectListener) activity);
            }
        }

        /**
         * The remaining lifecycle events play no part in listener bookkeeping.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
