package app.graphics.paint.helper;

import android.graphics.Paint;

/**
 * 画笔着色
 */
public class TintHelper {

    /**
     * 复制 paint 的设置, 换成 color 颜色; 原画笔不变
     */
    public static Paint tint(Paint paint, int color) {
        Paint tinted = new Paint(paint);
        tinted.setColor(color);
        return tinted;
    }
}
