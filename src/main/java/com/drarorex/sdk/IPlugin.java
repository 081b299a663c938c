/*
 * Lets a plugin answer whether it supports the method named by the string.
 */
package com.drarorex.sdk;

/**
 * Common parent of the SDK's plugins.
 */
public interface IPlugin {
    boolean isSupportMethod(String method);
}
