/*
 * Turns Wi-Fi state and connectivity broadcasts into Handler messages. onReceive checks the action
 * and maps Wi-Fi enabled or not to OPEN or CLOSE, and a connected or other network state to
 * CONNECTED or DISCONNECTED. It posts one message whose what is the constant's number and whose
 * obj is the constant itself. Delivery goes through the static mHandler, which
 * NetworkConnecter.init installs; until then broadcasts are only logged.
 */
package com.renravia.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.common.util.Logger;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    private Context mContext;

    /**
     * Shared static slot filled from outside; while it is null every broadcast is logged and
     * dropped.
     */
    public static Handler mHandler = null;

    /**
     * Each constant carries a fixed number used as Message.what; NETWORKING is never sent here,
     * only by NetworkConnecter after its gateway check succeeds.
     */
    public static enum NetworkState
    {
        OPEN(1),
        CLOSE(2),
        CONNECTED(3),
        DISCONNECTED(4),
        NETWORKING(5);

        private int value = 0;

        NetworkState(int value)
        {
            this.value = value;
        }

        public int value()
        {
            return this.value;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Logger.getLogger().d( "onReceive:" + action );

        Message msg = new Message();

        if (action.equals("android.net.wifi.WIFI_STATE_CHANGED"))
        {
            // 获取当前wifi状态值
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);

            // The previous state is read only for the log line below.
            int prev_state = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, -1);

            Logger.getLogger().d( "wifiState:" + wifiState + ", prev_state:" + prev_state );

            if ( null != mHandler )
            {
                // Any other value, including enabling, disabling or the -1 default, is reported as
                // CLOSE.
                if ( wifiState == WifiManager.WIFI_STATE_ENABLED )
                {
                    msg.what = NetworkState.OPEN.value();
                    msg.obj = NetworkState.OPEN;

                    // Clearing every pending message and callback first means only the newest
                    // state reaches the handler when earlier ones are still queued.
                    mHandler.removeCallbacksAndMessages( null );

                    // A zero delay still queues the message, so it is handled later on the
                    // handler's own thread rather than inside onReceive.
                    mHandler.sendMessageDelayed( msg, 0 );
                }
                else
                {
                    msg.what = NetworkState.CLOSE.value();
                    msg.obj = NetworkState.CLOSE;

                    mHandler.removeCallbacksAndMessages( null );

                    mHandler.sendMessageDelayed( msg, 0 );
                }
            }
        }
        else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE"))
        {
            // If the extra is absent, info is null and no message is sent.
            NetworkInfo info = intent.getParcelableExtra( ConnectivityManager.EXTRA_NETWORK_INFO );
            if ( null != mHandler && null != info )
            {
                // Only CONNECTED counts; CONNECTING, SUSPENDED or UNKNOWN all become DISCONNECTED.
                if ( info.getState() == NetworkInfo.State.CONNECTED )
                {
                    msg.what = NetworkState.CONNECTED.value();
                    msg.obj = NetworkState.CONNECTED;

                    mHandler.removeCallbacksAndMessages( null );

                    mHandler.sendMessageDelayed( msg, 0 );
                }
                else
                {
                    msg.what = NetworkState.DISCONNECTED.value();
                    msg.obj = NetworkState.DISCONNECTED;

                    mHandler.removeCallbacksAndMessages( null );

                    mHandler.sendMessageDelayed( msg, 0 );
                }

                // Logged after the message is queued, so the order of log lines does not match
                // handling order.
                Logger.getLogger().d( "" +
                        "info.getTypeName()" + info.getTypeName() +
                        ", getSubtypeName()" + info.getSubtypeName() +
                        ", getState()" + info.getState() +
                        ", getDetailedState()" + info.getDetailedState().name() +
                        ", getDetailedState()" + info.getExtraInfo() +
                        ", getType()" + info.getType() );
            }
        }
    }
}
