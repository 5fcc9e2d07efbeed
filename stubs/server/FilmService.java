/*
 * Stand-in for the film source site (cj.ffzyapi.com, the app's video_source_url), which cannot be had: part of the
 * server replacement (see AppServer). GET /api.php/provide/vod/?ac=detail&wd=&pg= answers the site's list shape
 * {"code":1,"msg","page","pagecount","limit","total","list":[...]} with the films it holds whose name, actor or
 * director holds the keyword, twenty a page (an empty list past the last page); each film has the vod_* fields
 * (name, pic, area, year, class, actor, director, remarks, content ...) and two play sources, "ffzy$$$ffm3u8":
 * vod_play_url is "title$url#title$url$$$title$url#..." with share pages for the first and HLS playlists for the
 * second. Posters, share pages, playlists and their segments (MPEG-TS null packets) are files it makes itself and
 * serves from its own address.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilmService implements AppServer.Service {

    private static final String HOST = "cj.ffzyapi.com";
    private static final int PAGE_SIZE = 20;
    /** name, type, area, year, actor, director, episodes, poster colour, content */
    private static final Object[][] FILMS = {
            {"山海情", "国产剧", "大陆", "2021", "黄轩,张嘉益", "孔笙", 6, 0xC8A060, "西海固移民搬迁、脱贫致富的故事。"},
            {"山河令", "国产剧", "大陆", "2021", "张哲瀚,龚俊", "成志超", 4, 0x4F6D8F, "江湖侠客结伴同行的故事。"},
            {"流浪地球", "科幻片", "大陆", "2019", "吴京,屈楚萧", "郭帆", 1, 0x1F2A5A, "太阳即将毁灭，人类带着地球逃离太阳系。"},
            {"海上钢琴师", "剧情片", "意大利", "1998", "蒂姆·罗斯", "朱塞佩·托纳多雷", 1, 0x2C6E8F, "一生未曾离开邮轮的钢琴天才。"},
            {"请回答1988", "韩剧", "韩国", "2015", "李惠利,柳俊烈", "申源浩", 5, 0xD9A441, "双门洞五户人家的青春与亲情。"},
    };

    private final AppServer server;

    FilmService(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (!call.route.equals(HOST + "/api.php/provide/vod/")) {
            return false;
        }
        String word = call.param("wd") == null ? "" : call.param("wd").trim().toLowerCase(Locale.ROOT);
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < FILMS.length; i++) {
            String name = (String) FILMS[i][0], actor = (String) FILMS[i][4], director = (String) FILMS[i][5];
            if (word.isEmpty() || (name + "|" + actor + "|" + director).toLowerCase(Locale.ROOT).contains(word)) {
                found.add(i);
            }
        }
        int page = Math.max(1, call.intParam("pg", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(film(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "数据列表");
        answer.addProperty("page", page);
        answer.addProperty("pagecount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("limit", String.valueOf(PAGE_SIZE));
        answer.addProperty("total", found.size());
        answer.add("list", list);
        call.json(answer.toString());
        return true;
    }

    private JsonObject film(int index) {
        Object[] f = FILMS[index];
        int id = index + 1, episodes = (int) f[6];
        JsonObject vod = new JsonObject();
        vod.addProperty("vod_id", id);
        vod.addProperty("vod_name", (String) f[0]);
        vod.addProperty("type_name", (String) f[1]);
        vod.addProperty("vod_class", (String) f[1]);
        vod.addProperty("vod_pic", server.putFile(HOST, "/upload/vod/" + id + ".png", "image/png", AppServer.png(270, 480, (int) f[7])));
        vod.addProperty("vod_area", (String) f[2]);
        vod.addProperty("vod_year", (String) f[3]);
        vod.addProperty("vod_lang", "国语");
        vod.addProperty("vod_actor", (String) f[4]);
        vod.addProperty("vod_director", (String) f[5]);
        vod.addProperty("vod_total", episodes);
        vod.addProperty("vod_remarks", episodes > 1 ? "全" + episodes + "集" : "HD");
        vod.addProperty("vod_content", "<p>" + f[8] + "</p>");
        vod.addProperty("vod_time", f[3] + "-01-01 00:00:00");
        vod.addProperty("vod_play_from", "ffzy$$$ffm3u8");
        StringBuilder share = new StringBuilder(), hls = new StringBuilder();
        for (int e = 1; e <= episodes; e++) {
            String title = episodes > 1 ? String.format(Locale.ROOT, "第%02d集", e) : "正片";
            String page = "<html><head><meta charset=\"utf-8\"><title>" + f[0] + " " + title + "</title></head><body>"
                    + "<video src=\"/play/" + id + "/" + e + "/index.m3u8\" controls></video></body></html>";
            String segment = server.putFile(HOST, "/play/" + id + "/" + e + "/0.ts", "video/mp2t", nullPackets(64));
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n"
                    + segment + "\n#EXT-X-ENDLIST\n";
            share.append(e > 1 ? "#" : "").append(title).append('$').append(server.putFile(HOST, "/share/" + id + "-" + e,
                    "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)));
            hls.append(e > 1 ? "#" : "").append(title).append('$').append(server.putFile(HOST, "/play/" + id + "/" + e + "/index.m3u8",
                    "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8)));
        }
        vod.addProperty("vod_play_url", share + "$$$" + hls);
        return vod;
    }

    /** An MPEG transport stream of this many null packets (188 bytes each, PID 0x1FFF). */
    private static byte[] nullPackets(int count) {
        byte[] ts = new byte[188 * count];
        java.util.Arrays.fill(ts, (byte) 0xFF);
        for (int i = 0; i < count; i++) {
            ts[188 * i] = 0x47;
            ts[188 * i + 1] = 0x1F;
            ts[188 * i + 2] = (byte) 0xFF;
            ts[188 * i + 3] = 0x10;
        }
        return ts;
    }
}
