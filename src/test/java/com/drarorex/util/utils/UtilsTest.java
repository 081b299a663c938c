/*
 * Exercises the SDK utility helpers: input checks, random codes, price and parameter formatting,
 * JSON answer parsing, device ids, preferences, toast texts, config XML reading and engine alarms.
 * Most tests need only the application context. The device-id and alarm tests first launch the
 * game through Game.start, so that ids, the phone permission and the engine's context exist.
 */
package com.drarorex.util.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drarorex.util.bean.JsonMsg;
import com.sollazo.bbt.Game;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxNotification;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.NamedNodeMap;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accountNamesAndPhoneNumbers() {
        assertTrue(CommUtil.isCheckAccountName("player_01@x.cn"));
        // A leading digit, a three-letter name and an empty string are all rejected.
        assertFalse(CommUtil.isCheckAccountName("1player"));
        assertFalse(CommUtil.isCheckAccountName("abc"));
        assertFalse(CommUtil.isCheckAccountName(""));
        assertTrue(CommUtil.checkTelNum("13812345678"));
        // Of these eleven-digit inputs only the one starting 13 passes; a second digit of 2 fails,
        // and so does a leading 86.
        assertFalse(CommUtil.checkTelNum("12812345678"));
        assertFalse(CommUtil.checkTelNum("8613812345678"));
    }

    @Test
    public void randomDigitsPricesAndSignedParameters() throws Exception {
        // Repeated 200 times so that an out-of-range or repeated-digit result is very unlikely to
        // slip past on one lucky draw.
        for (int i = 0; i < 200; i++) {
            int number = CommUtil.GetRandomNumber();
            assertTrue(number >= 1000 && number <= 9999);
            String digits = CommUtil.random();
            // random() returns four digits from 1 to 9 with none repeated; 3917 fits, while 3397
            // and 0123 never occur.
            assertTrue(digits.matches("[1-9]{4}") && digits.chars().distinct().count() == 4);
        }
        // getPrice pads to two decimals, so 1234.5 becomes 1234.50.
        assertEquals("1234.50", CommUtil.getPrice(1234.5));
        assertEquals(60.0, CommUtil.priceConversion(600, 10), 1e-9);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("a", 1);
        params.put("b", "x y&");
        // Pairs come out in insertion order, which LinkedHashMap keeps. The space becomes + and &
        // becomes %26, so a value cannot split the parameter string.
        assertEquals("a=1&b=x+y%26", CommUtil.parametersFormatSIGN(params));
        assertEquals("", CommUtil.parametersFormatSIGN(null));
        // The int is read low byte first: 0xc0=192, 0xa8=168, 0x01=1, 0x0a=10, giving
        // 192.168.1.10.
        assertEquals("192.168.1.10", CommUtil.intIP2StringIP(0x0a01a8c0));
    }

    @Test
    public void serverAnswersAreReadUpToTheFirstMissingKey() {
        JsonMsg full = CommUtil.getJson("{\"RES\":6,\"MSG\":\"m\",\"ERR\":\"e\"}");
        assertEquals(6, full.getState());
        assertEquals("e", full.getError());
        JsonMsg partial = CommUtil.getJson("{\"RES\":0}");
        // With only RES present, MSG stays null.
        assertNull(partial.getMsg());
        // Unparseable text still yields a JsonMsg, with state 0, instead of throwing.
        assertEquals(0, CommUtil.getJson("not json").getState());
    }

    @Test
    public void deviceIdFallsBackToTheAndroidIdAndVersionIsRead() throws Exception {
        Game.start();
        // With the permission granted and a telephony id set, getImei returns that id.
        assertEquals(Game.IMEI, CommUtil.getImei(context));
        assertEquals(1, CommUtil.getVersion(context));
        // Clearing the telephony id makes getImei fall back to the ANDROID_ID that Game.start
        // stored.
        shadowOf((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        assertEquals("9774d56d682e549c", CommUtil.getImei(context));
    }

    @Test
    public void preferencesKeepValuesAndDefaults() {
        SpUtils.putString(context, "user", "hero");
        SpUtils.putBoolean(context, "agreed", true);
        assertEquals("hero", SpUtils.getString(context, "user", null));
        assertTrue(SpUtils.getBoolean(context, "agreed", false));
        assertEquals("none", SpUtils.getString(context, "other", "none"));
    }

    @Test
    public void toastsTellServerAndClientCodes() {
        InfoToast toast = new InfoToast(context);
        toast.ToastError(UserWrapper.TOKEN_NOT_EXISTENCE);
        assertEquals("Token不存在", ShadowToast.getTextOfLatestToast());
        toast.ToastError(12345);
        assertEquals("未知错误12345", ShadowToast.getTextOfLatestToast());
        // The client message begins with a space, unlike the server-code texts.
        toast.clientError(UserWrapper.EXIT_SUCCESS);
        assertEquals(" 退出成功", ShadowToast.getTextOfLatestToast());
        toast.clientError(UserWrapper.LoginSuccess);
        // The count is still three after four calls, so LoginSuccess shows no toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void configIsReadFromAssetsOrAFile() throws Exception {
        // Mode 0 reads the named asset and mode 1 reads a file path, as the two calls show.
        NamedNodeMap config = DrarorexUtil.readConfigXml(context, "developerInfo.xml", 0);
        assertEquals(10010, ConfigUtil.getGameID(config));
        assertEquals("10001", ConfigUtil.get_channel_id(config));
        assertEquals("http://127.0.0.1:18090/user/check", ConfigUtil.getAppServerGetUserUrl(config));
        File file = temp.newFile("channel.xml");
        Files.write(file.toPath(), "<info><channel MerId=\"9\" oauthActivationServer=\"http://127.0.0.1/o\"/></info>".getBytes());
        config = DrarorexUtil.readConfigXml(context, file.getPath(), 1);
        assertEquals("9", ConfigUtil.getMerId(config));
        assertEquals("http://127.0.0.1/o", ConfigUtil.getAppServerOauthActivationServer(config));
        // An attribute missing from the file reads as null rather than throwing.
        assertNull(ConfigUtil.getAppPayKey(config));
        // A file that does not exist yields null instead of a node map.
        assertNull(DrarorexUtil.readConfigXml(context, temp.getRoot() + "/none.xml", 1));
    }

    @Test
    public void engineAlarmsAreSetCancelledAndNotify() throws Exception {
        // An alarm that starts the process finds no game activity to notify through.
        ReflectionHelpers.setStaticField(Cocos2dxActivity.class, "sContext", null);
        new Cocos2dxNotification().onReceive(context, new Intent("com.sollazo.bbt.PLAY"));
        Game.start();
        Cocos2dxNotification notification = new Cocos2dxNotification();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        long when = System.currentTimeMillis() + 60_000;
        notification.controlAlarm(context, when, 5, new Intent("com.sollazo.bbt.PLAY"));
        assertEquals(when, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // Cancelling uses the same action and id 5 that were used to set the alarm.
        notification.cancelAlarm(context, "com.sollazo.bbt.PLAY", 5);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        notification.onReceive(context, new Intent("com.sollazo.bbt.PLAY"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under notification id 1, with its text in the standard
        // android.text extra.
        assertEquals("来一局波姆冲锋如何!!!", shadowOf(manager).getNotification(1).extras.getString("android.text"));
    }
}
