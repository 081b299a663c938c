/*
 * Command-line runner for a scripted session. main passes notice and cdk arguments to
 * GameServer.main and hands the remaining steps, one per line, through a system property to the
 * Run test, which JUnitCore runs under Robolectric. play launches the launcher activity, grants
 * any permission it asks for, then calls act and settle for each step. act performs a user or
 * device action or reflectively invokes a Tombird method. settle lets pending work run and prints
 * only what changed since the previous step.
 */
package com.sollazo.bbt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarorex.server.GameServer;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the game as Android does, under Robolectric with the stand-ins: the game-server stand-in,
 * then Tombird from the app's launcher intent. Each argument is then one call the game's native
 * core would make, or a user's action, and what the game shows and logs is printed.
 *
 * Calls: NAME or NAME:ARG|ARG... (a method of Tombird). Actions: tap (the top view), choose:N (item
 * N of the open panel), cancel (the open dialog), back (the activity's result for a share: ok or
 * cancel, as back:ok), install:PACKAGE (an app that takes shares), wait:SECONDS (time passes; due
 * alarms ring). Server: notice:GAMEID/CHANNEL=TEXT, cdk:CODE.
 */
public class StartGame {

    public static void main(String[] args) throws Exception {
        List<String> serverArgs = new ArrayList<>();
        List<String> calls = new ArrayList<>();
        // Server arguments are recognised by prefix; everything else, including unknown words,
        // becomes a step for the game.
        for (String arg : args) {
            (arg.startsWith("notice:") || arg.startsWith("cdk:") ? serverArgs : calls).add(arg);
        }
        GameServer.main(serverArgs.toArray(new String[0]));
        // JUnitCore creates Run itself, so the steps travel through a system property. A step
        // containing a newline would be split in two.
        System.setProperty("tombird.calls", String.join("\n", calls));
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits with status 1 if any failure occurred, after printing each failure's trace.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        /**
         * These fields carry counts and the last dialog and screen text from one settle call to
         * the next, so each step prints only new output.
         */
        private Activity activity;
        private int toastsShown;
        private int notificationsShown;
        /**
         * Sum of all wait steps in milliseconds. It only grows, so a later wait also counts the
         * earlier ones.
         */
        private long waited;
        private Dialog lastDialog;
        private String lastScreen = "";

        @Test
        public void play() throws Exception {
            ShadowLog.stream = System.out;
            Application app = RuntimeEnvironment.getApplication();
            // The device: its ids, a mounted SD card, and the game installed with its certificate.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The game's package reports the certificate read from the /cert.der resource, which
            // must be on the classpath.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[]{new Signature(StartGame.class.getResourceAsStream("/cert.der").readAllBytes())};
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("> launch " + launch.getComponent().getClassName());
            // The launcher activity class is loaded by name, so the run starts whichever activity
            // the manifest marks as launcher.
            activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Only the last permission request is answered. Every permission in it is granted and
            // the callback is told so, as if the user pressed allow.
            if (request != null) {
                System.out.println("> allow " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            settle();
            String calls = System.getProperty("tombird.calls", "");
            // Splitting an empty string would yield one empty step, so an empty property becomes
            // no steps.
            for (String call : calls.isEmpty() ? new String[0] : calls.split("\n")) {
                System.out.println("> " + call);
                act(call);
                settle();
            }
        }

        private void act(String call) throws Exception {
            // A limit of 2 keeps any later colons inside the arguments, for example in a URL.
            String[] nameArgs = call.split(":", 2);
            // A limit of -1 keeps trailing empty arguments: "set:a|" gives ["a", ""], so it can
            // still match a method with two parameters.
            String[] args = nameArgs.length > 1 ? nameArgs[1].split("\\|", -1) : new String[0];
            switch (nameArgs[0]) {
                case "tap":
                    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                    // The last child of the decor view is the topmost one. Both a down and an up
                    // are sent because views such as VideoView act only on ACTION_UP.
                    View top = decor.getChildAt(decor.getChildCount() - 1);
                    top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                    return;
                case "choose":
                    // The latest dialog is cast to AlertDialog, so a dialog of any other type
                    // throws ClassCastException.
                    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(Integer.parseInt(args[0]));
                    return;
                case "cancel":
                    ShadowDialog.getLatestDialog().cancel();
                    return;
                case "back":
                    // Takes the next activity started for a result and returns RESULT_OK for "ok",
                    // otherwise RESULT_CANCELED, with no data.
                    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
                    System.out.println("  returning from " + started);
                    shadowOf(activity).receiveResult(started, "ok".equals(args[0]) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                    return;
                case "install":
                    ComponentName share = new ComponentName(args[0], args[0] + ".ShareActivity");
                    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
                    filter.addCategory(Intent.CATEGORY_DEFAULT);
                    // With this filter, a query for ACTION_SEND with an image type resolves to the
                    // installed package.
                    filter.addDataType("image/*");
                    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(share);
                    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(share, filter);
                    return;
                case "wait":
                    // The game reads the real wall clock: the time let pass is kept here.
                    waited += TimeUnit.SECONDS.toMillis(Long.parseLong(args[0]));
                    shadowOf(Looper.getMainLooper()).idleFor(Long.parseLong(args[0]), TimeUnit.SECONDS);
                    ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
                    // The list is copied because firing an alarm can change the scheduled set
                    // while it is being iterated.
                    for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                        // An alarm is due when its trigger time falls within the real clock plus
                        // all time waited so far. For example, after wait:30 then wait:40, an
                        // alarm set 60 s ahead fires during the second wait.
                        if (alarm.getTriggerAtMs() <= System.currentTimeMillis() + waited) {
                            alarms.fireAlarm(alarm);
                        }
                    }
                    return;
                default:
            }
            // getMethods includes inherited public methods. The first one with a matching name and
            // argument count is called, so between overloads with the same count the choice
            // follows getMethods' unspecified order.
            for (Method method : Tombird.class.getMethods()) {
                if (method.getName().equals(nameArgs[0]) && method.getParameterCount() == args.length) {
                    Object[] values = new Object[args.length];
                    Class<?>[] types = method.getParameterTypes();
                    for (int i = 0; i < args.length; i++) {
                        // Arguments are converted by parameter type. int, long, boolean and File
                        // are parsed from their text, where a bad number throws
                        // NumberFormatException. A Context parameter receives the activity and its
                        // text is ignored; any other type gets the string unchanged.
                        values[i] = types[i] == int.class ? Integer.valueOf(args[i])
                                : types[i] == long.class ? Long.valueOf(args[i])
                                : types[i] == boolean.class ? Boolean.valueOf(args[i])
                                : types[i] == File.class ? new File(args[i])
                                : types[i] == Context.class ? activity : args[i];
                    }
                    // Static methods are invoked without a receiver. Otherwise the activity must
                    // be a Tombird, or invoke throws.
                    Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("  returned " + result);
                    }
                    return;
                }
            }
            // An unmatched name or argument count only prints a note, and the run continues.
            System.out.println("  no such call");
        }

        /** Lets the main thread and the network answers run, then prints what the game shows. */
        private void settle() throws InterruptedException {
            // Twenty rounds of idling with 50 ms sleeps give network threads about a second to
            // post their answers to the main thread.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // Only the latest toast text is printed, so if two toasts appear within one step, only
            // the second one shows.
            if (toastsShown < toasts.size()) {
                toastsShown = toasts.size();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            String screen = describe(activity.getWindow().getDecorView());
            if (!screen.equals(lastScreen)) {
                lastScreen = screen;
                System.out.println("  screen: " + screen);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is printed once, when it first appears and is showing.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                System.out.println("  dialog: " + describe(dialog.getWindow().getDecorView()));
            }
            Intent started;
            // peek checks without removing and get removes, so each started activity is printed
            // once and the queue ends up empty.
            while ((started = shadowOf(activity).peekNextStartedActivity()) != null
                    && shadowOf(activity).getNextStartedActivity() != null) {
                System.out.println("  started: " + started + " " + started.getExtras());
            }
            NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            // When the count changes, every notification posted so far is printed again, not just
            // the new one.
            if (posted.size() != notificationsShown) {
                notificationsShown = posted.size();
                for (Notification notification : posted) {
                    System.out.println("  notification: " + notification.extras.get(Notification.EXTRA_TEXT));
                }
            }
        }

        /** The texts of the shown views of a tree. */
        private static String describe(View view) {
            // A hidden view, including its whole subtree, contributes nothing.
            if (!view.isShown()) {
                return "";
            }
            if (view instanceof android.widget.TextView) {
                // A TextView, including subclasses such as Button, contributes its bracketed text
                // and is not descended into.
                return "[" + ((android.widget.TextView) view).getText() + "]";
            }
            StringBuilder texts = new StringBuilder();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.append(describe(((ViewGroup) view).getChildAt(i)));
                }
            }
            return texts.toString();
        }
    }
}
