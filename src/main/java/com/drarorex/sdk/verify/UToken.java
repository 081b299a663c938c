/*
 * The token checkUser builds after a successful server reply: the reply's msg, the device id sent
 * with that request, and the channel. It has no setters, so it is fixed once built.
 */
package com.drarorex.sdk.verify;

/**
 * The login server's token for the channel's user.
 */
public class UToken {
    private String token;
    private String deviceId;
    /**
     * The channel id.
     */
    private String extension;

    public UToken(String token, String deviceId, String extension) {
        this.token = token;
        this.deviceId = deviceId;
        this.extension = extension;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtension() {
        return extension;
    }
}
