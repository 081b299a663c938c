/*
 * Immutable holder for a channel string and its extra key-value pairs. The map is stored exactly
 * as passed in and is not copied.
 */
package com.drarorex.util.walle;

import java.util.Map;

/**
 * <p>渠道号及其他信息</p>
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
