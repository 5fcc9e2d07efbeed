/*
 * Stand-in for the app's own API servers (the *.example hosts in the code), which cannot be had: a small
 * working replacement on loopback, on the JDK's com.sun.net.httpserver. It keeps what it is sent in memory and
 * answers in the app's envelope {"result_code": 0 | error, "data": ..., "msg": ...}; a path it does not serve
 * gets HTTP 404, a request it fails on HTTP 500.
 *
 * The app reaches it through the setting read by app.core.lib.http.HttpClient: -Dapp.server=http://127.0.0.1:PORT
 * sends every request there, with the host the code named in the header X-Original-Host, which picks the service.
 * Start it in-process with AppServer.start(port) (0 = any free port), or run main([port]).
 *
 * Served so far: api.example /feedback/v1/add (keeps the feedback; detailInfo or imageUrlList must be given);
 * api.service.example /config/v1/get?key= (the remote config value held in stubs/server/config/<key>.json),
 * /app/update/v1/check (the version it holds, when newer than the app's "vc" for the same package) and
 * /app/update/v1/download (the update apk it holds: a small zip that is not signed).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppServer {

    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    /** Feedback entries as received, each with its assigned "id" and "createTime". */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Remote config values, one JSON file per key. */
    public File configDir = new File("stubs/server/config");

    /** The newest version the server offers, and its apk. */
    public final JsonObject update = new JsonObject();
    public final byte[] updateApk;

    private final HttpServer server;

    private AppServer(HttpServer server) throws IOException {
        this.server = server;
        updateApk = apk("com.norvanor.tools", 2);
        update.addProperty("packageName", "com.norvanor.tools");
        update.addProperty("versionCode", 2);
        update.addProperty("title", "发现新版本 V1.1.0");
        update.addProperty("content", "1. 修复已知问题\n2. 优化使用体验");
        update.addProperty("downloadUrl", "https://api.service.example/app/update/v1/download");
        update.addProperty("fileSize", updateApk.length);
    }

    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer app = new AppServer(http);
        http.createContext("/", app::handle);
        http.start();
        return app;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer app = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server on " + app.url() + "  (run the app with -Dapp.server=" + app.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst(ORIGINAL_HOST_HEADER);
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
            }
            String route = host.replaceFirst(":\\d+$", "") + exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            switch (route) {
                case "api.example/feedback/v1/add":
                    addFeedback(exchange, params);
                    break;
                case "api.service.example/config/v1/get":
                    config(exchange, params.get("key"));
                    break;
                case "api.service.example/app/update/v1/check":
                    checkUpdate(exchange, params);
                    break;
                case "api.service.example/app/update/v1/download":
                    exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    exchange.sendResponseHeaders(200, updateApk.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(updateApk);
                    }
                    break;
                default:
                    send(exchange, 404, "no service at " + route);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private void addFeedback(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (isEmpty(params.get("detailInfo")) && isEmpty(params.get("imageUrlList"))) {
            reply(exchange, 1, null, "反馈内容为空");
            return;
        }
        Map<String, String> entry = new HashMap<>(params);
        synchronized (feedback) {
            entry.put("id", String.valueOf(feedback.size() + 1));
            entry.put("createTime", String.valueOf(System.currentTimeMillis()));
            feedback.add(entry);
        }
        reply(exchange, 0, entry.get("id"), "");
    }

    private void config(HttpExchange exchange, String key) throws IOException {
        File file = new File(configDir, key + ".json");
        if (isEmpty(key) || key.contains("/") || !file.isFile()) {
            reply(exchange, 1, null, "没有该配置");
            return;
        }
        reply(exchange, 0, JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), "");
    }

    /** Offers the held version when it is newer than the app's version code (vc) for the same package. */
    private void checkUpdate(HttpExchange exchange, Map<String, String> params) throws IOException {
        String vc = params.get("vc");
        int appVersion = isEmpty(vc) ? 0 : Integer.parseInt(vc.trim());
        if (update.get("packageName").getAsString().equals(params.get("packageName"))
                && update.get("versionCode").getAsInt() > appVersion) {
            reply(exchange, 0, update, "");
        } else {
            reply(exchange, 1, null, "已是最新版本");
        }
    }

    /** An apk-shaped zip (manifest entry only) without a signature. */
    private static byte[] apk(String packageName, int versionCode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + packageName + "\" versionCode=\"" + versionCode + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Query parameters plus, for a form body, its fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int resultCode, Object data, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("result_code", resultCode);
        body.add("data", new Gson().toJsonTree(data));
        body.addProperty("msg", msg);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, body.toString());
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
