/*
 * Stand-in for the Java part of the Cocos2d-x engine (not its code): an Activity whose
 * onCreateView() becomes the content. The GL thread is the main thread here; no game is drawn.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return sContext;
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }

    /** Posts a notification with this text and id. */
    public void notifyMsg(String text, int id) {
        Notification notification = new Notification.Builder(this)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(text)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
