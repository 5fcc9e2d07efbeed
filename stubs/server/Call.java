/*
 * Part of the server replacement (see AppServer): one request as the services see it (the host the app named,
 * the path, query and form parameters, the raw body, the headers) and the ways to answer it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {

    public final HttpExchange exchange;
    /** The host the app named (X-Original-Host), without a port. */
    public final String host;
    public final String path;
    /** host + path, e.g. "api.service.example/config/v1/get". */
    public final String route;
    /** Query parameters plus, for a form body, its fields. */
    public final Map<String, String> params = new HashMap<>();
    /** The request body as sent (empty for none). */
    public final byte[] body;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String host = exchange.getRequestHeaders().getFirst(AppServer.ORIGINAL_HOST_HEADER);
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        this.host = host.replaceFirst(":\\d+$", "");
        this.path = exchange.getRequestURI().getPath();
        this.route = this.host + path;
        this.body = readAll(exchange.getRequestBody());
        decode(exchange.getRequestURI().getRawQuery(), params);
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(text(), params);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int otherwise) {
        String value = params.get(name);
        return isEmpty(value) ? otherwise : Integer.parseInt(value.trim());
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    public byte[] part(String name) {
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"")) {
                String content = part.substring(end + 4);
                return content.substring(0, Math.max(0, content.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Answers in the app's envelope {"result_code", "data", "msg"}. */
    public void reply(int resultCode, Object data, String msg) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", resultCode);
        envelope.add("data", new Gson().toJsonTree(data));
        envelope.addProperty("msg", msg);
        json(envelope.toString());
    }

    public void json(String json) throws IOException {
        send(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public void send(int status, String text) throws IOException {
        send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void send(int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static void decode(String encoded, Map<String, String> into) {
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

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
