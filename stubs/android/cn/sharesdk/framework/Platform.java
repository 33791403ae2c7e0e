// Stand-in for ShareSDK's Platform: share() sends nothing; it prints what it was handed and answers the listener's onComplete on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    /** The action code a share's answer carries. */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only prints the title, text and url and, if a listener is set, posts onComplete with an
     * empty map; unlike ShareSDK, nothing reaches the platform, and onError or onCancel never
     * follow.
     */
    public void share(ShareParams params) {
        System.out.println("[share] " + name + ": text=" + params.params.get("text") + " title=" + params.params.get("title")
                + " url=" + params.params.get("url"));
        final PlatformActionListener listener = this.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }

    @Override
    public String toString() {
        return "Platform[" + name + "]";
    }

    public static class ShareParams {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public String getText() {
            return (String) params.get("text");
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setAddress(String address) {
            params.put("address", address);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
