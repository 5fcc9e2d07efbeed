/*
 * Part of the server replacement (see AppServer): the pictures and videos the app's own servers hold. Each is a
 * plain placeholder that the replacement makes itself (one solid colour per tag) and serves from its own
 * address (img.service.example, video.service.example); uploads add to it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Gallery {

    public static final String[] TAGS = {"风景", "动漫", "萌宠", "简约", "城市", "星空"};
    private static final int[] COLOURS = {0x4C9A5B, 0xE07AA0, 0xD9A441, 0xB0B0B0, 0x4F6D8F, 0x1F2A5A};

    public static final class Item {
        public long id;
        public boolean video;
        public String title;
        public List<String> tags = new ArrayList<>();
        public int width;
        public int height;
        /** The picture or the video file. */
        public String url;
        /** The picture itself, or a video's cover. */
        public String thumbUrl;
        public long authorId;
        public long createTime;
        public long fileSize;
        public int downloads;
    }

    public final List<Item> items = new ArrayList<>();
    private final AppServer server;

    Gallery(AppServer server, Users users) {
        this.server = server;
        for (int t = 0; t < TAGS.length; t++) {
            for (int n = 1; n <= 4; n++) {
                boolean portrait = n % 2 == 1;
                addImage(TAGS[t] + "壁纸" + n, Arrays.asList(TAGS[t]), portrait ? 360 : 640, portrait ? 640 : 360,
                        COLOURS[t], users.all.get(t % users.all.size()).userId);
            }
            addVideo(TAGS[t] + "视频", Arrays.asList(TAGS[t]), 360, 640, COLOURS[t], users.all.get(t % users.all.size()).userId);
        }
    }

    /** Holds a placeholder picture of this size and colour. */
    public synchronized Item addImage(String title, List<String> tags, int width, int height, int rgb, long authorId) {
        return addImage(title, tags, width, height, AppServer.png(width, height, rgb), authorId);
    }

    /** Holds a picture as given (e.g. an upload). */
    public synchronized Item addImage(String title, List<String> tags, int width, int height, byte[] png, long authorId) {
        Item item = item(title, tags, width, height, authorId);
        item.url = server.putFile("img.service.example", "/image/" + item.id + ".png", "image/png", png);
        item.thumbUrl = item.url;
        item.fileSize = png.length;
        return item;
    }

    /** Holds a video: a placeholder file (its bytes are no real stream) with a solid-colour cover. */
    public synchronized Item addVideo(String title, List<String> tags, int width, int height, int rgb, long authorId) {
        Item item = item(title, tags, width, height, authorId);
        item.video = true;
        byte[] bytes = ("placeholder video " + item.id).getBytes(StandardCharsets.UTF_8);
        item.url = server.putFile("video.service.example", "/video/" + item.id + ".mp4", "video/mp4", bytes);
        item.thumbUrl = server.putFile("img.service.example", "/cover/" + item.id + ".png", "image/png",
                AppServer.png(width, height, rgb));
        item.fileSize = bytes.length;
        return item;
    }

    private Item item(String title, List<String> tags, int width, int height, long authorId) {
        Item item = new Item();
        item.id = 1 + items.size();
        item.title = title;
        item.tags.addAll(tags);
        item.width = width;
        item.height = height;
        item.authorId = authorId;
        item.createTime = System.currentTimeMillis();
        items.add(item);
        return item;
    }

    /** Pictures (or videos) whose title or a tag holds the word; all of them for an empty word. */
    public synchronized List<Item> search(String word, boolean video) {
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (item.video == video && (Call.isEmpty(word) || item.title.contains(word.trim()) || item.tags.contains(word.trim()))) {
                found.add(item);
            }
        }
        return found;
    }

    public synchronized Item byId(long id) {
        for (Item item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public synchronized Item byUrl(String url) {
        for (Item item : items) {
            if (url != null && (url.equals(item.url) || url.equals(item.thumbUrl))) {
                return item;
            }
        }
        return null;
    }

    /** A held picture or video as the app's image and video models read it (fromType 0: one of the app's own). */
    public JsonObject json(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("id", item.id);
        json.addProperty("introInfo", item.title);
        json.addProperty("tags", String.join(",", item.tags));
        json.addProperty("width", item.width);
        json.addProperty("height", item.height);
        json.addProperty("dimensionType", item.width >= item.height ? 1 : 0);
        json.addProperty("downloadNum", item.downloads);
        json.addProperty("createTime", item.createTime);
        json.addProperty("updateTime", item.createTime);
        Users.User author = server.users.byId(item.authorId);
        if (author != null) {
            json.add("upAuthor", Users.shown(author));
        }
        if (item.video) {
            json.addProperty("hdVideoUrl", item.url);
            json.addProperty("sdVideoUrl", item.url);
            json.addProperty("picUrl", item.thumbUrl);
        } else {
            json.addProperty("largeUrl", item.url);
            json.addProperty("thumbUrl", item.thumbUrl);
            json.addProperty("fileSize", item.fileSize);
            json.addProperty("fromType", 0);
        }
        return json;
    }

    /** Pictures as feed cells of three (cell 623). */
    public JsonArray rows(List<Item> items) {
        JsonArray cells = new JsonArray();
        for (int i = 0; i < items.size(); i += 3) {
            JsonArray row = new JsonArray();
            for (Item item : items.subList(i, Math.min(i + 3, items.size()))) {
                row.add(json(item));
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("cell_type", 623);
            cell.add("data", row);
            cells.add(cell);
        }
        return cells;
    }

    /** One page of a list: num items from offset, empty past the end. */
    public static <T> List<T> page(List<T> list, int offset, int num) {
        int from = Math.min(Math.max(offset, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + Math.max(num, 0), list.size())));
    }
}
