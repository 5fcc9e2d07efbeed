/*
 * Shortens counts: below 1000 they stay as they are, below 10000 they are divided by 1000, and
 * larger ones by 10000, with one decimal.
 */
package app.foundation.core.helper;

import java.text.DecimalFormat;

/**
 * 作者主页的数量显示
 */
public class CountFormatter {

    /**
     * 千以下原样显示, 以上按千、万取一位小数(同图辑格的计数)
     */
    public static String formatCount(int count) {
        DecimalFormat format = new DecimalFormat("#.0");
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 10000) {
            // Example: 1500 gives 1.5, shown as "1.5"; 12345 reaches the last return and shows as
            // "1.2".
            return format.format(count / 1000f) + "";
        }
        return format.format(count / 10000f) + "";
    }
}
