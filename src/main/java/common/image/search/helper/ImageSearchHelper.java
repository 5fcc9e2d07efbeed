/*
 * Static helpers for searching by image. Three parsers turn each site's JSON into ItemState lists,
 * filling type code, URLs, size, caption and orientation the same way. Two request methods copy
 * the caller's parameters, add the cursor or key and a one-based page, and send the next page
 * through HttpClient with a parser callback. getTabInfos supplies the search tabs, and
 * convertAlbums packs albums two per feed cell. No state is kept between calls.
 */
package common.image.search.helper;

import app.base.common.data.prefs.SpHelper;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.BaseAlbum;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.LocalAlbum;
import app.core.common.net.api.model.RequestConfig;
import app.core.lib.http.HttpClient;
import app.core.module.image.feed.bean.GroupItem;
import common.core.mvp.image.search.bypic.ParsedResultCallback;
import common.core.mvp.image.search.bypic.SearchResultParser;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.bs.img.ImageSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片搜索: 各网站结果的解析, 识图的翻页请求, 识图标签
 */
public class ImageSearchHelper {

    /**
     * 尺寸类型: 1 横图 (宽不小于高), 0 竖图
     */
    public static int getDimensionType(int width, int height) {
        // Width must be positive, so 800×600 gives 1, 600×800 gives 0, and 0×0 gives 0.
        return width > 0 && width >= height ? 1 : 0;
    }

    /**
     * 图片是否在花瓣图床 (ImageSettings.imageHost) 上
     */
    public static boolean isCdnUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the hosts are compared, so any path on the configured host matches; a null or empty
        // url, or an imageHost with no host, gives false.
        String host = Uri.parse(ImageSettings.getInstance().imageHost).getHost();
        return host != null && host.equals(Uri.parse(url).getHost());
    }

    /**
     * 以图搜图的标签: 存过的服务器配置, 没有时用默认四个
     */
    public static List<RequestConfig> getTabInfos() {
        // When the preference key exists, the stored list is returned as is; otherwise a fresh
        // list of four built-in tabs is built on each call.
        if (SpHelper.has("pic_search_tab_infos_v2")) {
            return SpHelper.getList("pic_search_tab_infos_v2", RequestConfig.class);
        }
        List<RequestConfig> tabs = new ArrayList<>();
        tabs.add(new RequestConfig("百度", 541));
        tabs.add(new RequestConfig("搜狗", 542));
        tabs.add(new RequestConfig("360", 543));
        tabs.add(new RequestConfig("花瓣", 544));
        return tabs;
    }

    /**
     * 百度识图: 上传后拿到的 sign 取第一页相似图
     */
    public static void searchSimilarImages(Map<String, String> params, String sign, int page, ApiCallback callback) {
        // The upload sign is used as the paging cursor.
        fetchNextPage(params, sign, page, callback);
    }

    /**
     * 百度识图按游标 (sign) 取第 page 页, 结果里的游标不变
     */
    public static void fetchNextPage(Map<String, String> params, String cursor, int page, ApiCallback callback) {
        // The caller's map is copied rather than changed, and sign and page overwrite any keys of
        // the same name in it.
        HashMap<String, String> query = new HashMap<>();
        if (params != null) {
            query.putAll(params);
        }
        query.put("sign", cursor);
        // page is zero-based here and one-based on the wire, so page 0 is sent as "1".
        query.put("page", String.valueOf(page + 1));
        HttpClient.get("https://graph.baidu.com/ajax/pcsimi", null, query, new SearchResultParser(cursor, callback));
    }

    /**
     * 花瓣识图: key 为图床上的图片 key, source 为图片来源 (gd-hbimg 或 gd-hbimg-other)
     */
    public static void searchImages(Map<String, String> params, String key, String source, int page, ApiCallback callback) {
        HashMap<String, String> query = new HashMap<>();
        if (params != null) {
            query.putAll(params);
        }
        query.put("key", key);
        query.put("source", source);
        query.put("page", String.valueOf(page + 1));
        query.put("per_page", "30");
        // The key and source go to the callback along with the response.
        HttpClient.get("https://huaban.com/v3/search/similar", null, query, new ParsedResultCallback(key, source, callback));
    }

    /**
     * 花瓣的采集列表 (pins) 转为图片
     */
    public static List<ItemState> parseItemsFromJson(String json) {
        List<ItemState> items = new ArrayList<>();
        try {
            // A missing pins array, malformed JSON or a wrong element type throws; the catch
            // prints it and returns the items parsed so far.
            JsonArray pins = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("pins");
            String host = ImageSettings.getInstance().imageHost;
            for (JsonElement element : pins) {
                JsonObject pin = element.getAsJsonObject();
                JsonObject file = pin.getAsJsonObject("file");
                // Pins without a file object or file key are skipped.
                if (file == null || !file.has("key")) {
                    continue;
                }
                ItemState item = new ItemState(601);
                item.largeUrl = host + file.get("key").getAsString();
                // The thumbnail is the large URL with a fixed suffix added.
                item.thumbUrl = item.largeUrl + "_fw658";
                item.width = getInt(file, "width");
                item.height = getInt(file, "height");
                item.introInfo = getString(pin, "raw_text");
                item.dimensionType = getDimensionType(item.width, item.height);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public static List<ItemState> parseItemList(String json) {
        // Gives the same result as parseItemsFromJson; it only forwards the string.
        return parseItemsFromJson(json);
    }

    /**
     * 搜狗的图片列表
     */
    public static List<ItemState> parseItems(JsonArray array) {
        List<ItemState> items = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            // oriPicUrl is preferred, picUrl is the fallback, and an entry with neither is
            // skipped. There is no catch here, so a non-object element throws to the caller.
            String url = getString(object, "oriPicUrl");
            if (TextUtils.isEmpty(url)) {
                url = getString(object, "picUrl");
            }
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ItemState item = new ItemState(603);
            item.largeUrl = url;
            item.thumbUrl = getString(object, "thumbUrl");
            item.width = getInt(object, "width");
            item.height = getInt(object, "height");
            item.introInfo = getString(object, "title");
            item.dimensionType = getDimensionType(item.width, item.height);
            items.add(item);
        }
        return items;
    }

    /**
     * 百度图片搜索的 data 数组 (末尾的空对象跳过)
     */
    public static List<ItemState> parseItemArray(JsonArray array) {
        List<ItemState> items = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            String thumb = getString(object, "thumbURL");
            // Entries without thumbURL are dropped, so the empty trailing object never reaches the
            // list.
            if (TextUtils.isEmpty(thumb)) {
                continue;
            }
            ItemState item = new ItemState(604);
            item.thumbUrl = thumb;
            String large = getString(object, "middleURL");
            // Falls back to the thumbnail when middleURL is absent or empty.
            item.largeUrl = TextUtils.isEmpty(large) ? thumb : large;
            item.width = getInt(object, "width");
            item.height = getInt(object, "height");
            item.introInfo = getString(object, "fromPageTitleEnc");
            item.dimensionType = getDimensionType(item.width, item.height);
            items.add(item);
        }
        return items;
    }

    /**
     * 图辑两个一组放进信息流的图辑格 (401)
     */
    public static List<GroupItem> convertAlbums(List<BaseAlbum> albums) {
        List<GroupItem> groups = new ArrayList<>();
        GroupItem group = null;
        for (BaseAlbum album : albums) {
            // Opens a new group when none exists or the current one is full; 5 albums give groups
            // of 2, 2 and 1. Each album is cast to LocalAlbum, so any other subtype throws
            // ClassCastException.
            if (group == null || group.children.size() == 2) {
                group = new GroupItem(401);
                group.children = new ArrayList<>();
                groups.add(group);
            }
            group.children.add((LocalAlbum) album);
        }
        return groups;
    }

    public static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // An absent key and a JSON null both give null; getInt gives 0 in those two cases.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static int getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }
}
