/*
 * Stand-in for the game's servers (not their code): one small HTTP server on 127.0.0.1 that
 * answers the login check, the notice, the init and data reports, the CDK exchange and the crash
 * report from what it is sent and what it was started with.
 *
 * Start: java com.drarorex.server.GameServer [port] [notice:GAMEID/CHANNEL=TEXT ...] [cdk:CODE ...]
 */
package com.drarorex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class GameServer {
    public static final int PORT = 18090;
    private static final String[] INIT_FIELDS = {"gameid", "channel", "merid"};
    private static final String[] DATA_FIELDS = {"gameid", "channel", "datatype"};
    private static final String[] CDK_FIELDS = {"cdkCode", "accountId", "gameGuid"};

    /** Tokens issued, by user. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Notices by "gameid/channel". */
    public final Map<String, String> notices = new HashMap<>();
    /** CDK codes not yet exchanged. */
    public final Set<String> cdkCodes = new HashSet<>();
    public final List<Map<String, String>> initReports = new ArrayList<>();
    public final List<Map<String, String>> dataReports = new ArrayList<>();
    /** Crash reports, with "descrition" decoded. */
    public final List<Map<String, String>> crashReports = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        GameServer gameServer = new GameServer();
        int port = PORT;
        for (String arg : args) {
            if (arg.startsWith("notice:")) {
                String[] keyText = arg.substring(7).split("=", 2);
                gameServer.notices.put(keyText[0], keyText[1]);
            } else if (arg.startsWith("cdk:")) {
                gameServer.cdkCodes.add(arg.substring(4));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        gameServer.start(port);
        System.out.println("game server on 127.0.0.1:" + port);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/check", handler(this::checkUser));
        server.createContext("/notice", handler(this::notice));
        server.createContext("/report/init", handler(fields -> report(initReports, INIT_FIELDS, fields)));
        server.createContext("/report/data", handler(fields -> report(dataReports, DATA_FIELDS, fields)));
        server.createContext("/cdk", handler(this::exchange));
        server.createContext("/crash", handler(this::crash));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Answer {
        JSONObject answer(Map<String, String> fields) throws Exception;
    }

    /** The form fields of the query and the body go to the answer; its JSON is the reply. */
    private HttpHandler handler(final Answer answer) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> fields = new LinkedHashMap<>();
                parse(exchange.getRequestURI().getRawQuery(), fields);
                parse(read(exchange.getRequestBody()), fields);
                byte[] reply;
                try {
                    synchronized (GameServer.this) {
                        reply = answer.answer(fields).toString().getBytes(StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    reply = e.toString().getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(500, reply.length);
                    exchange.getResponseBody().write(reply);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        };
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static void parse(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static boolean missing(Map<String, String> fields, String name) {
        return fields.get(name) == null || fields.get(name).isEmpty();
    }

    /** RES 0 with the user's token in MSG; RES 2 (data format error) without a user. */
    private JSONObject checkUser(Map<String, String> fields) throws Exception {
        if (missing(fields, "user")) {
            return new JSONObject().put("RES", 2).put("MSG", "").put("ERR", "no user");
        }
        String token = tokens.computeIfAbsent(fields.get("user"), user -> UUID.randomUUID().toString().replace("-", ""));
        return new JSONObject().put("RES", 0).put("MSG", token).put("ERR", "");
    }

    private JSONObject notice(Map<String, String> fields) throws Exception {
        String text = notices.get(fields.get("gameid") + "/" + fields.get("channel"));
        if (text == null) {
            return new JSONObject().put("RES", 1).put("Obj", "no notice for this game and channel");
        }
        return new JSONObject().put("RES", 0).put("Obj", text);
    }

    private JSONObject report(List<Map<String, String>> records, String[] required, Map<String, String> fields)
            throws Exception {
        for (String name : required) {
            if (missing(fields, name)) {
                return new JSONObject().put("code", 1).put("msg", "missing " + name);
            }
        }
        records.add(fields);
        return new JSONObject().put("code", 0).put("msg", "ok");
    }

    private JSONObject exchange(Map<String, String> fields) throws Exception {
        for (String name : CDK_FIELDS) {
            if (missing(fields, name)) {
                return cdkAnswer(2, "", "missing " + name);
            }
        }
        if (!cdkCodes.remove(fields.get("cdkCode"))) {
            return cdkAnswer(1, "", "invalid or used code");
        }
        return cdkAnswer(0, fields.get("cdkCode"), "");
    }

    private static JSONObject cdkAnswer(int res, String outValue, String error) throws Exception {
        return new JSONObject().put("NEEDREDIRECT", 0).put("NEWURL", "").put("RES", res)
                .put("OutValue", outValue).put("ERRORMSG", error);
    }

    private JSONObject crash(Map<String, String> fields) throws Exception {
        if (missing(fields, "descrition")) {
            return new JSONObject().put("res", 1);
        }
        fields.put("descrition", new String(Base64.getMimeDecoder().decode(fields.get("descrition")), StandardCharsets.UTF_8));
        crashReports.add(fields);
        return new JSONObject().put("res", 0);
    }
}
