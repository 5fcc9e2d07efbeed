/*
 * Part of the server replacement (see AppServer): the app's own albums (type 0), one per held tag, holding the
 * replacement's pictures with that tag (album id = the tag's place in Gallery.TAGS, from 1).
 * api.service.example /album/feed/v1/detail (album_id, offset, num -> data.list of three-picture rows, cell_type
 * 623, empty past the last page), /album/feed/v1/addWelcome (album_id, num, type: adds num likes, answers the
 * album's [album_id, type, welcomeNum]) and /album/operate/v1/addBackupOne (album: the album's JSON, kept in
 * backups; answers its id: the album id for the app's own, the board id for a site's).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppAlbums implements AppServer.Service {

    /** Likes given through addWelcome, by "type/album_id". */
    public final Map<String, Integer> welcomes = new ConcurrentHashMap<>();
    /** Albums backed up through addBackupOne, as sent. */
    public final List<JsonObject> backups = Collections.synchronizedList(new ArrayList<JsonObject>());

    private final AppServer server;

    AppAlbums(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        switch (call.route) {
            case "api.service.example/album/feed/v1/detail":
                detail(call);
                return true;
            case "api.service.example/album/feed/v1/addWelcome": {
                String albumId = call.param("album_id");
                if (Call.isEmpty(albumId)) {
                    call.reply(1, null, "album_id is empty");
                    return true;
                }
                String key = call.intParam("type", 0) + "/" + albumId.trim();
                int welcomeNum = welcomes.merge(key, Math.max(call.intParam("num", 1), 0), Integer::sum);
                JsonArray data = new JsonArray();
                data.add(albumId.trim());
                data.add(call.intParam("type", 0));
                data.add(welcomeNum);
                call.reply(0, data, "");
                return true;
            }
            case "api.service.example/album/operate/v1/addBackupOne": {
                String album = call.param("album");
                JsonObject object = Call.isEmpty(album) ? null : JsonParser.parseString(album).getAsJsonObject();
                if (object == null || !object.has("title")) {
                    call.reply(1, null, "album is empty");
                    return true;
                }
                backups.add(object);
                boolean own = !object.has("type") || object.get("type").getAsInt() == 0;
                call.reply(0, own || !object.has("boardId") ? object.get("id").getAsString() : object.get("boardId").getAsString(), "");
                return true;
            }
            default:
                return false;
        }
    }

    private void detail(Call call) throws IOException {
        String albumId = call.param("album_id");
        int index = Call.isEmpty(albumId) ? 0 : Integer.parseInt(albumId.trim());
        if (index < 1 || index > Gallery.TAGS.length) {
            call.reply(1, null, "没有该图集");
            return;
        }
        List<Gallery.Item> items = Gallery.page(server.gallery.search(Gallery.TAGS[index - 1], false),
                call.intParam("offset", 0), call.intParam("num", 36));
        JsonObject data = new JsonObject();
        data.add("list", server.gallery.rows(items));
        call.reply(0, data, "");
    }
}
