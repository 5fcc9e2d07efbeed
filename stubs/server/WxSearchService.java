/*
 * Stand-in for the article pan search site (wxsearch.example, the app's wxjs_host), which cannot be had: part of
 * the server replacement (see AppServer). It speaks the site's protocol as the app's code encodes it: the keyword
 * comes as "query", the hex of its AES/CBC encryption (key and IV "AES_KEY_16_BYTES"), and every answer body is the
 * hex of the AES/CBC encryption of its JSON (what app.base.core.support.crypto.codec.ResponseDecoder reads).
 * - GET /v10/search?type=ali|lz|music&pn=&query= answers {"result":[...]}, ten a page, an empty list past the last:
 *   type ali the PanCatalogue's shares on the Ali drive (page_url, insert_time, id, path, title, available_time,
 *   content[{title, size, geshi}]), type lz those on Lanzou (id, title, description, format, size, icon, url,
 *   insert_time, create_time, fid, uid, zid, url_flag, status), type music the songs it holds whose name or
 *   singer holds the keyword (song_id, title, desc, is_original, img_url).
 * - GET /v10/music_detail?song_id= answers {"result":{song_id, play_url, song_name, author_name, img_url,
 *   timelength, lyr}}: the song's LRC lyrics and a sound file it makes itself (a WAV tone as long as the song)
 *   and serves from its own address.
 * A query it cannot decrypt gets HTTP 400, an unknown song HTTP 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WxSearchService implements AppServer.Service {

    private static final String HOST = "wxsearch.example";
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final int PAGE_SIZE = 10;
    /** name, singer, seconds, lyric lines, cover colour */
    private static final Object[][] SONGS = {
            {"月亮代表我的心", "邓丽君", 16, new String[]{"你问我爱你有多深", "我爱你有几分", "我的情也真", "我的爱也真"}, 0x2C3E70},
            {"甜蜜蜜", "邓丽君", 12, new String[]{"甜蜜蜜 你笑得甜蜜蜜", "好像花儿开在春风里", "开在春风里"}, 0xE07AA0},
            {"小城故事", "邓丽君", 12, new String[]{"小城故事多", "充满喜和乐", "若是你到小城来"}, 0x4C9A5B},
            {"童年", "罗大佑", 12, new String[]{"池塘边的榕树上", "知了在声声叫着夏天", "操场边的秋千上"}, 0xD9A441},
            {"光阴的故事", "罗大佑", 8, new String[]{"春天的花开秋天的风", "以及冬天的落阳"}, 0x8B5A2B},
    };

    private final AppServer server;
    private final PanCatalogue catalogue;

    WxSearchService(AppServer server, PanCatalogue catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (call.route.equals(HOST + "/v10/search")) {
            String keyword;
            try {
                keyword = new String(cipher(Cipher.DECRYPT_MODE, unhex(call.param("query"))), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | RuntimeException e) {
                call.send(400, "bad query");
                return true;
            }
            int page = call.intParam("pn", 1);
            String type = call.param("type");
            answer(call, "music".equals(type) ? songs(keyword, page) : shares(keyword, "lz".equals(type) ? "lz" : "ali", page));
            return true;
        }
        if (call.route.equals(HOST + "/v10/music_detail")) {
            int id = call.intParam("song_id", 0);
            if (id < 1 || id > SONGS.length) {
                call.send(404, "no song " + call.param("song_id"));
                return true;
            }
            answer(call, detail(id));
            return true;
        }
        return false;
    }

    private JsonArray shares(String keyword, String disk, int page) {
        JsonArray list = new JsonArray();
        for (PanCatalogue.Share share : catalogue.search(keyword, Collections.singletonList(disk), page, PAGE_SIZE)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", share.id);
            item.addProperty("title", share.title);
            item.addProperty("insert_time", share.time);
            if (disk.equals("ali")) {
                item.addProperty("page_url", share.url);
                item.addProperty("path", "/" + share.title);
                item.addProperty("available_time", "永久有效");
                JsonArray content = new JsonArray();
                for (String name : share.files) {
                    JsonObject file = new JsonObject();
                    file.addProperty("title", name);
                    file.addProperty("size", PanCatalogue.Share.size(name));
                    file.addProperty("geshi", PanCatalogue.Share.extension(name));
                    content.add(file);
                }
                item.add("content", content);
            } else {
                String file = share.files[0];
                item.addProperty("description", share.title + "：" + String.join("、", share.files));
                item.addProperty("format", PanCatalogue.Share.extension(file));
                item.addProperty("size", PanCatalogue.Share.size(file));
                item.addProperty("icon", PanCatalogue.Share.extension(file));
                item.addProperty("url", share.url);
                item.addProperty("create_time", share.time);
                item.addProperty("fid", share.code);
                item.addProperty("uid", "u" + share.sharer.hashCode());
                item.addProperty("zid", share.id);
                item.addProperty("url_flag", "1");
                item.addProperty("status", 1);
            }
            list.add(item);
        }
        return list;
    }

    private JsonArray songs(String keyword, int page) {
        JsonArray found = new JsonArray();
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < SONGS.length && !word.isEmpty(); i++) {
            if (((String) SONGS[i][0]).contains(word) || ((String) SONGS[i][1]).toLowerCase(Locale.ROOT).contains(word)) {
                JsonObject song = new JsonObject();
                song.addProperty("song_id", String.valueOf(i + 1));
                song.addProperty("title", (String) SONGS[i][0]);
                song.addProperty("desc", (String) SONGS[i][1]);
                song.addProperty("is_original", 1);
                song.addProperty("img_url", cover(i));
                found.add(song);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        return list;
    }

    private JsonObject detail(int id) {
        Object[] song = SONGS[id - 1];
        int seconds = (int) song[2];
        String[] lines = (String[]) song[3];
        StringBuilder lyric = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            int at = i * seconds / lines.length;
            lyric.append(String.format(Locale.ROOT, "[%02d:%02d.00]%s\n", at / 60, at % 60, lines[i]));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("song_id", String.valueOf(id));
        detail.addProperty("play_url", server.putFile(HOST, "/v10/file/" + id + ".wav", "audio/wav", wav(seconds, 220 + 55 * id)));
        detail.addProperty("song_name", (String) song[0]);
        detail.addProperty("author_name", (String) song[1]);
        detail.addProperty("img_url", cover(id - 1));
        detail.addProperty("timelength", seconds * 1000);
        detail.addProperty("lyr", lyric.toString());
        return detail;
    }

    private String cover(int index) {
        return server.putFile(HOST, "/v10/cover/" + (index + 1) + ".png", "image/png", AppServer.png(300, 300, (int) SONGS[index][4]));
    }

    /** A mono 8 kHz 8-bit WAV: a tone of this pitch for this long. */
    private static byte[] wav(int seconds, int hertz) {
        int rate = 8000, samples = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hertz * i / rate)));
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> 8 * i & 0xFF);
        }
    }

    /** The body the app's ResponseDecoder reads: hex of the encrypted JSON {"result": ...}. */
    private static void answer(Call call, JsonElement result) throws IOException {
        JsonObject body = new JsonObject();
        body.add("result", result);
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, body.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : encrypted) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            call.send(200, "text/plain; charset=utf-8", hex.toString().getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] cipher(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        return cipher.doFinal(data);
    }

    private static byte[] unhex(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
