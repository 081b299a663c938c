/*
 * Runtime entry points that locate the installed app's own APK through the Context's
 * ApplicationInfo.sourceDir and hand that file to ChannelReader. getChannel and getChannelInfo
 * take the ChannelInfo path, while get and getChannelInfoMap use the raw map, which still holds
 * the "channel" key. Each call reads and parses the APK again; nothing is cached.
 */
package com.drarorex.util.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

/**
 * <p>运行时读取Channel信息的工具</p>
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /**
     * 运行时读取Channel信息<br>
     * <b>建议 {@link WalleChannelReader#getChannel(Context, String)}</b>
     *
     * @param context 上下文
     * @return 渠道号
     */
    public static String getChannel(Context context) {
        // Without a default, a missing payload yields null.
        return getChannel(context, null);
    }

    /**
     * 运行时读取Channel信息
     *
     * @param context        上下文
     * @param defaultChannel 默认渠道（当获取不到渠道信息的时候返回此参数）
     * @return 渠道号
     */
    public static String getChannel(Context context, String defaultChannel) {
        ChannelInfo channelInfo = getChannelInfo(context);
        // The default applies only when no ChannelInfo exists; if the payload exists but lacks a
        // "channel" key, null is returned, not the default.
        return channelInfo != null ? channelInfo.getChannel() : defaultChannel;
    }

    /**
     * 获取渠道信息（仅Walle支持，其他渠道包适用此方法将返回null）
     *
     * @param context 上下文
     * @return 渠道信息（具体到值）
     */
    public static ChannelInfo getChannelInfo(Context context) {
        String apkPath = getApkPath(context);
        // A null or empty path returns null without touching the file system.
        return TextUtils.isEmpty(apkPath) ? null : ChannelReader.get(new File(apkPath));
    }

    /**
     * 获取渠道信息（仅Walle支持，其他渠道包适用此方法将返回null）
     *
     * @param context 上下文
     * @return 渠道信息（具体到Map的值）
     */
    public static String get(Context context, String key) {
        Map<String, String> map = getChannelInfoMap(context);
        // Unlike ChannelInfo's extras, this map still contains "channel", so get(context,
        // "channel") returns the channel itself.
        return map == null ? null : map.get(key);
    }

    /**
     * 获取渠道信息（仅Walle支持，其他渠道包适用此方法将返回null）
     *
     * @param context 上下文
     * @return 渠道信息（Map的值）
     */
    public static Map<String, String> getChannelInfoMap(Context context) {
        String apkPath = getApkPath(context);
        return TextUtils.isEmpty(apkPath) ? null : ChannelReader.getMap(new File(apkPath));
    }

    private static String getApkPath(Context context) {
        // Catching Throwable turns a null context or any lookup failure into a null path.
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            return appInfo == null ? null : appInfo.sourceDir;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
