/*
 * One two-digit cell of a flip clock. init sets the value with no animation. flip steps the value
 * forward or back by a count, wrapping modulo the given max, then swings the new text in around
 * the X axis. The TextView fills the frame, and the setters only restyle it.
 */
package com.norvanor.tools.widget.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 翻页时钟的一位: 显示两位数字, flip 时翻到下一个数
 */
public class FlipLayout extends FrameLayout {

    public TextView flipText;
    public int current;
    public int maxValue;
    public String timeType;

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipText = new TextView(context);
        flipText.setGravity(Gravity.CENTER);
        flipText.setIncludeFontPadding(false);
        flipText.setTextColor(Color.WHITE);
        flipText.setBackgroundColor(0xFF333333);
        addView(flipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param value 当前值
     * @param max   进位的值 (小时 24, 分秒 60)
     * @param type  HOUR / MINUTE / SECOND
     */
    public void init(int value, int max, String type) {
        maxValue = max;
        timeType = type;
        // Values of max or more wrap, e.g. 25 with max 24 shows 01. Java's % keeps the sign, so a
        // negative value stays negative here, unlike in flip, and a max of 0 throws
        // ArithmeticException.
        current = value % max;
        flipText.setText(format(current));
    }

    /**
     * 翻动 count 格, minus 为 true 时往回翻
     */
    public void flip(int count, int max, String type, boolean minus) {
        maxValue = max;
        timeType = type;
        // Adding max before the second % folds negative remainders back into range; current 0,
        // count 1, minus, max 60 gives (-1 % 60 + 60) % 60 = 59.
        current = ((minus ? current - count : current + count) % max + max) % max;
        // At -90 degrees the text is edge-on, so the new digits appear only as the 300 ms
        // animation turns them flat.
        flipText.setRotationX(-90f);
        flipText.setText(format(current));
        flipText.animate().rotationX(0f).setDuration(300).start();
    }

    public String format(int value) {
        // %02d pads single digits with a leading zero, so 7 shows as 07; the default locale
        // decides which digit characters are used.
        return String.format(Locale.getDefault(), "%02d", value);
    }

    public void setFlipTextSize(int size) {
        // The size is in raw pixels, not sp, so callers convert before passing it.
        flipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setFlipTextBackground(int color) {
        flipText.setBackgroundColor(color);
    }

    public void setFlipTextColor(int color) {
        flipText.setTextColor(color);
    }
}
