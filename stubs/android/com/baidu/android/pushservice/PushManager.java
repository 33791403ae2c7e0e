// Stand-in for the Baidu push SDK's PushManager: startWork binds with ids made on this machine and stopWork unbinds, each answered by a broadcast to the app's FrontiaPushMessageReceiver; no message arrives from outside.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class PushManager {

    /** The action and extras FrontiaPushMessageReceiver reads. */
    private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    /** The login type and api key pick the account on the push server; the stand-in has no server. */
    public static void startWork(Context context, int loginType, String apiKey) {
        Random random = new Random();
        send(context, answer(context, "bind")
                .putExtra("appid", String.valueOf(random.nextInt(10000000)))
                .putExtra("userId", String.valueOf(random.nextLong() & Long.MAX_VALUE))
                .putExtra("channelId", String.valueOf(random.nextLong() & Long.MAX_VALUE)));
    }

    public static void stopWork(Context context) {
        send(context, answer(context, "unbind"));
    }

    private static Intent answer(Context context, String method) {
        return new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", method)
                .putExtra("errorCode", 0)
                .putExtra("requestId", String.valueOf(System.currentTimeMillis()));
    }

    /** The answer is broadcast from the main thread once the caller is done, as the push service's would be. */
    private static void send(Context context, final Intent intent) {
        final Context application = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                application.sendBroadcast(intent);
            }
        });
    }
}
