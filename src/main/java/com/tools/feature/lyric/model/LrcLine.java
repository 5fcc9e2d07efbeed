/*
 * A plain mutable holder pairing a lyric line's start time in milliseconds with its text.
 */
package com.tools.feature.lyric.model;

/**
 * 一行歌词: 开始时间(毫秒)和内容
 */
public class LrcLine {
    public long time;
    public String content;

    public LrcLine(long time, String content) {
        this.time = time;
        this.content = content;
    }
}
