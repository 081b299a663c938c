/*
 * Answers one SdkHttpTask request; exactly one of the two methods is called.
 */
package com.drarorex.util.listener;

/**
 * SdkHttpTask's answer, on the main thread: the body, or onCancelled when the request failed.
 */
public interface SdkHttpListener {
    void onResponse(String response);

    void onCancelled();
}
