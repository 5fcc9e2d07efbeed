/*
 * Part of the server replacement (see AppServer): stands in for the app's own search list routes on
 * api.service.example, /image/search/v3/list (pictures) and /video/search/v2/list (videos), answered from the
 * held pictures and videos (server.gallery). Parameters: word (title or tag; all items when empty), tag (exact
 * tag), dimension (1 = landscape, as the app's own tabs and getDimensionType mean it; else portrait), offset and num (a page; without an offset, as the wallpaper
 * changers ask, num items picked at random). The data is a list of feed cells as FeedHelper.parseArray reads
 * them: pictures in rows of three (cell 623) or two (622), videos in rows of three (723). A picture search's first
 * page (offset 0) is led by the rank cell (650): this week's rank of ContentService, its first six pictures.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchLists implements AppServer.Service {

    private final AppServer server;

    SearchLists(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        boolean video;
        if (call.route.equals("api.service.example/image/search/v3/list")) {
            video = false;
        } else if (call.route.equals("api.service.example/video/search/v2/list")) {
            video = true;
        } else {
            return false;
        }
        List<Gallery.Item> found = new ArrayList<>();
        String tag = call.param("tag");
        String dimension = call.param("dimension");
        for (Gallery.Item item : server.gallery.search(call.param("word"), video)) {
            boolean landscape = item.width >= item.height;
            if ((Call.isEmpty(tag) || item.tags.contains(tag.trim()))
                    && landscape == "1".equals(dimension)) {
                found.add(item);
            }
        }
        if (Call.isEmpty(call.param("offset"))) {
            Collections.shuffle(found);
        }
        List<Gallery.Item> page = Gallery.page(found, call.intParam("offset", 0), call.intParam("num", 20));
        JsonArray cells = new JsonArray();
        if (!video && !page.isEmpty() && "0".equals(call.param("offset"))) {
            cells.add(rankCell());
        }
        cells.addAll(cells(page, video));
        call.reply(0, cells, "");
        return true;
    }

    /** The rank cell (650) leading a picture search's first page: the rank's title, period and first six pictures. */
    private JsonObject rankCell() {
        JsonArray data = new JsonArray();
        for (AppServer.Service service : server.services) {
            if (service instanceof ContentService) {
                for (Gallery.Item item : Gallery.page(((ContentService) service).ranked(2, 0), 0, 6)) {
                    data.add(server.gallery.json(item));
                }
            }
        }
        JsonObject cell = new JsonObject();
        cell.addProperty("cell_type", 650);
        cell.addProperty("title", "本周热门");
        cell.addProperty("date_type", 2);
        cell.add("data", data);
        return cell;
    }

    /** Rows of three, and two for what is left (two rows of two rather than three and one). */
    private JsonArray cells(List<Gallery.Item> items, boolean video) {
        JsonArray cells = new JsonArray();
        for (int i = 0; i < items.size(); ) {
            int left = items.size() - i;
            int n = video || left == 3 || left > 4 ? 3 : 2;
            JsonArray data = new JsonArray();
            for (Gallery.Item item : items.subList(i, Math.min(i + n, items.size()))) {
                data.add(server.gallery.json(item));
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("cell_type", video ? 723 : n == 3 ? 623 : 622);
            cell.add("data", data);
            cells.add(cell);
            i += n;
        }
        return cells;
    }
}
