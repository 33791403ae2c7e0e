/*
 * Bridges the receiver's messages to one listener and, on CONNECTED, checks gateway reachability
 * with a time synchronization request. init must run before broadcasts arrive: it builds a Handler
 * on the calling thread's looper and installs it as the receiver's static handler. handleMessage
 * forwards each state to the listener, then starts the check for CONNECTED. A successful reply
 * stores the clock offset in Gateway and reports NETWORKING, while mIsCheck keeps only one check
 * running at a time.
 */
package com.renravia.util.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.SynchroTime;
import com.rallemex.gateway.terminalBean.SynchroTimeReq;
import com.rallemex.gateway.terminalBean.SynchroTimeRsp;

public class NetworkConnecter
{
    private Context mContext;
    /**
     * Created lazily on the first getInstance call and kept for the process.
     */
    private static NetworkConnecter mInstance = null;

    public static abstract interface OnConnectListener
    {
        public abstract void onConnect( NetworkChangeReceiver.NetworkState state );
    }

    private OnConnectListener mListener;

    /**
     * True from the start of a check until its success or failure callback runs.
     */
    private boolean mIsCheck = false;

    private NetworkConnecter()
    {
    }

    public static NetworkConnecter getInstance()
    {
        if( null == mInstance )
        {
            mInstance = new NetworkConnecter();
        }

        return mInstance;
    }

    public void init( Context context )
    {
        mContext = context;

        // Each call replaces the receiver's handler with a new one bound to the caller's thread.
        NetworkChangeReceiver.mHandler = getHandler();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnConnectListener( OnConnectListener listener )
    {
        mListener = listener;
    }

    private Handler getHandler()
    {
        return new Handler()
        {
            @Override
            public void handleMessage( Message msg )
            {
                Logger.getLogger().d( "network handler receive what:" + msg.what );

                NetworkChangeReceiver.NetworkState state = (NetworkChangeReceiver.NetworkState)msg.obj;
                // With no listener set the message is ignored entirely, so a CONNECTED state also
                // starts no check.
                if( null != state && null != mListener )
                {
                    Logger.getLogger().d( "network handler receive state:" + state.value() );

                    mListener.onConnect( state );

                    // once connected, verify reachability by synchronizing time with the gateway
                    if( state == NetworkChangeReceiver.NetworkState.CONNECTED )
                    {
                        startCheckNetwork();
                    }
                }
            }
        };
    }

    private void startCheckNetwork()
    {
        Logger.getLogger().e("mIsCheck:" + mIsCheck );

        // A second CONNECTED while a request is still outstanding is ignored rather than queued.
        if( mIsCheck )
        {
            Logger.getLogger().e("check now, can not again." );

            return;
        }
        else
        {
            mIsCheck = true;

            Logger.getLogger().e( "mIsCheck:" + mIsCheck );
        }

        SynchroTimeReq request = new SynchroTimeReq();

        Logger.getLogger().d( "SynchroTimeReq:" + request );

        SynchroTime message = new SynchroTime( request, new OnGatewayListener<SynchroTimeRsp>(){

            @Override
            public void onStart()
            {
                Logger.getLogger().d( "CheckNetwork start" );
            }

            @Override
            public void onSuccess( SynchroTimeRsp result )
            {
                Logger.getLogger().d( "CheckNetwork success" + ", result:" + result );

                // Server time minus local time, in the units TimeUtils returns; for example, a
                // server value of 1500 and a local value of 1000 give 500.
                long diffTime = TimeUtils.getTimeInLong( result.data ) - TimeUtils.getCurrentTimeInLong();

                Logger.getLogger().d( "diffTime:" + diffTime );

                Gateway.saveDiffTime( diffTime );

                if( null != mListener )
                {
                    mListener.onConnect( NetworkChangeReceiver.NetworkState.NETWORKING );
                }

                mIsCheck = false;

                Logger.getLogger().e( "mIsCheck:" + mIsCheck );
            }

            @Override
            public void onFailure( int errorCode, String errorMsg )
            {
                Logger.getLogger().d( "CheckNetwork failed" + ", errorCode:" + errorCode + "  errorMsg:" + errorMsg );

                // Cleared so the next CONNECTED can retry; no NETWORKING is reported on failure.
                mIsCheck = false;

                Logger.getLogger().e( "mIsCheck:" + mIsCheck );
            }
        });

        // The request is only sent here; the callbacks above are what clear mIsCheck again.
        message.commit();
    }
}
