// Stand-in for the Tencent XG push SDK's XGPushTextMessage: a pushed text message (title, content, custom content).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {

    private final String title, content, customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("customContent");
    }

    @Override
    public String toString() {
        return "XGPushTextMessage[title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
