/*
 * Stand-in for the UMeng share SDK (not its code), with only the members ShareUtils calls: the
 * panel lists the platforms, and a choice hands the text and image to that platform's app with an
 * Android share intent.
 */
package com.umeng.socialize.bean;

/** The share platforms, each with the package of its app. */
public enum SHARE_MEDIA {
    /**
     * UMeng's own enum has more platforms, such as SINA; here each is tied to one app package.
     */
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    WEIXIN_FAVORITE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    MORE(null),
    SMS(null),
    EMAIL(null),
    FLICKR("com.yahoo.mobile.client.android.flickr"),
    FOURSQUARE("com.joelapenna.foursquared"),
    TUMBLR("com.tumblr"),
    POCKET("com.ideashower.readitlater.pro"),
    PINTEREST("com.pinterest"),
    INSTAGRAM("com.instagram.android"),
    GOOGLEPLUS("com.google.android.apps.plus"),
    YNOTE("com.youdao.note"),
    EVERNOTE("com.evernote");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
