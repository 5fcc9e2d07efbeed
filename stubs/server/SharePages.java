/*
 * Part of the server replacement (see AppServer): stands in for the short-video site's share pages
 * (https://v.douyin.com/<id>/) that the share-link parser (VideoParser) opens. It holds a few posts, each a
 * video or a set of pictures whose files it makes and serves itself (under https://v.douyin.com/media/), and
 * answers a post's link with a page naming them the way the site's pages do: og:video and a <video> tag for a
 * video, og:image and <img> tags for pictures. An unknown id gets 404.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharePages implements AppServer.Service {

    public static final String HOST = "v.douyin.com";

    public static final class Post {
        public String id;
        public String title;
        /** The video file, or null for a picture post. */
        public String videoUrl;
        public final List<String> imageUrls = new ArrayList<>();
    }

    /** The held posts by id. */
    public final Map<String, Post> posts = new LinkedHashMap<>();
    private final AppServer server;

    SharePages(AppServer server) {
        this.server = server;
        Post video = add("iRNBho6v", "海边日落");
        video.videoUrl = server.putFile(HOST, "/media/" + video.id + ".mp4", "video/mp4",
                ("placeholder video " + video.id).getBytes(StandardCharsets.UTF_8));
        Post pictures = add("iRNBkQ2p", "城市夜景三连");
        int[] colours = {0x20304A, 0xC06030, 0x30A0C0};
        for (int i = 0; i < colours.length; i++) {
            pictures.imageUrls.add(server.putFile(HOST, "/media/" + pictures.id + "_" + i + ".png", "image/png",
                    AppServer.png(360, 640, colours[i])));
        }
    }

    private Post add(String id, String title) {
        Post post = new Post();
        post.id = id;
        post.title = title;
        posts.put(id, post);
        return post;
    }

    /** The link a user would share for this post. */
    public static String link(Post post) {
        return "https://" + HOST + "/" + post.id + "/";
    }

    @Override
    public boolean serve(Call call) throws IOException {
        if (!HOST.equals(call.host) || call.path.startsWith("/media/")) {
            return false;
        }
        Post post = posts.get(call.path.replace("/", ""));
        if (post == null) {
            call.send(404, "no post at " + call.path);
            return true;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta property=\"og:title\" content=\"").append(post.title).append("\">");
        if (post.videoUrl != null) {
            html.append("<meta property=\"og:video\" content=\"").append(post.videoUrl).append("\">");
        } else {
            html.append("<meta property=\"og:image\" content=\"").append(post.imageUrls.get(0)).append("\">");
        }
        html.append("</head><body><h1>").append(post.title).append("</h1>");
        if (post.videoUrl != null) {
            html.append("<video src=\"").append(post.videoUrl).append("\" controls></video>");
        }
        for (String url : post.imageUrls) {
            html.append("<img src=\"").append(url).append("\">");
        }
        html.append("</body></html>");
        call.send(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
