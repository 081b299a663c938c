/*
 * Stand-in for the UMeng share SDK (not its code), with only the members ShareUtils calls: the
 * panel lists the platforms, and a choice hands the text and image to that platform's app with an
 * Android share intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

/** Waits for the platform app's answer to the share it was handed. */
public class UMShareAPI {
    static final int REQUEST_SHARE = 10103;
    private static UMShareAPI instance;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    void waitFor(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || listener == null) {
            return;
        }
        UMShareListener answered = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            answered.onResult(platform);
        } else {
            answered.onCancel(platform);
        }
    }
}
