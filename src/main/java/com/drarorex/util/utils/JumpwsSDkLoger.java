/*
 * Static wrappers that pass the tag and message straight to android.util.Log at debug, info and
 * error levels.
 */
package com.drarorex.util.utils;

import android.util.Log;

/**
 * The SDK's log, written to Android's log.
 */
public class JumpwsSDkLoger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
