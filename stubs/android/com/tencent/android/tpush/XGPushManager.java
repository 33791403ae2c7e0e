// Stand-in for the Tencent XG push SDK's XGPushManager: registering answers once, on the main thread, with a token made on this machine (to the callback and, by broadcast, to the app's XGPushBaseReceiver); no message arrives from outside.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context application = context.getApplicationContext();
        final String token = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                application.sendBroadcast(new Intent(ACTION_FEEDBACK).setPackage(application.getPackageName())
                        .putExtra("type", "register").putExtra("errorCode", 0).putExtra("token", token));
            }
        });
    }

    /** Opening and leaving activities is only counted by the real service; nothing is counted here. */
    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
