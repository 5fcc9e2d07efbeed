/*
 * Stand-in for the HH pan search site (hhpan.example, the url of the "网盘综合" tab in the pan_search_tab_infos
 * config), which cannot be had: part of the server replacement (see AppServer). POST /v1/search with the JSON body
 * {q, page (from 1), size, type} answers {"code":0,"msg":"success","data":{"total":n,"list":[...]}} with the
 * PanCatalogue's shares on any drive (type "" or absent) or on the one named (ALY, BDY, QUARK, LZY), in the site's
 * shape (doc_id, disk_type, disk_id, disk_name with the keyword marked, disk_pass, rel_movie, shared_time,
 * share_user, weight, status, files as "file:name" / "folder:name" lines, link, enabled, is_mine); an empty list
 * past the last page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HhPanService implements AppServer.Service {

    private static final List<String> DISKS = Arrays.asList("ali", "baidu", "quark", "lz");
    private static final List<String> TYPES = Arrays.asList("ALY", "BDY", "QUARK", "LZY");

    private final PanCatalogue catalogue;

    HhPanService(PanCatalogue catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (!call.route.equals("hhpan.example/v1/search")) {
            return false;
        }
        JsonObject request = JsonParser.parseString(call.text()).getAsJsonObject();
        String keyword = request.has("q") ? request.get("q").getAsString() : "";
        int page = request.has("page") ? request.get("page").getAsInt() : 1;
        int size = request.has("size") ? Math.min(50, request.get("size").getAsInt()) : 20;
        String type = request.has("type") ? request.get("type").getAsString() : "";
        List<String> disks = type.isEmpty() ? null
                : TYPES.contains(type) ? Collections.singletonList(DISKS.get(TYPES.indexOf(type))) : Collections.<String>emptyList();
        JsonArray list = new JsonArray();
        for (PanCatalogue.Share share : catalogue.search(keyword, disks, page, size)) {
            JsonObject item = new JsonObject();
            item.addProperty("doc_id", share.code);
            item.addProperty("disk_type", TYPES.get(DISKS.indexOf(share.disk)));
            item.addProperty("disk_id", share.code);
            item.addProperty("disk_name", PanCatalogue.highlight(share.title, keyword));
            item.addProperty("disk_pass", "");
            item.addProperty("rel_movie", "");
            item.addProperty("shared_time", share.time);
            item.addProperty("share_user", share.sharer);
            item.addProperty("weight", share.files.length);
            item.addProperty("status", 1);
            StringBuilder files = new StringBuilder();
            for (String name : share.files) {
                files.append(files.length() > 0 ? "\n" : "").append(name.contains(".") ? "file:" : "folder:")
                        .append(PanCatalogue.highlight(name, keyword));
            }
            item.addProperty("files", files.toString());
            item.addProperty("link", share.url);
            item.addProperty("enabled", true);
            item.addProperty("is_mine", false);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", catalogue.search(keyword, disks, 1, Integer.MAX_VALUE).size());
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "success");
        answer.add("data", data);
        call.json(answer.toString());
        return true;
    }
}
