/*
 * Stand-in for the UMeng share SDK (not its code), with only the members ShareUtils calls: the
 * panel lists the platforms, and a choice hands the text and image to that platform's app with an
 * Android share intent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the panel; closing it without a choice reports onCancel with no platform. */
    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        // The panel is a plain list dialog of the enum names, not UMeng's share board with
        // platform icons.
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel(null);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // For MORE, SMS and EMAIL the package is null, so any app that takes ACTION_SEND may
        // answer.
        intent.setPackage(platform.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image.getFile()));
        } else {
            intent.setType("text/plain");
        }
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onError(platform, new Throwable(platform.getPackageName() + " is not installed"));
            return;
        }
        UMShareAPI.get(activity).waitFor(platform, listener);
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
    }
}
