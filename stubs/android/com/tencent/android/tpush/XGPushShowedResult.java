// Stand-in for the Tencent XG push SDK's XGPushShowedResult: a notification that was shown (title, content, custom content).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {

    private final String title, content, customContent;

    XGPushShowedResult(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("customContent");
    }

    @Override
    public String toString() {
        return "XGPushShowedResult[title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
