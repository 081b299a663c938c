/*
 * Robolectric tests drive the Tombird activity through its static bridge methods and check each
 * result where it lands: the game server's recorded tokens and reports, the native-call strings
 * collected by Game, toasts, dialogs, alarms, notifications, clipboard, started intents and views
 * added to the window's decor view. Before each test, start() takes a fresh activity from
 * Game.start. Checks that depend on posted or background work go through Game.await with a
 * condition, awaitNative with an expected call string, or idle() before views are read. Many view
 * checks locate children by their index in the decor view, so they depend on the order in which
 * the game adds them.
 */
package com.sollazo.bbt;

import static com.sollazo.bbt.Game.await;
import static com.sollazo.bbt.Game.awaitNative;
import static com.sollazo.bbt.Game.idle;
import static com.sollazo.bbt.Game.natives;
import static com.sollazo.bbt.Game.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.drarorex.channel.ChannelUser;
import com.drarorex.sdk.JumpSDK;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TombirdTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * The activity from Game.start; tests reach its system services, shadows and public fields
     * such as liveView, m_webView and m_webLayout through it.
     */
    private Tombird game;

    @Before
    public void start() throws Exception {
        game = Game.start();
    }

    /**
     * Lists the datatype of every data report from index from onward. Callers record
     * server.dataReports.size() before acting, so only their own reports are seen: with 5 reports
     * before and 8 after, from=5 gives the last three types. from must not exceed the list size,
     * or subList throws.
     */
    private static List<String> reportedTypes(int from) {
        List<String> types = new ArrayList<>();
        for (Map<String, String> record : server.dataReports.subList(from, server.dataReports.size())) {
            types.add(record.get("datatype"));
        }
        return types;
    }

    /**
     * Sends a down and then an up event at (1,1) with time 0, the full pair a real tap produces,
     * so touch handlers that act on the release also fire.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void startInitialisesTheSdkAndReportsIt() throws Exception {
        // The tag is matched exactly as written, and the log line is expected to be present once
        // start() returns.
        assertTrue(Game.logged("JumpSDk", "init result.code:1;msg:初始化成功"));
        await(() -> !server.initReports.isEmpty());
        // The last init report is read, so reports from earlier starts cannot affect the check.
        Map<String, String> report = server.initReports.get(server.initReports.size() - 1);
        assertEquals("10010", report.get("gameid"));
        assertEquals("10001", report.get("channel"));
    }

    /** A build whose assets lack developerInfo.xml. */
    public static class TombirdWithoutConfig extends Tombird {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void startWithoutTheConfigToastsTheFailure() {
        // setup() runs the whole start-up lifecycle, and the failure toast is expected as soon as
        // it returns, with no waiting.
        Robolectric.buildActivity(TombirdWithoutConfig.class).setup();
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginHandsTheServersTokenToTheGame() throws Exception {
        Tombird.DrarorexLogin();
        // The token is keyed by "device_" plus the IMEI, the user name the ChannelUser plugin
        // sends on login.
        await(() -> server.tokens.containsKey("device_" + Game.IMEI));
        // The code the game receives is the token, then ";", then the IMEI: token abc with IMEI
        // 123 gives "abc;123".
        String code = server.tokens.get("device_" + Game.IMEI) + ";" + Game.IMEI;
        awaitNative("OnThirdPartyLoginResp(3, " + code + ", login)");
        assertEquals(code, Tombird.GetLoginCode());
        assertEquals("10001", Tombird.GetChannelID());
    }

    @Test
    public void loginRefusedByTheServerSendsAnEmptyCodeAndToastsTheError() throws Exception {
        // A null user makes the server refuse the check, so the game gets an empty code between
        // the commas and the toast carries the server's error text.
        JumpSDK.getInstance().onLoginResult(null);
        awaitNative("OnThirdPartyLoginResp(3, , login)");
        assertEquals("数据格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAndSwitchClearTheLoginAndReportType5() throws Exception {
        Tombird.DrarorexLogin();
        await(() -> !Tombird.GetLoginCode().isEmpty());
        // Baseline for reportedTypes, so the type-5 report is looked for only among reports sent
        // after this point.
        int reports = server.dataReports.size();
        Tombird.DrarorexLogout();
        awaitNative("OnThirdPartyLogoutResp(3)");
        assertEquals("", Tombird.GetLoginCode());
        await(() -> reportedTypes(reports).contains("5"));

        Tombird.DrarorexLogin();
        await(() -> !Tombird.GetLoginCode().isEmpty());
        // A switch is expected to act like a logout: the login code is cleared and the game
        // receives a second logout call, the first coming from the explicit logout above.
        new ChannelUser().switchLogin();
        await(() -> Tombird.GetLoginCode().isEmpty());
        await(() -> natives().stream().filter("OnThirdPartyLogoutResp(3)"::equals).count() == 2);
    }

    @Test
    public void exitReachesTheGame() throws Exception {
        Tombird.DrarorexExitGame();
        awaitNative("OnThirdPartyExitGameResp()");
    }

    @Test
    public void payGoesToTheChannelPayPluginAndAWrongFieldCountToTheGame() throws Exception {
        // The first order has eight "&"-separated fields and reaches the pay plugin, which answers
        // every order with failure code 11; that answer produces the failure toast.
        Tombird.DrarorexPay("7&n&3&p1&gem&x&600&60");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // This order ends in two empty fields, so its field count differs from the first order's
        // eight, and the game itself receives the order-parameter failure.
        Tombird.DrarorexPay("7&n&3&p1&gem&x&600&&");
        awaitNative("OnThirdPartyPayResp(4, typay_resp_fail_order_param)");
        // Result codes 10 and 33 are fed straight into JumpSDK to check the success and cancel
        // toasts.
        JumpSDK.getInstance().onResult(10, "");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JumpSDK.getInstance().onResult(33, "");
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeOfTheGameAndChannelOrAnEmptyOne() throws Exception {
        // Notices are keyed "gameid/channel", using the ids the init report carried (10010 and
        // 10001).
        server.notices.put("10010/10001", "维护公告");
        Tombird.DrarorexGetProclamation();
        awaitNative("OnThirdPartyProclamationResp(维护公告)");
        // With no notice stored, the game still receives the callback, with empty text.
        server.notices.clear();
        Tombird.DrarorexGetProclamation();
        awaitNative("OnThirdPartyProclamationResp()");
    }

    @Test
    public void updateCheckReachesTheUserPlugin() {
        Tombird.DrarorexUpdateCheck();
        // The user plugin writes this exact log line, so finding it shows the call reached the
        // plugin.
        assertTrue(Game.logged("ChannelUser", "updateCheck: no update"));
    }

    @Test
    public void playerDataReachesTheDataServerInItsTypes() throws Exception {
        int reports = server.dataReports.size();
        Tombird.OnEnterWorld(7, "hero", 3, 1, "s1", true, 1, 100, 0, "guild", 1, "job");
        Tombird.OnUserLevelup(4);
        Tombird.OnTutorialEnd();
        Tombird.OnHotfixBegin();
        Tombird.OnHotfixEnd();
        // Five calls yield eight reports, so some calls send more than one. Arrival order is not
        // fixed, so the types are sorted before comparing; as strings, "999" sorts after "8".
        await(() -> server.dataReports.size() - reports == 8);
        List<String> types = reportedTypes(reports);
        types.sort(null);
        assertEquals(Arrays.asList("1", "2", "3", "4", "6", "7", "8", "999"), types);
        for (Map<String, String> record : server.dataReports.subList(reports, server.dataReports.size())) {
            // The level-up report (type 4) carries the new level and also the role name given
            // earlier to OnEnterWorld.
            if (record.get("datatype").equals("4")) {
                assertEquals("4", record.get("rolelevel"));
                assertEquals("hero", record.get("rolename"));
            }
        }
    }

    @Test
    public void clipboardKeepsTheCopiedText() {
        Tombird.copyToClipboard("邀请码 42");
        // The clipboard is read only after idle(). The same text must then come back both from the
        // system clipboard and through pasteFromClipboard.
        idle();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码 42", Tombird.pasteFromClipboard());
    }

    @Test
    public void scheduledNotificationRingsAfterItsIntervalAndIsCleared() {
        long now = System.currentTimeMillis();
        Tombird.scheduleNotification(3, "体力已满", 3600);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The interval is in seconds: 3600 gives a trigger time from now + 3,600,000 ms up to, but
        // not including, now + 3,700,000 ms, allowing 100 s of slack.
        assertTrue(alarm.getTriggerAtMs() >= now + 3600_000 && alarm.getTriggerAtMs() < now + 3700_000);
        // Firing the alarm must post notification id 3, with the scheduled text in its
        // android.text extra.
        alarms.fireAlarm(alarm);
        idle();
        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("体力已满", shadowOf(manager).getNotification(3).extras.getString("android.text"));
        // Clearing must cancel the pending alarm as well as remove every shown notification.
        Tombird.clearNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void videoMutesTheGameUntilATapSkipsIt() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        Tombird.PlayVedio("intro.mp4", false);
        idle();
        // The video view is expected to be the decor view's last child.
        View video = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(video instanceof VideoView);
        // An exact list: starting the video must produce only these two native calls, in this
        // order, since start.
        assertEquals(Arrays.asList("VedioPlaying(true)", "GameAudioMute(true)"), natives());
        // With skipping off, a tap must leave the view attached.
        tap(video);
        assertNotNull(video.getParent());
        // The first video is finished by hand before a skippable one is started.
        game.onVideoFinish();
        Tombird.PlayVedio("intro.mp4", true);
        idle();
        video = decor.getChildAt(decor.getChildCount() - 1);
        tap(video);
        // With skipping on, a tap detaches the view, and the last native call reports playback
        // stopped.
        assertNull(video.getParent());
        assertEquals("VedioPlaying(false)", natives().get(natives().size() - 1));
    }

    @Test
    public void videoPlaysItsAssetToTheEndAndFinishesOnce() throws Exception {
        File clip = temp.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[100]);
        AssetFileDescriptor asset = new AssetFileDescriptor(
                ParcelFileDescriptor.open(clip, ParcelFileDescriptor.MODE_READ_ONLY), 0, 100);
        // The shadow player is told that this descriptor range holds media of 1000 ms with no
        // preparation delay; without this, the data source is unknown to it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(asset.getFileDescriptor(), 0, 100),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoView video = new VideoView(game);
        int[] finished = {0};
        video.setOnFinishListener(() -> finished[0]++);
        video.setVideo(asset);
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // Halfway through the 1000 ms clip, the finish listener must not have run yet.
        assertEquals(0, finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // After playback has already ended, allowing a skip and tapping must not count a second
        // finish.
        video.SetCanSkip(true);
        tap(video);
        assertEquals(1, finished[0]);
    }

    @Test
    public void liveShowPlaysWithDanmakuAndItsControls() throws Exception {
        File source = temp.newFile("live.flv");
        Files.write(source.toPath(), new byte[4096]);
        Tombird.playLiveShow(source.getPath(), "room");
        idle();
        // Read after idle(), once playLiveShow has added its views.
        LiveView live = game.liveView;
        assertTrue(Tombird.isLiveShowPlaying());
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // Decor order from the end: last is the loading view, second to last holds the control bar
        // as its first child, third to last is the danmaku layer. In the bar, child 0 closes,
        // child 1 toggles danmaku and child 2 shows the title.
        ViewGroup loading = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        ViewGroup bar = (ViewGroup) ((ViewGroup) decor.getChildAt(decor.getChildCount() - 2)).getChildAt(0);
        assertEquals("room", ((android.widget.TextView) bar.getChildAt(2)).getText().toString());
        // The test waits until the loading view's text child shows the message expected when the
        // 4096-byte source has been read through.
        await(() -> "播放结束！".equals(((android.widget.TextView) loading.getChildAt(1)).getText().toString()));

        // Each tap on the live view toggles the bar: the first shows it, the second hides it.
        tap(live);
        assertTrue(bar.isShown());
        tap(live);
        assertFalse(bar.isShown());
        // The danmaku button toggles visibility, so two clicks return it to visible before the
        // danmaku line is added.
        bar.getChildAt(1).performClick();
        assertFalse(Tombird.isLiveShowDanmuVisible());
        bar.getChildAt(1).performClick();
        assertTrue(Tombird.isLiveShowDanmuVisible());

        Tombird.addLiveShowDanmu("666", 0);
        idle();
        final List<String> drawn = new ArrayList<>();
        // The layer is drawn into a 400x300 canvas whose drawText only records its text, so
        // exactly one string, "666", must be drawn.
        decor.getChildAt(decor.getChildCount() - 3).draw(new android.graphics.Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("666"), drawn);

        // Closing must stop playback, detach the live view and leave unmuting the game audio as
        // the last native call.
        bar.getChildAt(0).performClick();
        assertFalse(Tombird.isLiveShowPlaying());
        assertNull(live.getParent());
        assertEquals("GameAudioMute(false)", natives().get(natives().size() - 1));
    }

    @Test
    public void liveShowThatCannotOpenTellsSoAndItsLoadingViewExits() throws Exception {
        // The source path does not exist, so opening it must fail.
        Tombird.playLiveShow(new File(temp.getRoot(), "none").getPath(), "room");
        idle();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        ViewGroup loading = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        // The loading view's text must show the connect-failure message with code -10000.
        await(() -> "无法连接直播间(Error : -10000)".equals(((android.widget.TextView) loading.getChildAt(1)).getText().toString()));
        // The loading view is clicked after the error, and the show must still report not playing
        // after stopLiveShow.
        loading.performClick();
        Tombird.stopLiveShow();
        idle();
        assertFalse(Tombird.isLiveShowPlaying());
    }

    @Test
    public void webPagesOpenInTheBrowserOrTheWebLayer() {
        game.OpenWebBroser("http://127.0.0.1/a");
        // OpenWebBroser hands the url to an ACTION_VIEW intent; openUrl does the same and returns
        // true.
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
        assertTrue(Tombird.openUrl("http://127.0.0.1/b"));
        assertEquals("http://127.0.0.1/b", shadowOf(game).getNextStartedActivity().getDataString());

        game.openWebview("http://127.0.0.1/c", 10, 20, 300, 200);
        idle();
        // The WebView instance is kept so that later checks prove the same view is reused rather
        // than replaced.
        WebView web = game.m_webView;
        assertEquals("http://127.0.0.1/c", shadowOf(web).getLastLoadedUrl());
        game.ShowWebview(false);
        idle();
        // Hiding makes the layout INVISIBLE, not GONE, and the next openWebview must make it
        // visible again.
        assertEquals(View.INVISIBLE, game.m_webLayout.getVisibility());
        game.openWebview("http://127.0.0.1/d", 0, 0, 300, 200);
        idle();
        assertEquals(View.VISIBLE, game.m_webLayout.getVisibility());
        assertEquals("http://127.0.0.1/d", shadowOf(web).getLastLoadedUrl());
        // Before its first page commits the web view has no url; the next page still loads.
        ReflectionHelpers.setField(shadowOf(web), "originalUrl", null);
        game.openWebview("http://127.0.0.1/e", 0, 0, 300, 200);
        idle();
        assertEquals("http://127.0.0.1/e", shadowOf(web).getLastLoadedUrl());
        // Removal must clear the field and take every child out of the layout.
        game.removeWebView();
        idle();
        assertNull(game.m_webView);
        assertEquals(0, game.m_webLayout.getChildCount());
    }

    @Test
    public void filesAreUnzippedCopiedCompressedAndRemoved() throws Exception {
        File zip = temp.newFile("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive holds a directory entry, a file under it, and an entry whose name climbs
            // out with "../".
            out.putNextEntry(new ZipEntry("res/"));
            out.putNextEntry(new ZipEntry("res/a.txt"));
            out.write("alpha".getBytes());
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes());
        }
        File dir = new File(temp.getRoot(), "out/game");
        Tombird.unZip(zip, dir.getPath());
        assertEquals("alpha", new String(Files.readAllBytes(new File(dir, "res/a.txt").toPath())));
        // Resolved against out/game, "../evil.txt" would land at out/evil.txt; unZip must not
        // write outside the target directory.
        assertFalse(new File(dir.getParentFile(), "evil.txt").exists());

        // The copy goes under the app's temp folder on the sd card path; a missing source gives an
        // empty string instead of a path.
        String copy = Tombird.copyFileToSDCard(zip.getPath(), "pack.zip");
        assertTrue(copy.endsWith("/mnt/sdcard/com.drarorex.bbt/temp/pack.zip"));
        assertEquals(zip.length(), new File(copy).length());
        assertEquals("", Tombird.copyFileToSDCard(new File(temp.getRoot(), "none").getPath(), "x"));

        // Removal is recursive: out still holds game/res/a.txt here.
        Tombird.removeFileOrDir(temp.getRoot() + "/out");
        assertFalse(new File(temp.getRoot(), "out").exists());
        // The nested directory is recreated after out was removed, so missing parents must be
        // created too.
        Tombird.createDirectoryIfNeeded(dir.getPath());
        assertTrue(dir.isDirectory());

        // The obb name is built as main.<versionCode>.<package>.obb, with version code 1 here.
        File obb = new File(Tombird.getObbFilePath(game));
        assertEquals("main.1.com.drarorex.bbt.obb", obb.getName());
        obb.getParentFile().mkdirs();
        Files.copy(zip.toPath(), obb.toPath());
        File unpacked = new File(temp.getRoot(), "obb");
        Tombird.unZipObb("", unpacked.getPath());
        assertTrue(new File(unpacked, "res/a.txt").exists());
        new File(unpacked, "res/a.txt").delete();
        // After the extracted file is deleted, a second call must not extract again.
        Tombird.unZipObb("", unpacked.getPath());
        assertFalse(new File(unpacked, "res/a.txt").exists());

        File image = temp.newFile("shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 400x100 PNG is compressed to fit 100x100 at quality 80, and the result must be 100
        // wide.
        Tombird.compressImageSize(image.getPath(), 100, 100, 80);
        assertEquals(100, BitmapFactory.decodeFile(image.getPath()).getWidth());
        // A file that is no image is left as it was.
        File text = temp.newFile("note.png");
        Files.write(text.toPath(), "not an image".getBytes());
        // With invalid data disallowed, Robolectric's decoder returns null for bytes that are not
        // an image, so the code takes its no-image path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Tombird.compressImageSize(text.getPath(), 100, 100, 80);
        assertEquals("not an image", new String(Files.readAllBytes(text.toPath())));
    }

    @Test
    public void deviceFacts() throws Exception {
        assertEquals(Game.IMEI, Tombird.getDeviceID());
        assertEquals(1, Tombird.getVersionCode());
        assertEquals("1.0", Tombird.getVersionName());
        // Before a signature is installed the key value is 0.
        assertEquals(0, Tombird.getPublicKey());
        byte[] cert = Files.readAllBytes(new File(getClass().getResource("/cert.der").toURI()).toPath());
        PackageInfo info = game.getPackageManager().getPackageInfo("com.drarorex.bbt", 0);
        info.signatures = new Signature[]{new Signature(cert)};
        // The package is reinstalled with the certificate from the test resource cert.der as its
        // signature.
        shadowOf(game.getPackageManager()).installPackage(info);
        // The result must equal the hashCode of the certificate's public key.
        assertEquals(CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert))
                .getPublicKey().hashCode(), Tombird.getPublicKey());
        // Sample rate and DSP buffer size both read as 0 in this environment.
        assertEquals(0, Tombird.GetSampleRate());
        assertEquals(0, Tombird.GetDSPBufferSize());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogThatOpensSettings() {
        // A denial of the phone-state permission for request code 1 must show the dialog.
        game.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The settings button is the third child of the dialog content's first view.
        Button settings = (Button) ((ViewGroup) layout.getChildAt(0)).getChildAt(2);
        assertEquals("设置", settings.getText().toString());
        settings.performClick();
        // The settings intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.drarorex.bbt", intent.getDataString());
    }
}
