/*
 * JumpPlatform.exitSDK calls onGameExit as soon as the user plugin's exit returns.
 */
package com.drarorex.sdk.platform;

public interface JumpExitListener {
    void onGameExit();
}
