/*
 * Part of the server replacement (see AppServer): the cloud-drive shares that the stand-ins for the pan search
 * sites (YisoService, WxSearchService, HhPanService) find. Each share has a title, the drive it lies on, its files
 * and a share date; its share page is a plain page the replacement makes itself and serves at
 * https://pan.share.example/s/<code> (the link the app opens in its pan web page).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PanCatalogue {

    public static final class Share {
        public int id;
        public String code;
        public String title;
        /** ali, lz, baidu or quark */
        public String disk;
        public String[] files;
        /** yyyy-MM-dd HH:mm:ss */
        public String time;
        public String url;
        public String sharer;

        /** "1.2G"-like size of a file, from its name. */
        public static String size(String file) {
            int n = Math.abs(file.hashCode());
            return file.contains(".") ? (n % 900 + 10) / 10.0 + (n % 2 == 0 ? "M" : "G") : "-";
        }

        /** The part after the last dot, "" for a folder. */
        public static String extension(String file) {
            int dot = file.lastIndexOf('.');
            return dot < 0 ? "" : file.substring(dot + 1);
        }
    }

    /** title, disk, files, share date */
    private static final Object[][] SHARES = {
            {"Java编程入门教程合集", "ali", new String[]{"第01讲 环境搭建.mp4", "第02讲 语法基础.mp4", "课件", "源码.zip"}, "2024-03-02 10:15:00"},
            {"Python数据分析教程", "ali", new String[]{"01 NumPy入门.mp4", "02 Pandas实战.mp4", "数据集.zip"}, "2024-02-18 21:40:12"},
            {"高清风景壁纸合集", "ali", new String[]{"雪山.jpg", "海边日落.jpg", "森林.png", "4K"}, "2024-01-30 08:00:00"},
            {"经典老歌合集 无损音乐", "ali", new String[]{"月亮代表我的心.flac", "甜蜜蜜.flac", "歌词"}, "2023-12-24 19:30:45"},
            {"Android开发教程合集", "lz", new String[]{"Android入门.pdf"}, "2024-03-05 09:12:30"},
            {"绿色小工具合集", "lz", new String[]{"截图工具.zip"}, "2024-02-10 14:22:10"},
            {"考研英语词汇 电子书", "lz", new String[]{"考研词汇.pdf"}, "2023-11-11 11:11:11"},
            {"摄影后期调色教程", "lz", new String[]{"调色预设.zip"}, "2024-01-08 16:45:00"},
            {"纪录片合集 自然地理", "baidu", new String[]{"地球脉动 第一集.mkv", "蓝色星球 第一集.mkv", "字幕"}, "2023-10-01 20:00:00"},
            {"办公软件教程 Excel函数", "baidu", new String[]{"函数大全.pdf", "练习表格.xlsx"}, "2024-02-26 13:05:09"},
            {"儿童故事音频合集", "quark", new String[]{"小红帽.mp3", "三只小猪.mp3", "睡前故事"}, "2024-03-08 07:30:00"},
            {"素描基础绘画教程", "quark", new String[]{"线条练习.mp4", "几何体.mp4"}, "2023-09-15 18:18:18"},
    };

    public final List<Share> shares = new ArrayList<>();

    PanCatalogue(AppServer server) {
        for (int i = 0; i < SHARES.length; i++) {
            Share share = new Share();
            share.id = i + 1;
            share.code = String.format(Locale.ROOT, "s%05d", 48271 * (i + 1) % 99991);
            share.title = (String) SHARES[i][0];
            share.disk = (String) SHARES[i][1];
            share.files = (String[]) SHARES[i][2];
            share.time = (String) SHARES[i][3];
            share.sharer = "分享者" + (i % 4 + 1);
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(share.title)
                    .append("</title></head><body><h1>").append(share.title).append("</h1><ul>");
            for (String file : share.files) {
                page.append("<li>").append(file).append("</li>");
            }
            page.append("</ul></body></html>");
            share.url = server.putFile("pan.share.example", "/s/" + share.code, "text/html; charset=utf-8",
                    page.toString().getBytes(StandardCharsets.UTF_8));
            shares.add(share);
        }
    }

    /** The shares on one of these disks (all when none named) whose title or a file holds the keyword, page by page
     * (from 1); an empty list past the last page. */
    public List<Share> search(String keyword, List<String> disks, int page, int size) {
        List<Share> found = new ArrayList<>();
        if (Call.isEmpty(keyword) || page < 1 || size < 1) {
            return found;
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        for (Share share : shares) {
            boolean match = share.title.toLowerCase(Locale.ROOT).contains(word);
            for (String file : share.files) {
                match |= file.toLowerCase(Locale.ROOT).contains(word);
            }
            if (match && (disks == null || disks.contains(share.disk))) {
                found.add(share);
            }
        }
        int from = Math.min(found.size(), (page - 1) * size);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
    }

    /** The title with the keyword marked as the sites mark it (<em>...</em>). */
    public static String highlight(String text, String keyword) {
        return Call.isEmpty(keyword) ? text : text.replace(keyword.trim(), "<em>" + keyword.trim() + "</em>");
    }
}
