/*
 * Runs a form POST on a new thread for each call and hands the outcome back through a Handler on
 * the context's main looper. The list overload builds the body and calls the string overload.
 * Every request ends in exactly one listener call: onResponse with the body decoded as UTF-8, or
 * onCancelled when any step threw.
 */
package com.drarorex.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarorex.util.listener.SdkHttpListener;
import com.drarorex.util.utils.JumpwsSDkLoger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * POSTs off the main thread and answers on it: onResponse with the body, or onCancelled when the
 * request fails.
 */
public class SdkHttpTask {
    private static final String TAG = "SdkHttpTask";
    private final Handler handler;

    public SdkHttpTask(Context context) {
        // The handler is bound to the main looper when the object is built, so callbacks run on
        // the main thread whichever thread calls doPost.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * The pairs are sent form-encoded as UTF-8.
     */
    public void doPost(SdkHttpListener listener, ArrayList<NameValuePair> params, String url) {
        StringBuilder builder = new StringBuilder();
        try {
            // Each pair becomes name=value, and pairs are joined by '&'; a null value gives an
            // empty value. For example, (gameid, "7") and (user, "a b") give "gameid=7&user=a+b".
            for (NameValuePair pair : params) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(pair.getValue() == null ? "" : URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        doPost(listener, builder.toString(), url);
    }

    public void doPost(final SdkHttpListener listener, final String body, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                try {
                    // Connecting and reading each wait at most 10 s. An error status makes
                    // getInputStream throw, which also ends in onCancelled.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int count;
                    // Reads to the end of the stream in 1 KB chunks and decodes the whole body at
                    // once, so multi-byte characters that are split across chunks stay intact.
                    while ((count = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, count);
                    }
                    in.close();
                    response = bytes.toString("UTF-8");
                } catch (Exception e) {
                    JumpwsSDkLoger.e(TAG, "post " + url + " failed: " + e);
                }
                // An empty body is "" and still goes to onResponse; only a thrown exception leaves
                // null.
                final String result = response;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onCancelled();
                        } else {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        }).start();
    }
}
