package app.base.business.common.util.data;

/**
 * 搜索结果里的链接补全: 缺协议的链接补上 https
 */
public class DataUtils {

    public static String resolveUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return "https://" + url;
    }
}
