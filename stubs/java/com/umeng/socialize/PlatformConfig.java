/*
 * Stand-in for the UMeng share SDK (not its code), with only the members ShareUtils calls: the
 * panel lists the platforms, and a choice hands the text and image to that platform's app with an
 * Android share intent.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** The app ids and keys the game registers for each platform. */
public class PlatformConfig {
    public static final Map<String, String[]> configs = new HashMap<String, String[]>();

    public static void setWeixin(String appId, String appKey) {
        configs.put("WEIXIN", new String[]{appId, appKey});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }
}
