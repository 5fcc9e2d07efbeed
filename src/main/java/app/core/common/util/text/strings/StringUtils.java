/*
 * Null-tolerant emptiness checks and concatenation through a StringBuilder.
 */
package app.core.common.util.text.strings;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 依次拼接各段，返回可继续追加的StringBuilder
     */
    public static StringBuilder addStr(CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence part : parts) {
            // StringBuilder appends a null part as "null", so concat("a", null) gives "anull".
            builder.append(part);
        }
        return builder;
    }

    /**
     * 把各段依次追加到builder
     */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            // Each Object is appended as its String.valueOf text, so 5 becomes "5".
            builder.append(part);
        }
        return builder;
    }

    /**
     * 依次拼接各段
     */
    public static String concat(CharSequence... parts) {
        return addStr(parts).toString();
    }

    /**
     * null 转为空串
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
