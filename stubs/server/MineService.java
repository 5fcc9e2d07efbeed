/*
 * Part of the server replacement (see AppServer): stands in for the app's own download-quota, upload and works
 * routes (api.service.example). It keeps, per user (the "token" header), the downloads counted this month and the
 * works uploaded (pictures and videos, each with its review status: 0 under review, 1 passed, 2 refused), and the
 * files it is sent, which it serves from its own address.
 *
 * /image/interact/v1/download, /video/interact/v1/download: counts num (1 when not given) against the user's free
 *   downloads of the month; past them a user who is not VIP gets 1003; no user gets 1808.
 * POST /upload/api/v1/image: the multipart part "file" -> the picture's URL on the replacement.
 * /image/operate/v1/addBackupList (images, user_type 1: the user's works), addBackupOne (image, user_type: 1 a work,
 *   else a picture the app showed, kept in backups), uploadList (status, offset, num);
 * /video/operate/v1/addBackupOne (video, user_type), update (video: a work of the user, by id), videoList.
 * The video file upload (config key video_upload_config names its url): POST /upload/api/v1/videoToken -> {"ok":true,
 *   "data":{"upload_url","endpoint","key"}}, then PUT of the file to upload_url, served at endpoint/key.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineService implements AppServer.Service {

    /** One work a user uploaded: the item as the app reads it, and its review status. */
    public static final class Work {
        public long userId;
        public boolean video;
        public int status;
        public JsonObject item;
    }

    /** Downloads a user who is not VIP may make in a month. */
    public int freeDownloads = 20;
    /** Downloads counted per "userId/yyyyMM". */
    public final Map<String, Integer> downloads = new HashMap<>();
    public final List<Work> works = Collections.synchronizedList(new ArrayList<Work>());
    /** Pictures and videos the app backed up without being a user's work. */
    public final List<JsonObject> backups = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Video file paths handed out by the upload token route and not yet sent. */
    private final Set<String> issued = Collections.synchronizedSet(new HashSet<String>());

    private final AppServer server;
    private long lastId = 100000;

    public MineService(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if ("PUT".equals(call.exchange.getRequestMethod()) && issued.remove(call.route)) {
            call.send(200, server.putFile(call.host, call.path, "video/mp4", call.body));
            return true;
        }
        switch (call.route) {
            case "api.service.example/image/interact/v1/download":
            case "api.service.example/video/interact/v1/download":
                download(call);
                return true;
            case "api.service.example/upload/api/v1/image":
                uploadImage(call);
                return true;
            case "api.service.example/upload/api/v1/videoToken":
                videoToken(call);
                return true;
            case "api.service.example/image/operate/v1/addBackupList":
            case "api.service.example/image/operate/v1/addBackupOne":
            case "api.service.example/video/operate/v1/addBackupOne":
                addWorks(call);
                return true;
            case "api.service.example/image/operate/v1/uploadList":
            case "api.service.example/video/operate/v1/videoList":
                listWorks(call, call.path.startsWith("/video/"));
                return true;
            case "api.service.example/video/operate/v1/update":
                updateVideo(call);
                return true;
            default:
                return false;
        }
    }

    private Users.User user(Call call) throws IOException {
        Users.User user = server.users.byToken(call.header("token"));
        if (user == null) {
            call.reply(1808, null, "请先登录");
        }
        return user;
    }

    private void download(Call call) throws IOException {
        Users.User user = user(call);
        if (user == null) {
            return;
        }
        String key = user.userId + "/" + new SimpleDateFormat("yyyyMM").format(new Date());
        int num = Math.max(1, call.intParam("num", 1));
        synchronized (downloads) {
            int used = downloads.getOrDefault(key, 0);
            if (user.vipType == 0 && used + num > freeDownloads) {
                call.reply(1003, null, "本月下载额度已使用完，开通会员尊享无限下载权益");
                return;
            }
            downloads.put(key, used + num);
            call.reply(0, String.valueOf(Math.max(0, freeDownloads - used - num)), "");
        }
    }

    private void uploadImage(Call call) throws IOException {
        byte[] file = call.part("file");
        if (file == null || file.length == 0) {
            call.reply(1, null, "没有上传的图片");
            return;
        }
        boolean png = file.length > 3 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
        call.reply(0, server.putFile("img.service.example", "/upload/" + nextId() + (png ? ".png" : ".jpg"),
                png ? "image/png" : "image/jpeg", file), "");
    }

    private void videoToken(Call call) throws IOException {
        JsonObject data = new JsonObject();
        String fileType = JsonParser.parseString(call.text()).getAsJsonObject().get("file_type").getAsString();
        String key = "upload/video/" + nextId() + "." + fileType;
        data.addProperty("upload_url", "https://video.service.example/" + key);
        data.addProperty("endpoint", "https://video.service.example");
        data.addProperty("key", key);
        issued.add("video.service.example/" + key);
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        answer.add("data", data);
        call.json(answer.toString());
    }

    /** addBackupList (images), addBackupOne (image or video): works of the user for user_type 1, else backups. */
    private void addWorks(Call call) throws IOException {
        boolean video = call.path.startsWith("/video/");
        String sent = call.param(call.param("images") != null ? "images" : video ? "video" : "image");
        if (Call.isEmpty(sent)) {
            call.reply(1, null, "素材不符合要求");
            return;
        }
        JsonElement parsed = JsonParser.parseString(sent);
        JsonArray items = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (!parsed.isJsonArray()) {
            items.add(parsed);
        }
        if (!"1".equals(call.param("user_type"))) {
            for (JsonElement item : items) {
                backups.add(item.getAsJsonObject());
            }
            call.reply(0, String.valueOf(items.size()), "");
            return;
        }
        Users.User user = user(call);
        if (user == null) {
            return;
        }
        for (JsonElement element : items) {
            Work work = new Work();
            work.userId = user.userId;
            work.video = video;
            work.item = element.getAsJsonObject();
            work.item.addProperty("id", nextId());
            work.item.addProperty("createTime", System.currentTimeMillis());
            JsonObject author = new JsonObject();
            author.addProperty("userId", String.valueOf(user.userId));
            author.addProperty("name", user.name);
            author.addProperty("faceUrl", user.faceUrl);
            work.item.add("upAuthor", author);
            works.add(work);
        }
        call.reply(0, String.valueOf(items.size()), "");
    }

    private void listWorks(Call call, boolean video) throws IOException {
        Users.User user = user(call);
        if (user == null) {
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (works) {
            for (Work work : works) {
                if (work.userId == user.userId && work.video == video && work.status == call.intParam("status", 0)) {
                    found.add(0, work.item);
                }
            }
        }
        call.reply(0, Gallery.page(found, call.intParam("offset", 0), call.intParam("num", 30)), "");
    }

    private void updateVideo(Call call) throws IOException {
        Users.User user = user(call);
        if (user == null) {
            return;
        }
        JsonObject sent = JsonParser.parseString(call.param("video")).getAsJsonObject();
        synchronized (works) {
            for (Work work : works) {
                if (work.userId == user.userId && work.video && work.item.get("id").equals(sent.get("id"))) {
                    for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                        if (!field.getKey().equals("upAuthor")) {
                            work.item.add(field.getKey(), field.getValue());
                        }
                    }
                    call.reply(0, work.item.get("id").getAsString(), "");
                    return;
                }
            }
        }
        call.reply(1, null, "视频不存在");
    }

    private synchronized long nextId() {
        return ++lastId;
    }
}
