/*
 * A single instance that JumpPlatform drives: init must succeed first, because it reads the
 * config, builds QuDaoAppInfo, reads the channel and loads the plugins by reflection that the
 * getters later expose. Plugins report through onLoginResult, onSwitchAccount, onLogout and
 * onResult, which only forward to the listener given to setSDKListener, so that listener must be
 * set before any plugin reports. The game's activity forwards activity results and permission
 * results here, which feed ShareUtils and the permission dialog. A successful init also installs a
 * process-wide crash handler.
 */
package com.drarorex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.drarorex.sdk.base.IJumpSDKListener;
import com.drarorex.sdk.impl.SimpleDefaultPay;
import com.drarorex.sdk.permissions.PermissionDialog;
import com.drarorex.util.bean.QuDaoAppInfo;
import com.drarorex.util.crash.killSelfService;
import com.drarorex.util.utils.ConfigUtil;
import com.drarorex.util.utils.DrarorexUtil;
import com.drarorex.util.walle.WalleChannelReader;
import com.sollazo.share.ShareUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.w3c.dom.NamedNodeMap;

/**
 * Holds the activity, the config of assets/developerInfo.xml, the channel and the plugins. The
 * plugins report through it to the IJumpSDKListener that JumpPlatform registers.
 */
public class JumpSDK {
    private static final String TAG = "JumpSDK";
    private static JumpSDK instance;

    private Activity context;
    private NamedNodeMap config;
    private QuDaoAppInfo appInfo;
    private String channel;
    private IUser user;
    private IPay pay;
    private IJumpSDKListener listener;

    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static JumpSDK getInstance() {
        if (instance == null) {
            instance = new JumpSDK();
        }
        return instance;
    }

    /**
     * Reads the config and creates the plugins that it names (SimpleDefaultPay when it names no pay
     * plugin). False when the config or a named plugin cannot be loaded.
     */
    public boolean init(Activity activity) {
        context = activity;
        config = DrarorexUtil.readConfigXml(activity, "developerInfo.xml", 0);
        if (config == null) {
            return false;
        }
        appInfo = new QuDaoAppInfo();
        appInfo.setMerId(ConfigUtil.getMerId(config));
        appInfo.setChannelId(ConfigUtil.get_channel_id(config));
        appInfo.setGameID(String.valueOf(ConfigUtil.getGameID(config)));
        appInfo.setAppLoginkey(ConfigUtil.getAppLoginKey(config));
        appInfo.setAppPaykey(ConfigUtil.getAppPayKey(config));
        // The channel ends up in every report, crash record and token, and the configured channel
        // id is passed in.
        channel = WalleChannelReader.getChannel(activity, appInfo.getChannelId());
        // Keys are "plugin_" plus the type constant, for example "plugin_2" for pay. Any failure
        // here (an absent name, a missing class, no public no-argument constructor, or a class
        // that is not an IUser) is caught and makes init return false before pay is set.
        try {
            user = (IUser) Class.forName(ConfigUtil.getValueByKey(config, "plugin_" + IUser.PLUGIN_TYPE))
                    .getConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "user plugin: " + e);
            return false;
        }
        String payPlugin = ConfigUtil.getValueByKey(config, "plugin_" + IPay.PLUGIN_TYPE);
        try {
            // A missing pay entry is not an error: the built-in SimpleDefaultPay is used instead.
            pay = payPlugin == null ? new SimpleDefaultPay()
                    : (IPay) Class.forName(payPlugin).getConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "pay plugin: " + e);
            return false;
        }
        // The crash handler is installed only after every step above succeeded, so it can rely on
        // context, appInfo, channel and config being set.
        catchCrashes();
        return true;
    }

    /**
     * An uncaught exception starts killSelfService, which uploads it, and is then handed on.
     */
    private void catchCrashes() {
        // Keeps the handler that was installed before, so normal crash handling still runs after
        // the report service is started.
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                StringWriter trace = new StringWriter();
                ex.printStackTrace(new PrintWriter(trace));
                Intent intent = new Intent(context, killSelfService.class);
                intent.putExtra("PackageName", context.getPackageName());
                intent.putExtra("errcontent", trace.toString());
                intent.putExtra("phonemodel", Build.MODEL);
                intent.putExtra("gameID", appInfo.getGameID());
                intent.putExtra("channel", channel);
                intent.putExtra("url", ConfigUtil.getValueByKey(config, "CrashReportUrl"));
                // The fields are read at crash time, so the service gets the values from the
                // latest init.
                context.startService(intent);
                if (next != null) {
                    next.uncaughtException(thread, ex);
                }
            }
        });
    }

    public Activity getContext() {
        return context;
    }

    public QuDaoAppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The attributes of the config's channel element.
     */
    public NamedNodeMap getConfig() {
        return config;
    }

    public String getChannel() {
        return channel;
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public void setSDKListener(IJumpSDKListener listener) {
        this.listener = listener;
    }

    /**
     * Needs setSDKListener to have been called first; JumpPlatform.init sets it right after a
     * successful init. With no listener, these forwards throw NullPointerException.
     */
    public void onLoginResult(String userId) {
        listener.onLoginResult(userId);
    }

    public void onSwitchAccount(String userId) {
        listener.onSwitchAccount(userId);
    }

    public void onLogout() {
        listener.onLogout();
    }

    /**
     * JumpPlatform sends this on to the game's onPayResult, so plugins report pay outcomes through
     * it.
     */
    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    /**
     * Share flows that return through an activity result get their outcome here, and only if the
     * game's activity forwards the call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareUtils.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    /**
     * A denied permission shows PermissionDialog, whose button opens the app's settings.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first denied permission gets a dialog, and then the method returns; empty
        // arrays show nothing. requestCode is not checked. Example: grants [GRANTED, DENIED] for
        // permissions [A, B] show one dialog that names B.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                PermissionDialog dialog = new PermissionDialog(context);
                dialog.setTitle("权限申请");
                dialog.setContent("请在设置中允许权限：" + permissions[i]);
                dialog.show();
                return;
            }
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
