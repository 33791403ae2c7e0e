// Stand-in for the Tencent XG push SDK's XGPushClickedResult: a notification the user clicked (title, content, custom content).
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {

    private final String title, content, customContent;

    XGPushClickedResult(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("customContent");
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
