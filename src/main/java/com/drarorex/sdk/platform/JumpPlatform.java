/*
 * A single facade over JumpSDK. init keeps the game's listener, starts JumpSDK and turns plugin
 * callbacks into the game's codes. It also starts sharing and sends the init report. Logins and
 * switches from the user plugin go through checkUser, which posts to the login server with
 * SdkHttpTask and hands the game a UToken on the main thread. The other calls forward to the
 * plugins, ShareUtils, ProclamationUtils or GameDataReport, and all of them read JumpSDK's config,
 * appInfo and channel, so init must have succeeded before any of them is called.
 */
package com.drarorex.sdk.platform;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.drarorex.sdk.JumpSDK;
import com.drarorex.sdk.PayParams;
import com.drarorex.sdk.ProductQueryResult;
import com.drarorex.sdk.ShareParams;
import com.drarorex.sdk.UserExtraData;
import com.drarorex.sdk.base.IJumpSDKListener;
import com.drarorex.sdk.verify.UToken;
import com.drarorex.util.bean.JsonMsg;
import com.drarorex.util.http.SdkHttpTask;
import com.drarorex.util.listener.SdkHttpListener;
import com.drarorex.util.utils.CommUtil;
import com.drarorex.util.utils.ConfigUtil;
import com.drarorex.util.utils.InfoToast;
import com.drarorex.util.utils.UserWrapper;
import com.sollazo.share.DrarorexShareListener;
import com.sollazo.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import jump.com.gameDataReport.GameDataReport;
import jump.com.proclamation.ProclamationListener;
import jump.com.proclamation.ProclamationUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The game's entry to the SDK. Results reach the game's JumpInitListener with the codes it reads.
 */
public class JumpPlatform {
    private static final String TAG = "JumpPlatform";
    private static final int INIT_SUCCESS = 1;
    private static final int INIT_FAILED = 2;
    private static final int LOGIN_SUCCESS = 4;
    private static final int LOGIN_FAILED = 5;
    private static final int PROCLAMATION_SUCCESS = 0x24;
    private static final int PROCLAMATION_FAILED = 0x25;
    private static final int REQUEST_PHONE_STATE = 1;

    private static JumpPlatform instance;
    private JumpInitListener listener;

    public static JumpPlatform getInstance() {
        if (instance == null) {
            instance = new JumpPlatform();
        }
        return instance;
    }

    public void init(Activity activity, JumpInitListener initListener) {
        // The listener is stored first so that the failure path below can report through it.
        listener = initListener;
        JumpSDK sdk = JumpSDK.getInstance();
        // On failure nothing else is set up, and the game gets code 2 with a message saying
        // developerInfo.xml could not be read.
        if (!sdk.init(activity)) {
            listener.onInitResult(INIT_FAILED, "读取developerInfo.xml失败");
            return;
        }
        // Logins and switches that carry a user id go to the server check, onResult reaches the
        // game as a pay result, and onAuthResult is ignored.
        sdk.setSDKListener(new IJumpSDKListener() {
            @Override
            public void onLoginResult(String s) {
                checkUser(s, false);
            }

            @Override
            public void onSwitchAccount() {
                // There is no user id to check, so the game gets a null token.
                listener.onSwitchAccount(null);
            }

            @Override
            public void onSwitchAccount(String s) {
                checkUser(s, true);
            }

            @Override
            public void onLogout() {
                listener.onLogout();
            }

            @Override
            public void onResult(int code, String msg) {
                listener.onPayResult(code, msg);
            }

            @Override
            public void onAuthResult(UToken token) {
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> productQueryResults) {
                listener.onProductQueryResult(productQueryResults);
            }
        });
        // Asks for phone state access without waiting for the answer, and init goes on either way.
        // A denial reaches JumpSDK.onRequestPermissionResult if the activity forwards it.
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
        }
        ShareUtils.getInstance().initUMeng(activity, new DrarorexShareListener() {
            @Override
            public void onResult(int code) {
                // Code 0 gets the success text, 1 the failure text and any other value the cancel
                // text, and the code itself is passed on unchanged; for example 2 gives (2, cancel
                // text).
                listener.onShareResult(code, code == 0 ? "分享成功" : code == 1 ? "分享失败" : "分享取消");
            }
        });
        // The init report adds merid to the shared gameid and channel pairs. Its result is only
        // logged, and the success callback below is sent without waiting for it.
        ArrayList<NameValuePair> params = gameParams();
        params.add(new BasicNameValuePair("merid", sdk.getAppInfo().getMerId()));
        GameDataReport.initDataReport(ConfigUtil.getValueByKey(sdk.getConfig(), "InitReportUrl"), activity, params, logResult("initDataReport"));
        listener.onInitResult(INIT_SUCCESS, "初始化成功");
    }

    /**
     * Builds a new list on each call so callers can append their own pairs; it needs a successful
     * JumpSDK.init for appInfo and channel.
     */
    private ArrayList<NameValuePair> gameParams() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("gameid", JumpSDK.getInstance().getAppInfo().getGameID()));
        params.add(new BasicNameValuePair("channel", JumpSDK.getInstance().getChannel()));
        return params;
    }

    /**
     * Report callbacks whose outcome is only written to the debug log under the given label.
     */
    private ProclamationListener logResult(final String what) {
        return new ProclamationListener() {
            @Override
            public void onResult(int code, String msg) {
                Log.d(TAG, what + " code:" + code + ";msg:" + msg);
            }
        };
    }

    /**
     * Checks the channel's user with the login server, whose answer (RES, MSG, ERR) carries the
     * token.
     */
    private void checkUser(String userId, final boolean switched) {
        final Activity context = JumpSDK.getInstance().getContext();
        // The same device id is sent to the server and stored in the token.
        final String deviceId = CommUtil.getImei(context);
        ArrayList<NameValuePair> params = gameParams();
        params.add(new BasicNameValuePair("user", userId));
        params.add(new BasicNameValuePair("deviceid", deviceId));
        // SdkHttpTask answers on the main thread, so the listener below can show a toast and call
        // the game directly.
        new SdkHttpTask(context).doPost(new SdkHttpListener() {
            @Override
            public void onResponse(String response) {
                JsonMsg msg = CommUtil.getJson(response);
                // Success needs both the expected state and a non-null msg, and that msg becomes
                // the token string. Any other state goes to failed as the toast code.
                if (msg.getState() == UserWrapper.RESPONSE_STATE && msg.getMsg() != null) {
                    UToken token = new UToken(msg.getMsg(), deviceId, JumpSDK.getInstance().getChannel());
                    // The switched flag decides only which success callback runs; a failure on
                    // either path reports onLoginResult(5, null).
                    if (switched) {
                        listener.onSwitchAccount(token);
                    } else {
                        listener.onLoginResult(LOGIN_SUCCESS, token);
                    }
                } else {
                    failed(msg.getState());
                }
            }

            @Override
            public void onCancelled() {
                // A request that threw, such as a timeout, uses UserWrapper.RESPONSEERRER as the
                // toast code.
                failed(UserWrapper.RESPONSEERRER);
            }

            private void failed(int code) {
                InfoToast.getInstance(context).ToastError(code);
                listener.onLoginResult(LOGIN_FAILED, null);
            }
        }, params, ConfigUtil.getAppServerGetUserUrl(JumpSDK.getInstance().getConfig()));
    }

    public void login(Activity activity) {
        // Uses the plugin created by JumpSDK.init; the activity argument is not read.
        JumpSDK.getInstance().getUser().login();
    }

    public void logout() {
        JumpSDK.getInstance().getUser().logout();
    }

    public void exitSDK(JumpExitListener exitListener) {
        // onGameExit is called as soon as the plugin's exit call returns.
        JumpSDK.getInstance().getUser().exit();
        exitListener.onGameExit();
    }

    public void pay(Activity activity, PayParams params) {
        JumpSDK.getInstance().getPay().pay(params);
    }

    /**
     * Dialog mode offers only WeChat Moments and QZone. The text is the content, or the title when
     * there is none.
     */
    public void share(Activity activity, ShareParams params) {
        // Non-null content wins even when it is empty; null content falls back to the title. For
        // example, null content and title "Hi" share "Hi".
        String text = params.getContent() == null ? params.getTitle() : params.getContent();
        if (params.isDialogMode()) {
            ShareUtils.getInstance().shareAction(activity, params.getImgUrl(), text);
        } else {
            ShareUtils.getInstance().share(activity, params.getImgUrl(), text);
        }
    }

    public void updateCheck() {
        JumpSDK.getInstance().getUser().updateCheck();
    }

    public void getProclamation() {
        JumpSDK sdk = JumpSDK.getInstance();
        ProclamationUtils.getProclamation(ConfigUtil.getValueByKey(sdk.getConfig(), "ProclamationUrl"), sdk.getContext(),
                sdk.getAppInfo().getGameID(), sdk.getChannel(), new ProclamationListener() {
                    @Override
                    public void onResult(int code, String msg) {
                        // Code 0 from the notice service becomes 0x24 and anything else 0x25; the
                        // message is passed on as received.
                        listener.onQueryProclamationReesult(code == 0 ? PROCLAMATION_SUCCESS : PROCLAMATION_FAILED, msg);
                    }
                });
    }

    /**
     * Hands the record to the user plugin and reports it to the data server.
     */
    public void submitExtraData(UserExtraData data) {
        JumpSDK sdk = JumpSDK.getInstance();
        // The plugin gets the record before the server report is built.
        sdk.getUser().submitExtraData(data);
        ArrayList<NameValuePair> params = gameParams();
        // Numbers go as decimal strings and string fields go as they are, null included.
        params.add(new BasicNameValuePair("datatype", String.valueOf(data.getDataType())));
        params.add(new BasicNameValuePair("serverid", String.valueOf(data.getServerID())));
        params.add(new BasicNameValuePair("servername", data.getServerName()));
        params.add(new BasicNameValuePair("roleid", data.getRoleID()));
        params.add(new BasicNameValuePair("rolename", data.getRoleName()));
        params.add(new BasicNameValuePair("rolelevel", data.getRoleLevel()));
        params.add(new BasicNameValuePair("vip", data.getVip()));
        params.add(new BasicNameValuePair("rolegender", String.valueOf(data.getRoleGender())));
        params.add(new BasicNameValuePair("moneynum", String.valueOf(data.getMoneyNum())));
        params.add(new BasicNameValuePair("rolecreatetime", String.valueOf(data.getRoleCreateTime())));
        params.add(new BasicNameValuePair("roleleveluptime", String.valueOf(data.getRoleLevelUpTime())));
        // The log label carries the data type, so a level-up report logs as "gameDataReport 4".
        GameDataReport.gameDataReport(ConfigUtil.getValueByKey(sdk.getConfig(), "DataReportUrl"), sdk.getContext(), params,
                logResult("gameDataReport " + data.getDataType()));
    }
}
