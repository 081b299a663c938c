package org.cocos2dx.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Cocos2dxNotification extends BroadcastReceiver {

	private static final String TAG = "AlarmReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {

		// The intent's contents are ignored; every alarm shows the same text with id 1. The cast
		// needs the current context to be a Cocos2dxActivity, and there is none when the process
		// was started only for this broadcast.
		if (intent != null && Cocos2dxActivity.getContext() != null) {
			((Cocos2dxActivity)Cocos2dxActivity.getContext()).notifyMsg("来一局波姆冲锋如何!!!",1);
		}

	}
	public void controlAlarm(Context context,long daytime,int requestCode,Intent intent) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				requestCode, intent, 0);
		// RTC_WAKEUP reads daytime as wall-clock milliseconds since the epoch and wakes the
		// device.
		am.set(AlarmManager.RTC_WAKEUP, daytime, sender);
	}
	public void cancelAlarm(Context context,String action,long requestCode) {
		
		Intent intent = new Intent(action);

		// Cancelling matches only when the action and request code equal those used when the alarm
		// was set. The long is cut to an int.
		PendingIntent sender = PendingIntent.getBroadcast(context, (int)requestCode,
				intent, 0);

		AlarmManager am = (AlarmManager) context
				.getSystemService(context.ALARM_SERVICE);
		am.cancel(sender);
	}
}
