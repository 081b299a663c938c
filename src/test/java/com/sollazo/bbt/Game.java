/*
 * Shared test launcher. start brings up the local game server once per JVM, prepares device state
 * (ids, a mounted SD card, the phone permission), launches Tombird through its launcher intent and
 * runs pending main-thread work. await and awaitNative poll while idling the main looper. On
 * timeout they list what reached the native core, read from log lines tagged tombird.
 */
package com.sollazo.bbt;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.drarorex.server.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts Tombird as the launcher does, on a device with ids and an SD card, with the game server up. */
public final class Game {
    public static final String IMEI = "861234567890123";
    /**
     * Static, so every test class in the JVM shares one running server along with its CDK codes,
     * notices and crash reports.
     */
    public static GameServer server;

    public static Tombird start() throws Exception {
        // The server is started only once; later calls reuse it, so state added by earlier tests
        // remains.
        if (server == null) {
            server = new GameServer();
            server.start(GameServer.PORT);
        }
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through creation, start and resume to a visible window, like
        // a real launch.
        Tombird game = Robolectric.buildActivity(Tombird.class, launch).setup().get();
        idle();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (network answers come from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 polls 20 ms apart, about five seconds, idling the main looper each time so
        // that posted callbacks run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        if (!condition.getAsBoolean()) {
            // The timeout message lists the native calls made so far, to show how far the game
            // got.
            throw new AssertionError("timed out; native calls: " + natives());
        }
    }

    /** What the native game core received. */
    public static List<String> natives() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tombird")) {
            calls.add(item.msg);
        }
        return calls;
    }

    public static void awaitNative(String call) throws InterruptedException {
        await(() -> natives().contains(call));
    }

    public static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }


    private Game() {
    }
}
