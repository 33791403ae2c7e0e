// Stand-in for ShareSDK's ShareSDK: hands out the sharing platform of a given name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
