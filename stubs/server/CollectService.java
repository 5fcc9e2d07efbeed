/*
 * Part of the server replacement (see AppServer): stands in for the app's cloud collections on api.service.example.
 * It keeps each user's collected pictures (in named folders) and videos, as the app sends them, for the user whose
 * token the app sends in the header "token"; like the app says, the cloud keeps the latest 1000 of each.
 *
 * Pictures: /image/collect/v1/syncList (POST list: the app's collected pictures, newest first, each with its
 *   dirName),
 *   /image/collect/v2/infos (data: a string holding {"all_urls": [...], "all_folders": [...]}),
 *   /image/collect/v1/addOrDelete (data: the picture; adds it, or with action=1 removes it),
 *   /image/collect/v2/deleteFolder (folder_name: the folder and its pictures), updateFolderName (old_name,
 *   new_name), moveFolder (folder_name, image_list), /image/collect/v2/list (folder_name, dimension "1" landscape
 *   - height <= width, as the device's query - else portrait; offset, num: newest first).
 * Videos: /video/collect/v1/addOrDelete (data, action=1 removes), allUrls, syncList (list), deleteList (list),
 *   list (offset, num: newest first).
 * A collect the cloud takes is counted as a collect action for the rank (ContentService).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectService implements AppServer.Service {

    public static final int KEEP = 1000;

    /** One user's cloud collection: pictures by URL (newest last, each with its dirName), folders, videos by URL. */
    public static final class Collection {
        public final LinkedHashMap<String, JsonObject> images = new LinkedHashMap<>();
        public final Set<String> folders = new LinkedHashSet<>();
        public final LinkedHashMap<String, JsonObject> videos = new LinkedHashMap<>();
    }

    public final Map<Long, Collection> collections = new HashMap<>();

    private final AppServer server;

    public CollectService(AppServer server) {
        this.server = server;
    }

    /** The cloud collection the server keeps for this user (empty when none). */
    public synchronized Collection of(long userId) {
        return collections.computeIfAbsent(userId, id -> new Collection());
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (!call.route.startsWith("api.service.example/image/collect/")
                && !call.route.startsWith("api.service.example/video/collect/")) {
            return false;
        }
        Users.User user = server.users.byToken(call.header("token"));
        if (user == null) {
            call.reply(1, null, "请先登录");
            return true;
        }
        Collection mine = of(user.userId);
        synchronized (this) {
            switch (call.path) {
                case "/image/collect/v1/syncList":
                    for (JsonElement image : oldestFirst(call.param("list"))) {
                        addImage(mine, image.getAsJsonObject());
                    }
                    call.reply(0, mine.images.size(), "");
                    return true;
                case "/image/collect/v2/infos":
                    JsonObject infos = new JsonObject();
                    JsonArray urls = new JsonArray();
                    List<String> newestFirst = new ArrayList<>(mine.images.keySet());
                    for (int i = newestFirst.size() - 1; i >= 0; i--) {
                        urls.add(newestFirst.get(i));
                    }
                    infos.add("all_urls", urls);
                    JsonArray folders = new JsonArray();
                    for (String folder : mine.folders) {
                        folders.add(folder);
                    }
                    infos.add("all_folders", folders);
                    call.reply(0, infos.toString(), "");
                    return true;
                case "/image/collect/v1/addOrDelete":
                    JsonObject image = object(call.param("data"));
                    String url = string(image, "largeUrl");
                    if (url == null) {
                        call.reply(1, null, "参数错误");
                    } else {
                        if ("1".equals(call.param("action"))) {
                            mine.images.remove(url);
                        } else {
                            addImage(mine, image);
                        }
                        call.reply(0, url, "");
                    }
                    return true;
                case "/image/collect/v2/deleteFolder":
                    String folder = call.param("folder_name");
                    mine.folders.remove(folder);
                    mine.images.values().removeIf(kept -> folder != null && folder.equals(string(kept, "dirName")));
                    call.reply(0, folder, "");
                    return true;
                case "/image/collect/v2/updateFolderName":
                    String oldName = call.param("old_name");
                    String newName = call.param("new_name");
                    if (Call.isEmpty(newName) || !mine.folders.contains(oldName) || mine.folders.contains(newName)) {
                        call.reply(1, null, "收藏夹名错误");
                        return true;
                    }
                    List<String> renamed = new ArrayList<>(mine.folders);
                    renamed.set(renamed.indexOf(oldName), newName);
                    mine.folders.clear();
                    mine.folders.addAll(renamed);
                    for (JsonObject kept : mine.images.values()) {
                        if (oldName.equals(string(kept, "dirName"))) {
                            kept.addProperty("dirName", newName);
                        }
                    }
                    call.reply(0, newName, "");
                    return true;
                case "/image/collect/v2/moveFolder":
                    String target = call.param("folder_name");
                    if (Call.isEmpty(target)) {
                        call.reply(1, null, "参数错误");
                        return true;
                    }
                    mine.folders.add(target);
                    for (JsonElement moved : array(call.param("image_list"))) {
                        JsonObject kept = mine.images.get(string(moved.getAsJsonObject(), "largeUrl"));
                        if (kept != null) {
                            kept.addProperty("dirName", target);
                        }
                    }
                    call.reply(0, target, "");
                    return true;
                case "/image/collect/v2/list":
                    boolean landscape = "1".equals(call.param("dimension"));
                    List<JsonObject> listed = new ArrayList<>();
                    for (JsonObject kept : mine.images.values()) {
                        boolean wide = kept.has("height") && kept.has("width")
                                && kept.get("height").getAsInt() <= kept.get("width").getAsInt();
                        if (String.valueOf(call.param("folder_name")).equals(string(kept, "dirName")) && wide == landscape) {
                            listed.add(0, kept);
                        }
                    }
                    call.reply(0, Gallery.page(listed, call.intParam("offset", 0), call.intParam("num", 100)), "");
                    return true;
                case "/video/collect/v1/addOrDelete":
                    JsonObject video = object(call.param("data"));
                    String videoUrl = string(video, "hdVideoUrl");
                    if (videoUrl == null) {
                        call.reply(1, null, "参数错误");
                    } else {
                        if ("1".equals(call.param("action"))) {
                            mine.videos.remove(videoUrl);
                        } else {
                            addVideo(mine, video);
                        }
                        call.reply(0, videoUrl, "");
                    }
                    return true;
                case "/video/collect/v1/allUrls":
                    call.reply(0, new ArrayList<>(mine.videos.keySet()), "");
                    return true;
                case "/video/collect/v1/syncList":
                    for (JsonElement each : oldestFirst(call.param("list"))) {
                        addVideo(mine, each.getAsJsonObject());
                    }
                    call.reply(0, mine.videos.size(), "");
                    return true;
                case "/video/collect/v1/deleteList":
                    for (JsonElement each : array(call.param("list"))) {
                        mine.videos.remove(string(each.getAsJsonObject(), "hdVideoUrl"));
                    }
                    call.reply(0, mine.videos.size(), "");
                    return true;
                case "/video/collect/v1/list":
                    List<JsonObject> videos = new ArrayList<>(mine.videos.values());
                    Collections.reverse(videos);
                    call.reply(0, Gallery.page(videos, call.intParam("offset", 0), call.intParam("num", 30)), "");
                    return true;
                default:
                    call.send(404, "no service at " + call.route);
                    return true;
            }
        }
    }

    private void addImage(Collection mine, JsonObject image) {
        String url = string(image, "largeUrl");
        if (url == null) {
            return;
        }
        if (string(image, "dirName") != null) {
            mine.folders.add(string(image, "dirName"));
        }
        mine.images.remove(url);
        mine.images.put(url, image);
        trim(mine.images);
        counted(url);
    }

    private void addVideo(Collection mine, JsonObject video) {
        String url = string(video, "hdVideoUrl");
        if (url == null) {
            return;
        }
        mine.videos.remove(url);
        mine.videos.put(url, video);
        trim(mine.videos);
        counted(url);
    }

    private static void trim(LinkedHashMap<String, JsonObject> kept) {
        Iterator<String> oldest = kept.keySet().iterator();
        while (kept.size() > KEEP) {
            oldest.next();
            oldest.remove();
        }
    }

    /** A collect of a held item counts for the rank. */
    private void counted(String url) {
        Gallery.Item item = server.gallery.byUrl(url);
        for (AppServer.Service service : server.services) {
            if (item != null && service instanceof ContentService) {
                ((ContentService) service).record(item.id, 1);
            }
        }
    }

    private static JsonArray array(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json == null ? "" : json);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The app uploads its collections newest first; kept newest last, they are taken oldest first. */
    private static List<JsonElement> oldestFirst(String json) {
        List<JsonElement> list = new ArrayList<>();
        array(json).forEach(list::add);
        Collections.reverse(list);
        return list;
    }

    private static JsonObject object(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json == null ? "" : json);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || !value.isJsonPrimitive() || value.getAsString().isEmpty() ? null : value.getAsString();
    }
}
