/*
 * Stored anniversary record whose fields map to database columns, with a repeat check and a helper
 * that truncates a calendar to midnight.
 */
package app.main.ui.tool.anniversary.data;

import app.lib.common.data.orm.annotation.DbColumn;

import java.io.Serializable;
import java.util.Calendar;
import app.common.base.data.db.annotation.DbProperty;

/**
 * 纪念日属性实体类
 */

public class Anniversary implements Serializable {

    /**
     * Holds -1 until a row id is set, and the update task looks rows up by this value.
     */
    @DbColumn(columnName = "_id", isAutoGenerate = true)
    public long rowId = -1L;

    @DbProperty(columnName = "title")
    public String title;

    @DbProperty(columnName = "time")
    public long time;

    /**
     * 是否重复的纪念日
     */
    @DbProperty(columnName = "repeat")
    public int repeat;

    /**
     * 创建时间
     */
    @DbProperty(columnName = "createAt")
    public long createTime;

    /**
     * 更新时间
     */
    @DbProperty(columnName = "updateAt")
    public long updateTime;

    /**
     * 置顶标记，查询时按此降序排列
     */
    @DbProperty(columnName = "top")
    public int top;

    /**
     * Any positive value counts as repeating; zero and negative values do not.
     */
    public boolean isRepeating() {
        return repeat > 0;
    }

    /**
     * 为一个时间设置0时0分0秒
     *
     * @param cal 一个日历
     */
    public static void clearTime(Calendar cal) {
        // Only the time-of-day fields change, so 14:35:10.250 on a given day becomes 00:00:00.000
        // on that same day, with date and time zone left as they were.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
