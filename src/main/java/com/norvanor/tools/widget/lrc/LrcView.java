/*
 * Draws a list of LrcLine centered on the current line, one fixed row height apart. setLrcData
 * replaces the lines and resets to the first one. updateProgress picks the line for a playback
 * time, assuming ascending times. onDraw lays the rows out around the current line, and a tap maps
 * its height back to a row for the listener.
 */
package com.norvanor.tools.widget.lrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tools.feature.lyric.model.LrcLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词: 当前行居中高亮, 随播放进度滚动; 点一行把它交给 OnPlayIndicatorLineListener
 */
public class LrcView extends View {

    public interface OnPlayIndicatorLineListener {
        void onPlay(long time, String content);
    }

    public final List<LrcLine> lines = new ArrayList<>();
    public int currentLine;
    public OnPlayIndicatorLineListener listener;
    public final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float lineHeight;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density; at density 3 a row is 96 px and the two text sizes
        // are 45 and 51 px.
        lineHeight = 32 * density;
        normalPaint.setTextSize(15 * density);
        // White at alpha 0xB3, about 70 percent opacity, so the other lines look dimmer than the
        // current one.
        normalPaint.setColor(0xB3FFFFFF);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(17 * density);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLrcData(List<LrcLine> data) {
        lines.clear();
        if (data != null) {
            lines.addAll(data);
        }
        // Going back to row 0 keeps an index left from a longer previous list from pointing past
        // the new one.
        currentLine = 0;
        invalidate();
    }

    /**
     * 播放到 time 毫秒: 当前行是开始时间不晚于它的最后一行
     */
    public void updateProgress(long time) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) {
                line = i;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    public void setOnPlayIndicatorLineListener(OnPlayIndicatorLineListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < lines.size(); i++) {
            // drawText's y is the baseline, so the current line's baseline sits on the vertical
            // center and every other row is offset by its distance in rows.
            float y = centerY + (i - currentLine) * lineHeight;
            // Rows above the top are skipped, and so are rows more than one row height below the
            // bottom. The extra row lets a line whose baseline is just past the bottom still draw
            // its upper part.
            if (y < 0 || y > getHeight() + lineHeight) {
                continue;
            }
            canvas.drawText(lines.get(i).content, x, y, i == currentLine ? currentPaint : normalPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && !lines.isEmpty()) {
            // Rounds the tap's distance from the center in rows and adds it to the current line; a
            // tap 1.4 rows above the center selects currentLine - 1.
            int index = currentLine + Math.round((event.getY() - getHeight() / 2f) / lineHeight);
            if (index >= 0 && index < lines.size()) {
                listener.onPlay(lines.get(index).time, lines.get(index).content);
            }
        }
        // Returning true for every event claims the gesture at ACTION_DOWN, which is what lets
        // ACTION_UP arrive here.
        return true;
    }
}
