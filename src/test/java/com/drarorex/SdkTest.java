/*
 * Drives the SDK's network helpers against the local game server that Game.start brings up: CDK
 * exchange, data and init reports, notices and crash reporting. Each listener appends "code
 * message" text to one shared list. Answers come back asynchronously, so tests poll with
 * Game.await. Any assertion made before a wait therefore proves that the answer was given
 * synchronously.
 */
package com.drarorex;

import static com.sollazo.bbt.Game.await;
import static com.sollazo.bbt.Game.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarorex.util.crash.killSelfService;
import com.sollazo.bbt.Game;
import com.sollazo.bbt.Tombird;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jump.com.cdk.CdkProxy;
import jump.com.gameDataReport.GameDataReport;
import jump.com.proclamation.ProclamationListener;
import jump.com.proclamation.ProclamationUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Local game server address; the crash url from the game's configuration equals this plus
     * /crash, as the last test asserts.
     */
    private static final String SERVER = "http://127.0.0.1:18090";
    private Tombird game;
    private final List<String> answers = new ArrayList<>();
    /**
     * Formats each result as the code, a space, then the message; for example, code 1 with "数据为空"
     * becomes "1 数据为空".
     */
    private final ProclamationListener results = (code, msg) -> answers.add(code + " " + msg);

    @Before
    public void start() throws Exception {
        game = Game.start();
    }

    /**
     * Turns alternating names and values into form pairs. An odd count throws
     * ArrayIndexOutOfBoundsException when reading the last value.
     */
    private static ArrayList<NameValuePair> form(String... namesValues) {
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        for (int i = 0; i < namesValues.length; i += 2) {
            pairs.add(new BasicNameValuePair(namesValues[i], namesValues[i + 1]));
        }
        return pairs;
    }

    @Test
    public void cdkCodeIsExchangedOnceAndAFailedRequestIsAnsweredAsDisconnected() throws Exception {
        // Registering the code lets the first exchange succeed with RES 0, while the identical
        // second request gets RES 1.
        server.cdkCodes.add("GIFT-2026");
        ArrayList<NameValuePair> params = form("cdkCode", "GIFT-2026", "accountId", "7", "gameGuid", "3");
        CdkProxy.CDKExchange(SERVER + "/cdk", params, game, answers::add);
        CdkProxy.CDKExchange(SERVER + "/cdk", params, game, answers::add);
        // Nothing listens on port 1, so the request fails and the listener receives the built
        // disconnected answer, whose RES is 208006.
        CdkProxy.CDKExchange("http://127.0.0.1:1/cdk", params, game, answers::add);
        await(() -> answers.size() == 3);
        List<Integer> codes = new ArrayList<>();
        for (String answer : answers) {
            codes.add(new JSONObject(answer).getInt("RES"));
        }
        // The three answers can arrive in any order, so their RES values are sorted before
        // comparing.
        codes.sort(null);
        assertEquals(List.of(0, 1, 208006), codes);
    }

    @Test
    public void dataReportsCheckTheirInputAndTheServersAnswer() throws Exception {
        // All three input errors are answered before any request is sent, which is why the list is
        // checked without waiting.
        GameDataReport.gameDataReport(null, game, form("a", "b"), results);
        GameDataReport.gameDataReport(SERVER + "/report/data", game, new ArrayList<>(), results);
        GameDataReport.initDataReport(null, game, form("a", "b"), results);
        assertEquals(List.of("1 数据上报地址为空", "1 数据为空", "1 初始化上报地址为空"), answers);
        answers.clear();
        GameDataReport.gameDataReport(SERVER + "/report/data", game, form("gameid", "10010", "channel", "10001"), results);
        await(() -> answers.size() == 1);
        // Without a datatype field the server reports failure, and its message reaches the
        // listener with code 1.
        assertEquals("1 missing datatype", answers.get(0));
        GameDataReport.initDataReport(SERVER + "/report/init", game, form("gameid", "10010", "channel", "10001", "merid", "1"), results);
        await(() -> answers.size() == 2);
        assertEquals("0 ok", answers.get(1));
    }

    @Test
    public void noticeWithoutAnAddressAnswersNothing() throws Exception {
        server.notices.put("1/2", "hello");
        // A blank address produces no callback at all, so exactly one answer, the one from the
        // second call, is expected.
        ProclamationUtils.getProclamation(" ", game, "1", "2", results);
        ProclamationUtils.getProclamation(SERVER + "/notice", game, "1", "2", results);
        await(() -> answers.size() == 1);
        assertEquals("0 hello", answers.get(0));
    }

    @Test
    public void crashServiceUploadsTheReportThenStops() throws Exception {
        Intent intent = new Intent(game, killSelfService.class)
                .putExtra("errcontent", "java.lang.IllegalStateException: boom")
                .putExtra("phonemodel", "Pixel").putExtra("gameID", "10010")
                .putExtra("channel", "10001").putExtra("url", SERVER + "/crash");
        // startCommand(0, 1) delivers the intent the way Android would; the upload finishes later,
        // hence the wait.
        ServiceController<killSelfService> service = Robolectric.buildService(killSelfService.class, intent).create().startCommand(0, 1);
        await(() -> !server.crashReports.isEmpty());
        assertEquals("java.lang.IllegalStateException: boom", server.crashReports.get(0).get("descrition"));
        // The remark joins phonemodel and channel with a bar. The field name descrition is used
        // exactly as the server records it.
        assertEquals("Pixel|10001", server.crashReports.get(0).get("remark"));
        // Advancing the main looper by two seconds lets the service's delayed stop run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Restarted as sticky after its process was killed: no intent, so nothing is sent.
        killSelfService restarted = Robolectric.buildService(killSelfService.class).create().get();
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void anUncaughtExceptionStartsTheCrashService() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Calling the installed default handler directly, without killing the test thread, shows
        // that the game's startup put in a handler that starts killSelfService.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(killSelfService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("errcontent").startsWith("java.lang.IllegalStateException: boom"));
        // gameID and url come from the game's configuration, not from the exception.
        assertEquals("10010", started.getStringExtra("gameID"));
        assertEquals(SERVER + "/crash", started.getStringExtra("url"));
    }
}
