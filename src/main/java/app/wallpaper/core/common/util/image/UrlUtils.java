package app.wallpaper.core.common.util.image;

/**
 * Url helpers of the media models: a url read from the server may lack its scheme ("//host/...")
 * or be null, and a cover url is kept short.
 */
public class UrlUtils {

    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static String truncate(String str, int maxLength) {
        if (str == null || str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength);
    }
}
