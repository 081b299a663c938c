/*
 * Stand-in for the UMeng share SDK (not its code), with only the members ShareUtils calls: the
 * panel lists the platforms, and a choice hands the text and image to that platform's app with an
 * Android share intent.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
    public static boolean isJumptoAppStore = false;
}
