// Stand-in for ShareSDK's Wechat platform (WeChat friends): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = Wechat.class.getSimpleName();

    private Wechat() {
    }
}
