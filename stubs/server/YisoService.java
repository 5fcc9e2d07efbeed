/*
 * Stand-in for the Yiso pan search site (yiso.example, the url of the "宜搜" tab in the pan_search_tab_infos
 * config), which cannot be had: part of the server replacement (see AppServer). POST /api/search with the form
 * fields name (the keyword) and pageNo (from 1) answers {"code":0,"data":{"list":[...]}} with ten shares of the
 * PanCatalogue a page, in the site's shape (id, type, from, name with the keyword marked, url, content,
 * creatorName, creatorId, gmtCreate, gmtShare, fileInfos, fileCount); an empty list past the last page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public class YisoService implements AppServer.Service {

    private static final int PAGE_SIZE = 10;

    private final PanCatalogue catalogue;

    YisoService(PanCatalogue catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (!call.route.equals("yiso.example/api/search")) {
            return false;
        }
        String keyword = call.param("name");
        JsonArray list = new JsonArray();
        for (PanCatalogue.Share share : catalogue.search(keyword, null, call.intParam("pageNo", 1), PAGE_SIZE)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", share.code);
            item.addProperty("type", share.files.length > 1 ? "folder" : "file");
            item.addProperty("from", share.disk);
            item.addProperty("name", PanCatalogue.highlight(share.title, keyword));
            item.addProperty("url", share.url);
            item.addProperty("content", String.join(" ", share.files));
            item.addProperty("creatorName", share.sharer);
            item.addProperty("creatorId", "u" + share.sharer.hashCode());
            item.addProperty("gmtCreate", share.time);
            item.addProperty("gmtShare", share.time);
            JsonArray files = new JsonArray();
            for (String name : share.files) {
                JsonObject file = new JsonObject();
                file.addProperty("fileId", share.code + "-" + files.size());
                file.addProperty("category", name.contains(".") ? "file" : "folder");
                file.addProperty("type", PanCatalogue.Share.extension(name));
                file.addProperty("fileName", name);
                file.addProperty("fileExtension", PanCatalogue.Share.extension(name));
                files.add(file);
            }
            item.add("fileInfos", files);
            item.addProperty("fileCount", share.files.length);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        call.json(answer.toString());
        return true;
    }
}
