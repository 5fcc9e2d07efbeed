/*
 * Maps a file extension to a drawable by scanning FileType's extension lists. It also turns an LRC
 * lyrics stream into a list of LrcLine sorted by time, with one entry for each leading time tag.
 * The two parts share no state.
 */
package com.core.base.common.util.ui;

import app.tool.resource.search.cloud.pan.file.FileType;

import com.norvanor.tools.pan.R;
import com.tools.feature.lyric.model.LrcLine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资源搜索页的小工具: 文件类型图标, 解析 LRC 歌词
 */
public class ViewHelper {

    /**
     * Matches [mm:ss], [mm:ss.xx] or [mm:ss:xx], and group 3 holds the optional fraction; e.g.
     * [01:02.50] gives groups 01, 02 and 50.
     */
    public static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /**
     * 扩展名或分类(folder)对应的文件图标
     */
    public static int getIconRes(String extension) {
        // Starting at UNKNOWN means an unmatched, null or empty extension falls through to the
        // default icon; equalsIgnoreCase(null) is false.
        FileType type = FileType.UNKNOWN;
        for (FileType fileType : FileType.values()) {
            // The loops do not stop at the first match, so an extension listed under two types
            // takes the type that comes later in FileType order.
            for (String ext : fileType.extensions) {
                if (ext.equalsIgnoreCase(extension)) {
                    type = fileType;
                }
            }
        }
        switch (type) {
            case FOLDER:
                return R.drawable.tool_file_folder;
            case IMAGE:
                return R.drawable.tool_file_image;
            case VIDEO:
                return R.drawable.tool_file_video;
            case AUDIO:
                return R.drawable.tool_file_audio;
            case ARCHIVE:
                return R.drawable.tool_file_archive;
            default:
                return R.drawable.tool_file_other;
        }
    }

    /**
     * 解析 LRC: 每行可有多个 [mm:ss.xx] 时间标签, 结果按时间排序
     */
    public static List<LrcLine> parse(InputStream inputStream) throws IOException {
        List<LrcLine> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String text;
        while ((text = reader.readLine()) != null) {
            Matcher matcher = TIME_TAG.matcher(text);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // A tag counts only if it starts exactly where the previous one ended, so tags must
            // sit back to back at the start of the line. A tag later in the text stops the scan
            // and stays in the content.
            while (matcher.find() && matcher.start() == end) {
                // Minutes and seconds become milliseconds; [01:02.50] gives 60000 + 2000 = 62000
                // before the fraction is added.
                long millis = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    // The fraction is scaled by its digit count, so .5, .50 and .500 are all 500
                    // ms; four digits scale by 0.1, e.g. .5000 is also 500.
                    millis += (long) (Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length()));
                }
                times.add(millis);
                end = matcher.end();
            }
            // A line with no leading tag, such as a blank line or an [ar:...] metadata line,
            // produces no entries. A line with several tags produces one entry per tag, each with
            // the same text.
            String content = text.substring(end).trim();
            for (long time : times) {
                lines.add(new LrcLine(time, content));
            }
        }
        // Collections.sort is stable, so equal times keep their order in the file. Sorting moves
        // each entry of a multi-tag line to the place of its own time.
        Collections.sort(lines, (a, b) -> Long.compare(a.time, b.time));
        return lines;
    }
}
