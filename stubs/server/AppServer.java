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
 * The other routes are served by the services in AppServer.services, each in its own file:
 * AccountService (api.service.example /user/api/v1/: account, SMS code, accredit login, orders).
 * ContentService: the image rank, picture/video interact routes, author homepage and works, follows.
 * CollectService: the users' cloud collections of pictures and videos.
 * Outside sites, each in its own service: HistoryService (today in history),
 * ImageAiService (Baidu image recognition and processing, encyclopedia pages),
 * YisoService, WxSearchService, HhPanService (pan search sites on the PanCatalogue's shares; article site's music),
 * PanItemsService (the app's routes that keep re-posted search results), FilmService (film source site).
 * MineService: download quotas, picture and video uploads, the user's works.
 * SearchLists (the picture and video search lists), AppAlbums (the app's own albums).
 * Outside sites: PictureSites (keyword picture sites, hot words), PictureMatch (search by picture),
 * SharePages (the short-video site's share pages).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class AppServer {

    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    /** Feedback entries as received, each with its assigned "id" and "createTime". */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Remote config values, one JSON file per key. */
    public File configDir = new File("stubs/server/config");

    /** The newest version the server offers, and its apk. */
    public final JsonObject update = new JsonObject();
    public final byte[] updateApk;

    /** The users and the pictures and videos that the app's own servers keep. */
    public final Users users;
    public final Gallery gallery;

    /** The parts that serve the other routes, asked in turn. */
    public final List<Service> services = new ArrayList<>();

    /** Files served at "host/path" (placeholder pictures, videos ...), with their content types. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    private final HttpServer server;

    private AppServer(HttpServer server) throws IOException {
        this.server = server;
        users = new Users(this);
        gallery = new Gallery(this, users);
        services.add(new AccountService(this));
        services.add(new ContentService(this));
        services.add(new CollectService(this));
        services.add(new HistoryService(this));
        services.add(new ImageAiService(this));
        PanCatalogue shares = new PanCatalogue(this);
        services.add(new YisoService(shares));
        services.add(new WxSearchService(this, shares));
        services.add(new HhPanService(shares));
        services.add(new PanItemsService());
        services.add(new FilmService(this));
        services.add(new MineService(this));
        PictureSites sites = new PictureSites(this);
        services.add(sites);
        services.add(new PictureMatch(this, sites));
        services.add(new AppAlbums(this));
        services.add(new SearchLists(this));
        services.add(new SharePages(this));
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

    /** One part of the replacement: answers the routes ("host/path") it serves and returns false for the others. */
    public interface Service {
        boolean serve(Call call) throws IOException;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            byte[] file = files.get(call.route);
            if (file != null) {
                call.send(200, fileTypes.get(call.route), file);
                return;
            }
            for (Service service : services) {
                if (service.serve(call)) {
                    return;
                }
            }
            switch (call.route) {
                case "api.example/feedback/v1/add":
                    addFeedback(call);
                    break;
                case "api.service.example/config/v1/get":
                    config(call, call.param("key"));
                    break;
                case "api.service.example/app/update/v1/check":
                    checkUpdate(call);
                    break;
                case "api.service.example/app/update/v1/download":
                    call.send(200, "application/vnd.android.package-archive", updateApk);
                    break;
                default:
                    call.send(404, "no service at " + call.route);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            call.send(500, String.valueOf(e));
        }
    }

    /** Serves bytes at https://host/path from now on and returns that URL. */
    public String putFile(String host, String path, String type, byte[] bytes) {
        files.put(host + path, bytes);
        fileTypes.put(host + path, type);
        return "https://" + host + path;
    }

    /** The bytes served at this URL (https://host/path), or null. */
    public byte[] file(String url) {
        if (isEmpty(url)) {
            return null;
        }
        try {
            URI uri = URI.create(url.trim());
            return files.get(uri.getHost() + uri.getPath());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Serves a copy of the picture at url under another host and path (a site's own copy); returns its URL. */
    public String copy(String host, String path, String url) {
        return putFile(host, path, "image/png", file(url));
    }

    /** A plain placeholder picture: one solid colour (0xRRGGBB), as PNG. */
    public static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void addFeedback(Call call) throws IOException {
        Map<String, String> params = call.params;
        if (isEmpty(params.get("detailInfo")) && isEmpty(params.get("imageUrlList"))) {
            call.reply(1, null, "反馈内容为空");
            return;
        }
        Map<String, String> entry = new HashMap<>(params);
        synchronized (feedback) {
            entry.put("id", String.valueOf(feedback.size() + 1));
            entry.put("createTime", String.valueOf(System.currentTimeMillis()));
            feedback.add(entry);
        }
        call.reply(0, entry.get("id"), "");
    }

    private void config(Call call, String key) throws IOException {
        File file = new File(configDir, key + ".json");
        if (isEmpty(key) || key.contains("/") || !file.isFile()) {
            call.reply(1, null, "没有该配置");
            return;
        }
        call.reply(0, JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)), "");
    }

    /** Offers the held version when it is newer than the app's version code (vc) for the same package. */
    private void checkUpdate(Call call) throws IOException {
        String vc = call.param("vc");
        int appVersion = isEmpty(vc) ? 0 : Integer.parseInt(vc.trim());
        if (update.get("packageName").getAsString().equals(call.param("packageName"))
                && update.get("versionCode").getAsInt() > appVersion) {
            call.reply(0, update, "");
        } else {
            call.reply(1, null, "已是最新版本");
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
        return Call.isEmpty(text);
    }
}
