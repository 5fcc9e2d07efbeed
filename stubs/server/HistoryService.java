/*
 * Stand-in for the "today in history" site (api.daytools.example), which cannot be had: part of the server
 * replacement (see AppServer). GET /app/histoday?month=&day= answers {"code":200,"data":[{year, month, day, title,
 * content, detail}]} with the events it holds for that day (an empty list for a day it holds nothing for), and a
 * bad month/day with {"code":400}. Each event's detail link is a plain page it makes itself and serves.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HistoryService implements AppServer.Service {

    /** month, day, year, title, content */
    private static final String[][] EVENTS = {
            {"1", "1", "1912", "中华民国成立", "孙中山在南京就任临时大总统，宣告中华民国成立。"},
            {"1", "1", "1999", "欧元启用", "欧元作为记账货币在欧盟十一个国家启用。"},
            {"3", "12", "1925", "孙中山逝世", "孙中山在北京病逝，终年五十九岁。"},
            {"3", "12", "1979", "中国确定植树节", "全国人大常委会决定以每年三月十二日为植树节。"},
            {"3", "12", "1993", "第一个世界植物日", "这一天成为人们关注植物保护的日子。"},
            {"5", "4", "1919", "五四运动", "北京学生走上街头，五四运动爆发。"},
            {"7", "20", "1969", "人类首次登月", "阿波罗十一号的宇航员踏上月球表面。"},
            {"10", "1", "1949", "中华人民共和国成立", "开国大典在北京天安门广场举行。"},
            {"10", "1", "1982", "第一台CD播放机上市", "激光唱片开始走进家庭。"},
            {"12", "25", "1991", "苏联解体", "戈尔巴乔夫宣布辞职，苏联正式解体。"},
    };

    private final AppServer server;

    HistoryService(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (!call.route.equals("api.daytools.example/app/histoday")) {
            return false;
        }
        JsonObject answer = new JsonObject();
        int month = call.intParam("month", 0);
        int day = call.intParam("day", 0);
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "month/day out of range");
            call.json(answer.toString());
            return true;
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < EVENTS.length; i++) {
            String[] e = EVENTS[i];
            if (Integer.parseInt(e[0]) != month || Integer.parseInt(e[1]) != day) {
                continue;
            }
            JsonObject event = new JsonObject();
            event.addProperty("year", Integer.parseInt(e[2]));
            event.addProperty("month", month);
            event.addProperty("day", day);
            event.addProperty("title", e[3]);
            event.addProperty("content", e[4]);
            String page = "<html><head><meta charset=\"utf-8\"><title>" + e[3] + "</title></head><body><h1>"
                    + e[2] + "年" + month + "月" + day + "日 " + e[3] + "</h1><p>" + e[4] + "</p></body></html>";
            event.addProperty("detail", server.putFile("api.daytools.example", "/app/event/" + i + ".html",
                    "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)));
            data.add(event);
        }
        answer.addProperty("code", 200);
        answer.add("data", data);
        call.json(answer.toString());
        return true;
    }
}
