/*
 * Schedules, cancels and handles one-shot alarm broadcasts keyed by a notification id.
 * controlAlarm() puts the id and desc into a broadcast intent and sets it as a wake-up alarm at an
 * absolute wall-clock time. cancelAlarm() looks up the same pending intent by id and cancels it.
 * onReceive() reads the two extras back and passes them to Tombird.notifyAction.
 */
package com.sollazo.bbt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * One action serves scheduling, cancelling and receipt; PendingIntent matching ignores extras,
     * so the request code (the notification id) is what tells alarms apart.
     */
    private static final String NOTIFY_INTENT = "android.intent.action.ALARM_RECEIVER";

    /**
     * FLAG_NO_CREATE returns null when no pending intent exists for this id, which makes the
     * cancel a no-op.
     */
    public void cancelAlarm(Context context, int notificationId) {
        try {
            Intent localIntent = new Intent(NOTIFY_INTENT);
            PendingIntent sender = PendingIntent.getBroadcast(context, notificationId,
                    localIntent, PendingIntent.FLAG_NO_CREATE);
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            if(sender != null && alarmManager != null) {
                alarmManager.cancel(sender);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void controlAlarm(Context context, int notificationId, String desc, long when) {
        try {
            Intent localIntent = new Intent(NOTIFY_INTENT);
            localIntent.putExtra("id", notificationId);
            localIntent.putExtra("desc", desc);
            // FLAG_UPDATE_CURRENT replaces the extras of any existing pending intent for this id,
            // so scheduling the same id again replaces the earlier alarm and its desc.
            PendingIntent sender = PendingIntent.getBroadcast(context, notificationId,
                    localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            if (sender != null && alarmManager != null) {
                // From KitKat on, set() may be deferred and batched, so setExact is used there;
                // when is in milliseconds since the epoch, as RTC_WAKEUP expects.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, sender);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, when, sender);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                // A missing id is read as 0.
                int notificationId = intent.getIntExtra("id", 0);
                String desc = intent.getStringExtra("desc");
                Tombird.notifyAction(desc, notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
