/*
 * A single shared pattern for date text in the database; Locale.US keeps the output independent of
 * the device locale.
 */
package app.lib.common.data.orm.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字段在数据库中的文本格式
 */
public class DbDateFormat {
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
