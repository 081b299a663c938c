/*
 * Stand-in for the UMeng share SDK (not its code), with only the members ShareUtils calls: the
 * panel lists the platforms, and a choice hands the text and image to that platform's app with an
 * Android share intent.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
