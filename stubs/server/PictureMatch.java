/*
 * Stand-in for the outside search-by-picture services (they cannot be had here): Baidu (graph.baidu.com/upload
 * with the picture's URL -> a sign, then /ajax/pcsimi by sign and page), Sogou (pic.sogou.com/risapi/pc/sim, the
 * picture's URL inside a thumbnail address that arrives encoded twice), 360 (POST st.so.com/stu?a=mrecomm, form
 * img_url, from "start") and Huaban (huaban.com/v3/upload/other takes the file and gives its key, then
 * /v3/search/similar by key and source, gd-hbimg for a picture at gd-hbimg.huaban.com). Each ranks the held
 * pictures (server.gallery's) by the distance of their mean colour to the sent picture's, nearest first, and
 * answers one page of them in the shape the app's parsers read, from the site's own picture host; a picture it
 * cannot read gets an error, and every list is empty past its last page. The sent picture is fetched from the
 * replacement's own files (the app first uploads it to its own server: MineService's /upload/api/v1/image).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class PictureMatch implements AppServer.Service {

    private final AppServer server;
    /** The picture sites, whose Sogou items and Huaban pins this answers in too. */
    private final PictureSites sites;
    private final List<Gallery.Item> pictures;
    /** The mean colour of each held picture, by id. */
    private final Map<Long, double[]> colours = new ConcurrentHashMap<>();
    /** Baidu's signs and Huaban's upload keys, each with the mean colour of its picture. */
    private final Map<String, double[]> queries = new ConcurrentHashMap<>();

    PictureMatch(AppServer server, PictureSites sites) {
        this.server = server;
        this.sites = sites;
        pictures = server.gallery.search("", false);
        for (Gallery.Item item : pictures) {
            colours.put(item.id, meanColour(server.file(item.url)));
        }
    }

    @Override
    public boolean serve(Call call) throws IOException {
        switch (call.route) {
            case "graph.baidu.com/upload": {
                double[] colour = meanColour(server.file(call.param("image")));
                JsonObject root = new JsonObject();
                if (colour == null) {
                    root.addProperty("status", 1);
                    root.addProperty("msg", "图片获取失败");
                } else {
                    String sign = "sign" + (queries.size() + 1) + Long.toHexString(System.nanoTime());
                    queries.put(sign, colour);
                    JsonObject data = new JsonObject();
                    data.addProperty("sign", sign);
                    root.addProperty("status", 0);
                    root.add("data", data);
                }
                call.json(root.toString());
                return true;
            }
            case "graph.baidu.com/ajax/pcsimi":
                baidu(call);
                return true;
            case "pic.sogou.com/risapi/pc/sim":
                sogou(call);
                return true;
            case "st.so.com/stu":
                so(call);
                return true;
            case "huaban.com/v3/upload/other": {
                byte[] file = call.part("file");
                double[] colour = file == null ? null : meanColour(file);
                if (colour == null) {
                    call.send(400, "不是图片");
                } else {
                    String key = "other" + (queries.size() + 1) + Long.toHexString(System.nanoTime());
                    queries.put(key, colour);
                    JsonObject root = new JsonObject();
                    root.addProperty("key", key);
                    call.json(root.toString());
                }
                return true;
            }
            case "huaban.com/v3/search/similar":
                huaban(call);
                return true;
            default:
                return false;
        }
    }

    /** The held pictures nearest in mean colour first, one page of them; null when the picture can't be read. */
    private List<Gallery.Item> similar(double[] colour, int offset, int num) {
        if (colour == null) {
            return null;
        }
        List<Gallery.Item> ranked = new ArrayList<>(pictures);
        ranked.sort(Comparator.comparingDouble(item -> distance(colour, colours.get(item.id))));
        return Gallery.page(ranked, offset, num);
    }

    private static double distance(double[] a, double[] b) {
        return b == null ? Double.MAX_VALUE : Math.sqrt(Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2) + Math.pow(a[2] - b[2], 2));
    }

    /** Mean red, green and blue of a picture, or null when it is no picture. */
    private static double[] meanColour(byte[] bytes) {
        try {
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                return null;
            }
            double[] sum = new double[3];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    sum[0] += (rgb >> 16) & 0xff;
                    sum[1] += (rgb >> 8) & 0xff;
                    sum[2] += rgb & 0xff;
                }
            }
            int count = image.getWidth() * image.getHeight();
            return new double[]{sum[0] / count, sum[1] / count, sum[2] / count};
        } catch (IOException e) {
            return null;
        }
    }

    /** Baidu: data.list[thumbUrl (with a query; without it, the large picture), thumbWidth, thumbHeight], 20 a page. */
    private void baidu(Call call) throws IOException {
        List<Gallery.Item> found = similar(queries.get(String.valueOf(call.param("sign"))), (call.intParam("page", 1) - 1) * 20, 20);
        if (found == null) {
            call.json("{\"status\":1,\"msg\":\"sign error\"}");
            return;
        }
        JsonArray list = new JsonArray();
        for (Gallery.Item item : found) {
            JsonObject object = new JsonObject();
            object.addProperty("thumbUrl", server.copy("mms0.baidu.com", "/it/u=" + item.id + ".png", item.url) + "?fmt=auto");
            object.addProperty("thumbWidth", item.width);
            object.addProperty("thumbHeight", item.height);
            list.add(object);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject root = new JsonObject();
        root.addProperty("status", 0);
        root.add("data", data);
        call.json(root.toString());
    }

    /** Sogou: query is the thumbnail address ("...&url=<picture>") encoded twice; data.items, 60 from start. */
    private void sogou(Call call) throws IOException {
        String query = URLDecoder.decode(call.param("query") == null ? "" : call.param("query"), StandardCharsets.UTF_8);
        int at = query.indexOf("url=");
        List<Gallery.Item> found = similar(at < 0 ? null : meanColour(server.file(query.substring(at + 4))), call.intParam("start", 0), 60);
        if (found == null) {
            call.json("{\"status\":1,\"msg\":\"图片获取失败\"}");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("items", sites.sogouItems(found, "/sim/"));
        JsonObject root = new JsonObject();
        root.add("data", data);
        call.json(root.toString());
    }

    /** 360: a=mrecomm, form img_url; data.result[https (host), imgkey, imgurl, width, height, title], total on this page. */
    private void so(Call call) throws IOException {
        if (!"mrecomm".equals(call.param("a"))) {
            call.send(404, "no such action");
            return;
        }
        List<Gallery.Item> found = similar(meanColour(server.file(call.param("img_url"))), call.intParam("start", 0), 30);
        if (found == null) {
            call.json("{\"errno\":1,\"errmsg\":\"图片获取失败\"}");
            return;
        }
        JsonArray result = new JsonArray();
        for (Gallery.Item item : found) {
            String key = "t01" + item.id + ".png";
            JsonObject object = new JsonObject();
            object.addProperty("https", "p0.ssl.qhimgs1.com");
            object.addProperty("imgkey", key);
            object.addProperty("imgurl", server.copy("p0.ssl.qhimgs1.com", "/" + key, item.url));
            object.addProperty("width", item.width);
            object.addProperty("height", item.height);
            object.addProperty("title", item.title);
            result.add(object);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.addProperty("total", found.size());
        JsonObject root = new JsonObject();
        root.addProperty("errno", 0);
        root.add("data", data);
        call.json(root.toString());
    }

    /** Huaban: by an upload key (source gd-hbimg-other) or a picture key at gd-hbimg.huaban.com; pins, per_page from page. */
    private void huaban(Call call) throws IOException {
        String key = String.valueOf(call.param("key"));
        double[] colour = "gd-hbimg-other".equals(call.param("source")) ? queries.get(key)
                : meanColour(server.files.get("gd-hbimg.huaban.com/" + key));
        int perPage = call.intParam("per_page", 30);
        List<Gallery.Item> found = similar(colour, (call.intParam("page", 1) - 1) * perPage, perPage);
        if (found == null) {
            call.send(404, "no such picture");
            return;
        }
        call.json(sites.pins(found).toString());
    }
}
