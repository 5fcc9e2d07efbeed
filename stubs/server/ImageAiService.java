/*
 * Stand-in for Baidu's image AI (aip.baidubce.com) and the encyclopedia pages its results link to
 * (baike.baidu.com), which cannot be had: part of the server replacement (see AppServer). No package here can
 * recognise or repaint a picture, so this is a plain stand-in that works on the picture it is sent:
 * - POST /api/v1/solution/direct/imagerecognition/combination (JSON: image as base64, scenes, sceneConf with
 *   top_num/baike_num) names the picture's mean colour from a small table of colour classes. Each scene answers
 *   {"result":[{name|keyword, score, baike_info{description, baike_url, image_url}}]}: the class's names when the
 *   class belongs to that scene, else the scene's "nothing found" name; advanced_general answers the nearest
 *   classes' general keywords. Scores fall with the colour distance.
 * - POST /rest/2.0/image-process/v1/<kind> (form: image as base64) answers {"image": base64 PNG}, the sent picture
 *   with a simple matching operation (2x scale, sharpen, blur, sepia ...); a picture it cannot read gets
 *   {"error_code":216201, "error_msg"}.
 * - GET baike.baidu.com/item/<name> and /search?word=<name>: a plain page for a name of the table.
 * The access_token is not checked (the app sends "null").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Routes each call by host and path. Recognition ranks a fixed six-class colour table by its
 * distance from the picture's mean colour. Each image-process kind maps to a fixed scale, a 3x3
 * kernel or a per-pixel rule. Encyclopedia pages come from the same table. Results depend only on
 * the pixels, so one picture always gets the same names, scores and output image.
 */
public class ImageAiService implements AppServer.Service {

    /** colour, scene, general keyword, three names, a description */
    private static final Object[][] CLASSES = {
            {0x4C9A5B, "plant", "植物", new String[]{"绿萝", "龟背竹", "吊兰"}, "常见的观叶植物，叶片翠绿，喜温暖湿润。"},
            {0x8B5A2B, "animal", "动物", new String[]{"泰迪犬", "松鼠", "棕熊"}, "毛色棕褐的动物。"},
            {0xC0392B, "dishs", "菜品", new String[]{"红烧肉", "麻婆豆腐", "番茄炒蛋"}, "色泽红亮的家常菜。"},
            {0xE8A33D, "ingredient", "果蔬", new String[]{"橙子", "南瓜", "胡萝卜"}, "橙黄色的果蔬食材。"},
            {0x3A6EA5, "advanced_general", "天空", new String[]{"天空", "海洋", "湖泊"}, "一片蔚蓝的自然景色。"},
            {0xB0B0B0, "advanced_general", "建筑", new String[]{"建筑", "墙面", "云"}, "灰白色调的景物。"},
    };
    /** The name each scene gives when the picture shows nothing of it (as the app's code spells it). */
    private static final String[][] NOTHING = {
            {"plant", "\u975e\u690d\u7269"}, {"animal", "\u975e\u52a8\u7269"}, {"dishs", "\u975e\u83dc"},
            {"ingredient", "\u975e\u679c\u852c\u98df\u6750"},
    };
    private static final double MAX_DISTANCE = Math.sqrt(3 * 255 * 255);

    private final AppServer server;

    ImageAiService(AppServer server) {
        this.server = server;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (call.route.equals("aip.baidubce.com/api/v1/solution/direct/imagerecognition/combination")) {
            recognise(call);
            return true;
        }
        if (call.host.equals("aip.baidubce.com") && call.path.startsWith("/rest/2.0/image-process/v1/")) {
            process(call, call.path.substring("/rest/2.0/image-process/v1/".length()));
            return true;
        }
        if (call.route.startsWith("baike.baidu.com/item/") || call.route.equals("baike.baidu.com/search")) {
            String name = call.path.startsWith("/item/") ? URLDecoder.decode(call.path.substring(6), StandardCharsets.UTF_8)
                    : call.param("word");
            baike(call, name);
            return true;
        }
        return false;
    }

    private void recognise(Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.text()).getAsJsonObject();
        BufferedImage image = read(request.has("image") ? request.get("image").getAsString() : null);
        if (image == null) {
            error(call);
            return;
        }
        int mean = mean(image);
        // the classes by distance from the picture's mean colour, nearest first
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < CLASSES.length; i++) {
            int at = 0;
            while (at < order.size() && distance(mean, (int) CLASSES[order.get(at)][0]) <= distance(mean, (int) CLASSES[i][0])) {
                at++;
            }
            order.add(at, i);
        }
        Object[] nearest = CLASSES[order.get(0)];
        double best = 1 - distance(mean, (int) nearest[0]) / MAX_DISTANCE;
        JsonObject result = new JsonObject();
        for (com.google.gson.JsonElement scene : request.getAsJsonArray("scenes")) {
            String name = scene.getAsString();
            JsonObject conf = request.has("sceneConf") && request.getAsJsonObject("sceneConf").has(name)
                    ? request.getAsJsonObject("sceneConf").getAsJsonObject(name) : new JsonObject();
            int top = conf.has("top_num") ? conf.get("top_num").getAsInt() : 3;
            int baike = conf.has("baike_num") ? conf.get("baike_num").getAsInt() : 0;
            JsonArray items = new JsonArray();
            if (name.equals("advanced_general")) {
                for (int i = 0; i < Math.min(top, order.size()); i++) {
                    Object[] c = CLASSES[order.get(i)];
                    items.add(item("keyword", (String) c[2], 1 - distance(mean, (int) c[0]) / MAX_DISTANCE, c, i < baike));
                }
            } else if (name.equals(nearest[1])) {
                String[] names = (String[]) nearest[3];
                for (int i = 0; i < Math.min(top, names.length); i++) {
                    // Only the nearest class's scene gets real names, scored by rank rather than
                    // each on its own as the real service does: with a best score of 0.9, the
                    // three names score 0.9, 0.45 and 0.3.
                    items.add(item("name", names[i], best / (i + 1), nearest, i < baike));
                }
            } else {
                for (String[] nothing : NOTHING) {
                    if (nothing[0].equals(name)) {
                        items.add(item("name", nothing[1], best, null, false));
                    }
                }
            }
            JsonObject sceneResult = new JsonObject();
            sceneResult.add("result", items);
            result.add(name, sceneResult);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        answer.add("result", result);
        call.json(answer.toString());
    }

    private JsonObject item(String nameKey, String name, double score, Object[] c, boolean withBaike) {
        JsonObject item = new JsonObject();
        item.addProperty(nameKey, name);
        item.addProperty("score", Math.round(score * 10000) / 10000.0);
        if (withBaike) {
            JsonObject info = new JsonObject();
            info.addProperty("description", name + "：" + c[4]);
            info.addProperty("baike_url", "https://baike.baidu.com/item/" + URLEncoder.encode(name, StandardCharsets.UTF_8));
            // The image_url is a 120 by 120 square filled with the class colour, stored on the
            // replacement under /pic/<colour>.png, where the real encyclopedia link shows a
            // picture of the entry itself.
            info.addProperty("image_url", server.putFile("baike.baidu.com", String.format("/pic/%06x.png", (int) c[0]),
                    "image/png", AppServer.png(120, 120, (int) c[0])));
            item.add("baike_info", info);
        }
        return item;
    }

    private void baike(Call call, String name) throws IOException {
        for (Object[] c : CLASSES) {
            for (String known : (String[]) c[3]) {
                if (known.equals(name) || c[2].equals(name)) {
                    String page = "<html><head><meta charset=\"utf-8\"><title>" + name + "_百度百科</title></head><body><h1>"
                            + name + "</h1><p>" + name + "：" + c[4] + "</p></body></html>";
                    call.send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        call.send(404, "text/html; charset=utf-8", "<html><body>百科中没有该词条</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private void process(Call call, String kind) throws IOException {
        BufferedImage in = read(call.param("image"));
        if (in == null) {
            error(call);
            return;
        }
        BufferedImage out;
        switch (kind) {
            case "image_quality_enhance":
                out = scale(in, in.getWidth() * 2, in.getHeight() * 2);
                break;
            case "stretch_restore":
                // back to the nearest of 4:3 and 3:4 by the longer side
                out = in.getWidth() >= in.getHeight() ? scale(in, in.getWidth(), in.getWidth() * 3 / 4)
                        : scale(in, in.getHeight() * 3 / 4, in.getHeight());
                break;
            case "image_definition_enhance":
                out = convolve(in, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0});
                break;
            case "denoise":
                out = convolve(in, new float[]{1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f, 1 / 9f});
                break;
            case "doc_repair":
            case "dehaze":
            // Here colourize only tints the grey value towards sepia, unlike the real service,
            // which gives a black-and-white photo natural colours. Likewise selfie_anime only
            // posterizes and brightens, rather than redrawing a face in anime style.
            case "colourize":
            case "style_trans":
            case "selfie_anime":
                out = pixels(in, kind, mean(in));
                break;
            default:
                call.json("{\"error_code\":3,\"error_msg\":\"Unsupported openapi method\"}");
                return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        answer.addProperty("image", Base64.getEncoder().encodeToString(png.toByteArray()));
        call.json(answer.toString());
    }

    /** Pixel by pixel: doc_repair whitens what is lighter than the mean, dehaze stretches the contrast, colourize
     * turns grey to sepia, style_trans posterizes to 4 levels, selfie_anime to 3 levels, brightened. */
    private static BufferedImage pixels(BufferedImage in, String kind, int mean) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        int meanGrey = grey(mean);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y);
                int r = p >> 16 & 0xFF, g = p >> 8 & 0xFF, b = p & 0xFF, grey = grey(p);
                switch (kind) {
                    case "doc_repair":
                        if (grey >= meanGrey) {
                            r = g = b = 255;
                        }
                        break;
                    case "dehaze":
                        r = clamp((r - 40) * 255 / 175);
                        g = clamp((g - 40) * 255 / 175);
                        b = clamp((b - 40) * 255 / 175);
                        break;
                    case "colourize":
                        r = clamp(grey + 40);
                        g = clamp(grey + 20);
                        b = clamp(grey - 20);
                        break;
                    default:
                        int levels = kind.equals("style_trans") ? 4 : 3;
                        int step = 255 / (levels - 1);
                        int lift = kind.equals("style_trans") ? 0 : 30;
                        r = clamp(Math.round(r / (float) step) * step + lift);
                        g = clamp(Math.round(g / (float) step) * step + lift);
                        b = clamp(Math.round(b / (float) step) * step + lift);
                }
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        return out;
    }

    private static BufferedImage scale(BufferedImage in, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, 0, 0, width, height, null);
        g.dispose();
        return out;
    }

    private static BufferedImage convolve(BufferedImage in, float[] kernel) {
        BufferedImage rgb = scale(in, in.getWidth(), in.getHeight());
        return new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(rgb, null);
    }

    private static BufferedImage read(String base64) {
        if (Call.isEmpty(base64)) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static void error(Call call) throws IOException {
        call.json("{\"error_code\":216201,\"error_msg\":\"image format error\"}");
    }

    private static int mean(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                r += p >> 16 & 0xFF;
                g += p >> 8 & 0xFF;
                b += p & 0xFF;
            }
        }
        long n = Math.max(1L, (long) image.getWidth() * image.getHeight());
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private static double distance(int a, int b) {
        int dr = (a >> 16 & 0xFF) - (b >> 16 & 0xFF), dg = (a >> 8 & 0xFF) - (b >> 8 & 0xFF), db = (a & 0xFF) - (b & 0xFF);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static int grey(int p) {
        return ((p >> 16 & 0xFF) * 30 + (p >> 8 & 0xFF) * 59 + (p & 0xFF) * 11) / 100;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
