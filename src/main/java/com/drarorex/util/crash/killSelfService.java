/*
 * Background service that takes crash details from its start intent, posts them as form fields to
 * a URL, and then stops itself after a short delay. onStartCommand copies the extras into fields.
 * uploadingError reads gameID, channel and url from those fields. A Handler then runs stopSelf
 * once stopDelayed has passed.
 */
package com.drarorex.util.crash;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;

import com.drarorex.util.http.SdkHttpTask;
import com.drarorex.util.listener.SdkHttpListener;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:自定义错误捕捉服务
 */
public class killSelfService extends Service {

    //上传错误信息后延迟停止服务的时间(毫秒)
    private static long stopDelayed = 2000;
    private String PackageName;
    private String errcontent;
    private String phonemodel;
    private String gameID;
    private String channel;
    private String url;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so there is no report.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The extras must be copied into fields before the upload, because uploadingError reads
        // gameID, channel and url from the fields rather than from its parameters.
        PackageName = intent.getStringExtra("PackageName");
        errcontent = intent.getStringExtra("errcontent");
        phonemodel = intent.getStringExtra("phonemodel");
        gameID = intent.getStringExtra("gameID");
        channel = intent.getStringExtra("channel");
        url = intent.getStringExtra("url");

        //上传错误信息
        uploadingError(phonemodel, errcontent);

        //延迟停止自身
        handler.postDelayed(runnable, stopDelayed);
        // Returns Service's default start mode. Each start posts its own stop callback, and
        // stopSelf with no id stops the service even when a later start is still within its delay.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 上传错误信息
     */
    private void uploadingError(String phonemodel, String errcontent) {
        // Base64.DEFAULT wraps its output into lines, so the description can contain newlines;
        // getBytes uses the platform default charset.
        errcontent = Base64.encodeToString(errcontent.getBytes(), Base64.DEFAULT);
        ArrayList<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("userAccountID", "0"));
        requestParams.add(new BasicNameValuePair("gameID", gameID));
        requestParams.add(new BasicNameValuePair("bNormalCancel", "1"));
        requestParams.add(new BasicNameValuePair("descrition", errcontent));
        // remark joins model and channel with a pipe; for example, model X and channel 7 give
        // "X|7".
        requestParams.add(new BasicNameValuePair("remark", phonemodel + "|" + channel));
        SdkHttpTask httpTask = new SdkHttpTask(this);
        httpTask.doPost(new SdkHttpListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // res is read only as a check that the reply parses; its value is discarded,
                    // and a malformed reply is only printed.
                    json.getInt("res");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled() {

            }
        }, requestParams, url);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };
    /**
     * The Handler is created when Android builds the service instance on the main thread, so the
     * stop runnable runs there.
     */
    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
