// Stand-in for the Tencent XG push SDK's XGPushBaseReceiver: turns the push broadcasts (text messages; register results and notification clicks/shows as feedback) into calls of its callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dispatches only text messages and register, clicked and showed feedback. This stub never calls
 * onUnregisterResult, onSetTagResult or onDeleteTagResult, which the SDK calls after those
 * operations.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent));
        } else if (XGPushManager.ACTION_FEEDBACK.equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            if ("register".equals(type)) {
                onRegisterResult(context, intent.getIntExtra("errorCode", 0),
                        new XGPushRegisterResult(intent.getStringExtra("token")));
            } else if ("clicked".equals(type)) {
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
            } else if ("showed".equals(type)) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
