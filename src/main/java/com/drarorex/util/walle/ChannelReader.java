/*
 * Reads channel metadata stored as a JSON object under one fixed numeric ID in an APK's signing
 * block. getRaw fetches the UTF-8 text through PayloadReader, getMap parses it into a string map,
 * and get splits the "channel" entry off that map into a ChannelInfo. Each layer returns null when
 * the layer below finds nothing or the JSON fails to parse.
 */
package com.drarorex.util.walle;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>读取渠道号</p>
 */
public final class ChannelReader {
    /**
     * 渠道信息固定key
     */
    public static final String CHANNEL_KEY = "channel";

    private ChannelReader() {
    }

    /**
     * 此接口用于获取渠道信息（仅Walle支持，其他渠道包适用此方法将返回null）
     *
     * @param apkFile apk文件
     * @return 渠道信息
     */
    public static ChannelInfo get(File apkFile) {
        Map<String, String> channelInfo = getMap(apkFile);
        if (channelInfo == null) {
            return null;
        }
        // A payload without a "channel" key still yields a ChannelInfo, with a null channel.
        String channel = channelInfo.get(CHANNEL_KEY);
        // Removing the key leaves only the other entries as extras; the map is the fresh HashMap
        // built by getMap, so no other holder sees the change.
        channelInfo.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, channelInfo);
    }

    /**
     * 此接口用于获取渠道信息（仅Walle支持，其他渠道包适用此方法将返回null）
     *
     * @param apkFile apk文件
     * @return 渠道信息
     */
    public static Map<String, String> getMap(File apkFile) {
        try {
            String rawString = getRaw(apkFile);
            if (rawString == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(rawString);
            Iterator keys = jsonObject.keys();
            Map<String, String> rawMap = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                // A JSONException here is caught below, so the whole map is discarded and null is
                // returned rather than a partial map.
                rawMap.put(key, jsonObject.getString(key));
            }
            return rawMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 此接口用于获取渠道信息（仅Walle支持，其他渠道包适用此方法将返回null）
     *
     * @param apkFile apk文件
     * @return 渠道信息+其他信息
     */
    public static String getRaw(File apkFile) {
        // Values stored under any other ID are ignored.
        return PayloadReader.getString(apkFile, 1903654775);
    }
}
