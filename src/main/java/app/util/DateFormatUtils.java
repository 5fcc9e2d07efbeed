/*
 * Formats an epoch-millisecond time with a caller-given SimpleDateFormat pattern, default locale
 * and time zone, returning an empty string for an invalid pattern.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    /**
     * @param format eg: "yyyy/MM/dd"、"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd hh:mm:ss"、"yyyy年MM月dd日 hh:mm"
     */
    public static String format(long time, String format) {
        try {
            return new SimpleDateFormat(format).format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
