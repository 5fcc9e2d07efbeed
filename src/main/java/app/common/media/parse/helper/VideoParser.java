/*
 * Turns shared text into media links: findUrl takes the first http(s) URL in the text, parse
 * fetches that page asynchronously through HttpClient, and parsePage scans the HTML with regexes
 * for a video or, failing that, every image. Results and network or HTTP failures are posted to
 * the ApiCallback through AppUtils' main handler, and each failure uses code -1. The patterns are
 * static and shared, while every call builds its own Matcher.
 */
package app.common.media.parse.helper;

import app.core.common.net.api.ApiCallback;
import app.core.lib.http.HttpClient;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 分享链接解析: 从分享文字里找出链接, 打开分享页, 取出页面里的视频 (og:video / video 标签) 或图集 (og:image / img 标签)
 */
public class VideoParser {

    public static final Pattern URL_PATTERN = Pattern.compile("https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'*+,;=%]+");
    /**
     * Group 1 holds the og:video or og:video:url content, and group 2 holds a video tag's src.
     * Only one is set per match, and property must come before content inside the tag.
     */
    public static final Pattern VIDEO_PATTERN = Pattern.compile(
            "<meta[^>]+property=\"og:video(?::url)?\"[^>]+content=\"([^\"]+)\"|<video[^>]+src=\"([^\"]+)\"");
    public static final Pattern IMAGE_PATTERN = Pattern.compile(
            "<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]+)\"|<img[^>]+src=\"([^\"]+)\"");

    /**
     * 解析结果: type 1 是视频 (sourceUrl), type 2 是图集 (data)
     */
    public static class ParseResult {
        public int type;
        public String sourceUrl;
        public List<String> data;
    }

    public static String findUrl(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    public static boolean isValidUrl(String text) {
        return findUrl(text) != null;
    }

    /**
     * 结果和错误都在主线程回调
     */
    public static void parse(String text, final ApiCallback callback) {
        String url = findUrl(text);
        if (url == null) {
            // A missing URL is reported straight away on the caller's thread, not through the main
            // handler.
            callback.onFailure(-1, "未检测到有效链接");
            return;
        }
        HttpClient.get(url, null, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppUtils.getMainHandler().post(() -> callback.onFailure(-1, "解析失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ParseResult result;
                try {
                    // The body is read and parsed on OkHttp's thread before posting. Closing in
                    // finally releases the response even when parsing throws.
                    result = response.isSuccessful() ? parsePage(response.body().string()) : null;
                } finally {
                    response.close();
                }
                AppUtils.getMainHandler().post(() -> {
                    if (result == null) {
                        callback.onFailure(-1, "解析失败");
                    } else {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * 页面里有视频就取视频, 否则取全部图片; 都没有时返回 null
     */
    public static ParseResult parsePage(String html) {
        ParseResult result = new ParseResult();
        Matcher video = VIDEO_PATTERN.matcher(html);
        if (video.find()) {
            result.type = 1;
            // Only the first video match is used, and no images are collected once a video is
            // found.
            result.sourceUrl = video.group(1) != null ? video.group(1) : video.group(2);
            return result;
        }
        List<String> images = new ArrayList<>();
        Matcher image = IMAGE_PATTERN.matcher(html);
        while (image.find()) {
            String src = image.group(1) != null ? image.group(1) : image.group(2);
            // Keeps the images in the order they were first seen and drops repeats.
            if (!images.contains(src)) {
                images.add(src);
            }
        }
        if (images.isEmpty()) {
            return null;
        }
        result.type = 2;
        result.data = images;
        return result;
    }
}
