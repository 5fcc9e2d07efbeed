/*
 * Stand-in for the outside picture sites that the keyword image search and the albums call (they cannot be had
 * here): Huaban (m.huaban.com/search/, api.huaban.com/search/boards, the board pins routes
 * api.huaban.com/boards/<id>/pins and api.huaban.com/<urlname>/pins, pictures at gd-hbimg.huaban.com/<key>),
 * Duitang (www.duitang.com/napi/blogv2/list/by_search/, /napi/album/list/by_search/, /napi/vienna/blog/by_album/),
 * Sogou (pic.sogou.com/napi/wap/searchlist, whose values arrive encoded twice), Baidu images
 * (image.baidu.com/search/acjson), Haiyi (POST www.haiyi.art/api/v1/square/search) and Baidu's input hints
 * (www.baidu.com/sugrec). Each answers in the shape the app's parsers read, from a small data set it holds: its
 * own copies of the replacement's held pictures (server.gallery), served from the site's own picture host, and
 * two albums per tag (its portrait and its landscape pictures). A keyword matches a title or a tag; every list
 * is empty past its last page. The words searched here are kept (searched): the app's own hot words route
 * (api.service.example/search/v1/words) answers them, most searched first, then the held tags.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its albums once, when constructed: for each tag in Gallery.TAGS a portrait album and then
 * a landscape album (width greater than height), numbered from 3001 in that order, each credited
 * to the author of the last picture added. serve picks a handler by route, but catches the Huaban
 * board-pins paths by host and "/pins" suffix instead, and every list is cut to one page by
 * Gallery.page. Each keyword or album search goes through match, which counts the trimmed word in
 * searched under a lock; hints and hotWords read that same map. Pictures are copied to each site's
 * host as they are listed, and a Huaban key is served both bare and with "_fw658".
 */
public class PictureSites implements AppServer.Service {

    /** One held album: a tag's portrait or landscape pictures. */
    public static final class Album {
        public long id;
        public String name;
        public String tag;
        public Users.User author;
        public final List<Gallery.Item> items = new ArrayList<>();
    }

    public final List<Gallery.Item> pictures;
    public final List<Album> albums = new ArrayList<>();
    /** Words searched at the sites, with how often, in the order first searched. */
    public final Map<String, Integer> searched = new LinkedHashMap<>();

    private final AppServer server;

    PictureSites(AppServer server) {
        this.server = server;
        pictures = server.gallery.search("", false);
        for (String tag : Gallery.TAGS) {
            for (int landscape = 0; landscape < 2; landscape++) {
                Album album = new Album();
                album.id = 3001 + albums.size();
                album.tag = tag;
                album.name = tag + (landscape == 1 ? "横屏壁纸" : "竖屏壁纸");
                for (Gallery.Item item : pictures) {
                    if (item.tags.contains(tag) && (item.width > item.height) == (landscape == 1)) {
                        album.items.add(item);
                        album.author = server.users.byId(item.authorId);
                    }
                }
                albums.add(album);
            }
        }
    }

    @Override
    public boolean serve(Call call) throws IOException {
        String[] segments = call.path.split("/");
        switch (call.route) {
            case "m.huaban.com/search/":
                call.json(pins(page(match(call.param("q")), (call.intParam("page", 1) - 1) * call.intParam("per_page", 20),
                        call.intParam("per_page", 20))).toString());
                return true;
            case "api.huaban.com/search/boards":
                huabanBoards(call);
                return true;
            case "www.duitang.com/napi/blogv2/list/by_search/":
                duitangBlogs(call);
                return true;
            case "www.duitang.com/napi/album/list/by_search/":
                duitangAlbums(call);
                return true;
            case "www.duitang.com/napi/vienna/blog/by_album/":
                duitangAlbumBlogs(call);
                return true;
            case "pic.sogou.com/napi/wap/searchlist":
                sogou(call);
                return true;
            case "image.baidu.com/search/acjson":
                baidu(call);
                return true;
            case "www.haiyi.art/api/v1/square/search":
                haiyi(call);
                return true;
            case "www.baidu.com/sugrec":
                hints(call);
                return true;
            case "api.service.example/search/v1/words":
                call.reply(0, hotWords(), "");
                return true;
            default:
                if ("api.huaban.com".equals(call.host) && call.path.endsWith("/pins")) {
                    boardPins(call, segments);
                    return true;
                }
                return false;
        }
    }

    /** The held pictures whose title or a tag holds the word (the word is kept as searched). */
    private List<Gallery.Item> match(String word) {
        List<Gallery.Item> found = new ArrayList<>();
        if (Call.isEmpty(word)) {
            return found;
        }
        word = word.trim();
        synchronized (searched) {
            searched.put(word, searched.getOrDefault(word, 0) + 1);
        }
        for (Gallery.Item item : pictures) {
            if (item.title.contains(word) || item.tags.contains(word)) {
                found.add(item);
            }
        }
        return found;
    }

    private List<Album> matchAlbums(String word) {
        List<Album> found = new ArrayList<>();
        if (Call.isEmpty(word)) {
            return found;
        }
        match(word);
        for (Album album : albums) {
            if (album.name.contains(word.trim()) || album.tag.equals(word.trim())) {
                found.add(album);
            }
        }
        return found;
    }

    private Album album(String id) {
        for (Album album : albums) {
            if (String.valueOf(album.id).equals(id)) {
                return album;
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> list, int offset, int num) {
        return Gallery.page(list, offset, num);
    }

    private static int number(String text) {
        return Call.isEmpty(text) ? 0 : Integer.parseInt(text.trim());
    }

    private static JsonObject data(JsonElement data) {
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root;
    }

    // Huaban: pins carry the picture's key at gd-hbimg.huaban.com (the app adds "_fw658" for its thumbnail).

    String huabanKey(Gallery.Item item) {
        String key = "hbimg" + (1000 + item.id);
        server.copy("gd-hbimg.huaban.com", "/" + key, item.url);
        server.copy("gd-hbimg.huaban.com", "/" + key + "_fw658", item.url);
        return key;
    }

    private JsonObject pin(Gallery.Item item) {
        JsonObject file = new JsonObject();
        file.addProperty("key", huabanKey(item));
        file.addProperty("width", item.width);
        file.addProperty("height", item.height);
        JsonObject pin = new JsonObject();
        pin.addProperty("pin_id", 5000 + item.id);
        pin.add("file", file);
        pin.addProperty("raw_text", item.title);
        return pin;
    }

    JsonObject pins(List<Gallery.Item> items) {
        JsonArray array = new JsonArray();
        for (Gallery.Item item : items) {
            array.add(pin(item));
        }
        JsonObject root = new JsonObject();
        root.add("pins", array);
        return root;
    }

    private void huabanBoards(Call call) throws IOException {
        int perPage = call.intParam("per_page", 30);
        JsonArray boards = new JsonArray();
        for (Album album : page(matchAlbums(call.param("q")), (call.intParam("page", 1) - 1) * perPage, perPage)) {
            JsonObject user = new JsonObject();
            user.addProperty("username", album.author.name);
            user.addProperty("urlname", "u" + album.author.userId);
            JsonObject file = new JsonObject();
            file.addProperty("key", huabanKey(album.items.get(0)));
            JsonObject cover = new JsonObject();
            cover.add("file", file);
            JsonObject board = new JsonObject();
            board.addProperty("board_id", String.valueOf(album.id));
            board.addProperty("title", album.name);
            board.addProperty("desc", album.tag);
            board.addProperty("like_count", album.items.size() * 3);
            board.addProperty("pin_count", album.items.size());
            board.add("user", user);
            board.add("cover", cover);
            boards.add(board);
        }
        JsonObject root = new JsonObject();
        root.add("boards", boards);
        call.json(root.toString());
    }

    /** A board's pins: /boards/<id>/pins (from the pin before "max", "limit" of them) or /<urlname>/pins (board_id, page). */
    private void boardPins(Call call, String[] segments) throws IOException {
        boolean byBoard = segments.length == 4 && "boards".equals(segments[1]);
        Album album = album(byBoard ? segments[2] : call.param("board_id"));
        List<Gallery.Item> items = album == null ? new ArrayList<Gallery.Item>() : album.items;
        if (byBoard) {
            int from = 0;
            String max = call.param("max");
            while (!Call.isEmpty(max) && from < items.size() && 5000 + items.get(from).id != Long.parseLong(max.trim())) {
                from++;
            }
            call.json(pins(page(items, Call.isEmpty(max) ? 0 : from + 1, call.intParam("limit", 30))).toString());
        } else {
            int perPage = call.intParam("per_page", 30);
            call.json(pins(page(items, (call.intParam("page", 1) - 1) * perPage, perPage)).toString());
        }
    }

    // Duitang: photo{path,width,height,size} with msg; pages by an offset the app hands back.

    private JsonArray duitangPhotos(List<Gallery.Item> items) {
        JsonArray list = new JsonArray();
        for (Gallery.Item item : items) {
            JsonObject photo = new JsonObject();
            photo.addProperty("path", server.copy("c-ssl.duitang.com", "/uploads/item/" + item.id + ".png", item.url));
            photo.addProperty("width", item.width);
            photo.addProperty("height", item.height);
            photo.addProperty("size", item.fileSize);
            JsonObject blog = new JsonObject();
            blog.add("photo", photo);
            blog.addProperty("msg", item.title + " " + String.join(" ", item.tags));
            list.add(blog);
        }
        return list;
    }

    private void duitangBlogs(Call call) throws IOException {
        int offset = number(call.param("after_id"));
        List<Gallery.Item> items = page(match(call.param("kw")), offset, 24);
        JsonObject data = new JsonObject();
        data.addProperty("next_start", String.valueOf(offset + items.size()));
        data.add("object_list", duitangPhotos(items));
        call.json(data(data).toString());
    }

    private void duitangAlbums(Call call) throws IOException {
        int start = call.intParam("start", 0);
        List<Album> found = page(matchAlbums(call.param("kw")), start, call.intParam("limit", 12));
        JsonArray list = new JsonArray();
        for (Album album : found) {
            JsonObject user = new JsonObject();
            user.addProperty("username", album.author.name);
            JsonArray covers = new JsonArray();
            covers.add(server.copy("c-ssl.duitang.com", "/uploads/item/" + album.items.get(0).id + ".png", album.items.get(0).url));
            JsonObject object = new JsonObject();
            object.addProperty("id", album.id);
            object.addProperty("name", album.name);
            object.addProperty("desc", album.tag);
            object.add("user", user);
            object.addProperty("favorite_count", album.items.size() * 2);
            object.addProperty("count", album.items.size());
            object.add("covers", covers);
            list.add(object);
        }
        JsonObject data = new JsonObject();
        data.addProperty("next_start", start + found.size());
        data.add("object_list", list);
        call.json(data(data).toString());
    }

    /** An album's photos from after_id (an offset); "after" is empty on the last page. */
    private void duitangAlbumBlogs(Call call) throws IOException {
        Album album = album(call.param("album_id"));
        List<Gallery.Item> all = album == null ? new ArrayList<Gallery.Item>() : album.items;
        int offset = number(call.param("after_id"));
        List<Gallery.Item> items = page(all, offset, call.intParam("limit", 30));
        JsonObject data = new JsonObject();
        data.add("object_list", duitangPhotos(items));
        data.addProperty("after", offset + items.size() < all.size() ? String.valueOf(offset + items.size()) : "");
        call.json(data(data).toString());
    }

    // Sogou WAP: data.picResult.items[oriPicUrl, thumbUrl, width, height, title], 60 from "start".

    private void sogou(Call call) throws IOException {
        String keyword = URLDecoder.decode(call.param("keyword") == null ? "" : call.param("keyword"), StandardCharsets.UTF_8);
        int start = number(URLDecoder.decode(call.param("start") == null ? "" : call.param("start"), StandardCharsets.UTF_8));
        JsonArray items = sogouItems(page(match(keyword), start, 60), "/");
        JsonObject picResult = new JsonObject();
        picResult.add("items", items);
        JsonObject data = new JsonObject();
        data.add("picResult", picResult);
        call.json(data(data).toString());
    }

    /** Sogou's picture items, each picture copied to its host under this folder. */
    JsonArray sogouItems(List<Gallery.Item> found, String folder) {
        JsonArray items = new JsonArray();
        for (Gallery.Item item : found) {
            String url = server.copy("i01piccdn.sogoucdn.com", folder + item.id + ".png", item.url);
            JsonObject object = new JsonObject();
            object.addProperty("oriPicUrl", url);
            object.addProperty("thumbUrl", url);
            object.addProperty("width", item.width);
            object.addProperty("height", item.height);
            object.addProperty("title", item.title);
            items.add(object);
        }
        return items;
    }

    // Baidu images: data[thumbURL, middleURL, width, height, fromPageTitleEnc], "rn" from "pn".

    private void baidu(Call call) throws IOException {
        JsonArray data = new JsonArray();
        for (Gallery.Item item : page(match(call.param("word")), call.intParam("pn", 0), call.intParam("rn", 30))) {
            String url = server.copy("img0.baidu.com", "/it/u=" + item.id + ".png", item.url);
            JsonObject object = new JsonObject();
            object.addProperty("thumbURL", url);
            object.addProperty("middleURL", url);
            object.addProperty("width", item.width);
            object.addProperty("height", item.height);
            object.addProperty("fromPageTitleEnc", item.title);
            data.add(object);
        }
        call.json(data(data).toString());
    }

    // Haiyi: JSON body {obj_name, page, page_size} -> data.items[cover, cover_width, cover_height]; a .png cover has
    // a "_low.webp" thumbnail beside it.

    private void haiyi(Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.text()).getAsJsonObject();
        int pageSize = body.has("page_size") ? body.get("page_size").getAsInt() : 35;
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        JsonArray items = new JsonArray();
        String word = body.has("obj_name") ? body.get("obj_name").getAsString() : "";
        for (Gallery.Item item : page(match(word), (page - 1) * pageSize, pageSize)) {
            server.copy("static.haiyi.art", "/cover/" + item.id + "_low.webp", item.url);
            JsonObject object = new JsonObject();
            object.addProperty("cover", server.copy("static.haiyi.art", "/cover/" + item.id + ".png", item.url));
            object.addProperty("cover_width", item.width);
            object.addProperty("cover_height", item.height);
            items.add(object);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        call.json(data(data).toString());
    }

    /** Input hints: searched words, tags and titles holding the input, ten at most. */
    private void hints(Call call) throws IOException {
        String input = call.param("wd") == null ? "" : call.param("wd").trim();
        List<String> words = new ArrayList<>();
        synchronized (searched) {
            words.addAll(searched.keySet());
        }
        for (String tag : Gallery.TAGS) {
            words.add(tag);
        }
        for (Gallery.Item item : pictures) {
            words.add(item.title);
        }
        JsonArray g = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String word : words) {
            if (!input.isEmpty() && word.contains(input) && !seen.contains(word) && seen.size() < 10) {
                seen.add(word);
                JsonObject hint = new JsonObject();
                hint.addProperty("q", word);
                g.add(hint);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("q", input);
        root.add("g", g);
        call.json(root.toString());
    }

    /** Hot words for the app: the most searched words first, then the held tags. */
    private List<String> hotWords() {
        List<Map.Entry<String, Integer>> entries;
        synchronized (searched) {
            entries = new ArrayList<>(searched.entrySet());
        }
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries) {
            words.add(entry.getKey());
        }
        for (String tag : Gallery.TAGS) {
            if (!words.contains(tag)) {
                words.add(tag);
            }
        }
        return words;
    }
}
