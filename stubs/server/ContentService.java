/*
 * Part of the server replacement (see AppServer): stands in for the app's own content routes that the image rank,
 * the detail pages and the author pages call, working on the held pictures and videos (server.gallery) and users
 * (server.users); the user of a request is the one whose token the app sends in the header "token".
 *
 * api.service.example
 *   /image/rank/v1/list (offset, num, date_type, type): the held pictures, most acted on first (actions counted
 *       within the period date_type: 0 all, 1 today, 2 this week, 3 this month; type 1, 2, 3 counts only action
 *       0 download, 1 collect, 2 set as wallpaper, no type counts all), newest next; {"list": cells of three}.
 *   /image/interact/v1/updateFileSize (image_id, file_size), /video/interact/v1/updateDimension (video_id, width,
 *       height): the held item takes the size the app measured.
 *   /image/interact/v1/actionStatistics (image_id, action_type), /video/interact/v1/actionStatistics (video_id,
 *       action_type): the action is recorded for the rank.
 * api.app.example /user/api/v1/homepage (user_id) and /user/api/v1/works (user_id, type 1 pictures / 2 videos,
 *       num, offset): an author's counts, follow state and works.
 * api.gallery.example /user/api/v1/follow (user_id, action 0 follow / 1 unfollow), followList, fansList (user_id,
 *       num, offset).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentService implements AppServer.Service {

    /** One action a user took on a held item (0 download, 1 collect, 2 set as wallpaper), for the rank. */
    public static final class Action {
        public final long itemId;
        public final int type;
        public final long time;

        Action(long itemId, int type, long time) {
            this.itemId = itemId;
            this.type = type;
            this.time = time;
        }
    }

    public final List<Action> actions = new ArrayList<>();
    /** Who follows whom: follower id -> the ids followed, in order. */
    public final Map<Long, Set<Long>> follows = new HashMap<>();

    private final AppServer server;

    public ContentService(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        switch (call.route) {
            case "api.service.example/image/rank/v1/list":
                rank(call);
                return true;
            case "api.service.example/image/interact/v1/updateFileSize":
                updateFileSize(call);
                return true;
            case "api.service.example/video/interact/v1/updateDimension":
                updateDimension(call);
                return true;
            case "api.service.example/image/interact/v1/actionStatistics":
                action(call, call.param("image_id"));
                return true;
            case "api.service.example/video/interact/v1/actionStatistics":
                action(call, call.param("video_id"));
                return true;
            case "api.app.example/user/api/v1/homepage":
                homepage(call);
                return true;
            case "api.app.example/user/api/v1/works":
                works(call);
                return true;
            case "api.gallery.example/user/api/v1/follow":
                follow(call);
                return true;
            case "api.gallery.example/user/api/v1/followList":
                relations(call, true);
                return true;
            case "api.gallery.example/user/api/v1/fansList":
                relations(call, false);
                return true;
            default:
                return false;
        }
    }

    /** Records an action on a held item (also used for collects the cloud keeps). */
    public synchronized void record(long itemId, int type) {
        actions.add(new Action(itemId, type, System.currentTimeMillis()));
    }

    private void rank(Call call) throws IOException {
        List<Gallery.Item> pictures = ranked(call.intParam("date_type", 0), call.intParam("type", 0));
        JsonObject data = new JsonObject();
        data.add("list", server.gallery.rows(Gallery.page(pictures, call.intParam("offset", 0), call.intParam("num", 36))));
        call.reply(0, data, "");
    }

    /** The held pictures in rank order (also the rank cell of the search list, SearchLists). */
    public List<Gallery.Item> ranked(int dateType, int type) {
        long now = System.currentTimeMillis();
        long since = dateType == 1 ? now - 86400000L : dateType == 2 ? now - 7 * 86400000L
                : dateType == 3 ? now - 30 * 86400000L : Long.MIN_VALUE;
        final Map<Long, Integer> scores = new HashMap<>();
        synchronized (this) {
            for (Action action : actions) {
                if (action.time >= since && (type == 0 || action.type == type - 1)) {
                    scores.merge(action.itemId, 1, Integer::sum);
                }
            }
        }
        List<Gallery.Item> pictures = server.gallery.search(null, false);
        Collections.sort(pictures, new Comparator<Gallery.Item>() {
            @Override
            public int compare(Gallery.Item a, Gallery.Item b) {
                int byScore = Integer.compare(scores.getOrDefault(b.id, 0), scores.getOrDefault(a.id, 0));
                return byScore != 0 ? byScore : Long.compare(b.id, a.id);
            }
        });
        return pictures;
    }

    private void updateFileSize(Call call) throws IOException {
        Gallery.Item item = held(call.param("image_id"), false);
        if (item == null || call.intParam("file_size", 0) <= 0) {
            call.reply(1, null, "参数错误");
            return;
        }
        item.fileSize = call.intParam("file_size", 0);
        call.reply(0, "", "");
    }

    private void updateDimension(Call call) throws IOException {
        Gallery.Item item = held(call.param("video_id"), true);
        if (item == null || call.intParam("width", 0) <= 0 || call.intParam("height", 0) <= 0) {
            call.reply(1, null, "参数错误");
            return;
        }
        item.width = call.intParam("width", 0);
        item.height = call.intParam("height", 0);
        call.reply(0, "", "");
    }

    private void action(Call call, String id) throws IOException {
        Gallery.Item item = held(id, call.path.startsWith("/video/"));
        if (item == null) {
            call.reply(1, null, "参数错误");
            return;
        }
        record(item.id, call.intParam("action_type", 0));
        call.reply(0, "", "");
    }

    private void homepage(Call call) throws IOException {
        Users.User author = author(call);
        if (author == null) {
            call.reply(1, null, "用户不存在");
            return;
        }
        Users.User viewer = server.users.byToken(call.header("token"));
        int pictures = worksOf(author, false).size();
        int videos = worksOf(author, true).size();
        JsonObject data = new JsonObject();
        synchronized (this) {
            data.addProperty("follow_count", following(author.userId).size());
            data.addProperty("fans_count", fans(author.userId).size());
            data.addProperty("is_follow", viewer != null && following(viewer.userId).contains(author.userId));
        }
        data.addProperty("works_count", pictures + videos);
        data.add("user", Users.shown(author));
        JsonArray tabs = new JsonArray();
        tabs.add(tab(1, "图片", pictures));
        if (videos > 0) {
            tabs.add(tab(2, "视频", videos));
        }
        data.add("tabs", tabs);
        call.reply(0, data, "");
    }

    private void works(Call call) throws IOException {
        Users.User author = author(call);
        if (author == null) {
            call.reply(1, null, "用户不存在");
            return;
        }
        boolean video = call.intParam("type", 1) == 2;
        JsonArray list = new JsonArray();
        for (Gallery.Item item : Gallery.page(worksOf(author, video), call.intParam("offset", 0), call.intParam("num", 30))) {
            list.add(server.gallery.json(item));
        }
        call.reply(0, list, "");
    }

    private void follow(Call call) throws IOException {
        Users.User viewer = server.users.byToken(call.header("token"));
        Users.User author = author(call);
        if (viewer == null) {
            call.reply(1, null, "请先登录");
        } else if (author == null || author == viewer) {
            call.reply(1, null, author == null ? "用户不存在" : "不能关注自己");
        } else {
            synchronized (this) {
                if (call.intParam("action", 0) == 1) {
                    following(viewer.userId).remove(author.userId);
                } else {
                    following(viewer.userId).add(author.userId);
                }
            }
            call.reply(0, "", call.intParam("action", 0) == 1 ? "已取消关注" : "关注成功");
        }
    }

    private void relations(Call call, boolean following) throws IOException {
        Users.User user = author(call);
        if (user == null) {
            call.reply(1, null, "用户不存在");
            return;
        }
        List<Long> ids;
        synchronized (this) {
            ids = new ArrayList<>(following ? following(user.userId) : fans(user.userId));
        }
        JsonArray list = new JsonArray();
        for (Long id : Gallery.page(ids, call.intParam("offset", 0), call.intParam("num", 30))) {
            list.add(Users.shown(server.users.byId(id)));
        }
        call.reply(0, list, "");
    }

    private Set<Long> following(long userId) {
        return follows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    private List<Long> fans(long userId) {
        List<Long> fans = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> entry : follows.entrySet()) {
            if (entry.getValue().contains(userId)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    private Users.User author(Call call) {
        String id = call.param("user_id");
        return id == null || !id.trim().matches("\\d+") ? null : server.users.byId(Long.parseLong(id.trim()));
    }

    private Gallery.Item held(String id, boolean video) {
        Gallery.Item item = id == null || !id.trim().matches("\\d+") ? null : server.gallery.byId(Long.parseLong(id.trim()));
        return item != null && item.video == video ? item : null;
    }

    /** The author's pictures or videos, newest first. */
    private List<Gallery.Item> worksOf(Users.User author, boolean video) {
        List<Gallery.Item> works = new ArrayList<>();
        for (Gallery.Item item : server.gallery.search(null, video)) {
            if (item.authorId == author.userId) {
                works.add(0, item);
            }
        }
        return works;
    }

    private static JsonObject tab(int type, String title, int count) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("title", title);
        tab.addProperty("count", count);
        return tab;
    }
}
