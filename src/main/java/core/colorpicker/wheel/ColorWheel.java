/*
 * A color wheel view made of density rings of dots. Each dot's angle sets its hue and its ring
 * sets saturation, from white at the centre to full color at the edge. onDraw and onTouchEvent use
 * the same radius, ring width and angle convention, so a touched point maps to the dot drawn
 * there, and the pick is stored in selectedColor and drawn as the outer outline.
 */
package core.colorpicker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 取色圆盘: 角度是色相, 离圆心的距离是饱和度 (density 圈), 点按选色
 */
public class ColorWheel extends View {

    public enum ColorShape {
        CIRCLE
    }

    public ColorShape colorShape = ColorShape.CIRCLE;
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheel(Context context) {
        super(context);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        // The minimum of 2 keeps density - 1, the divisor in colorAt, above zero.
        this.density = Math.max(2, density);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public float radius() {
        // 90% of half the shorter side, which leaves room for the outer outline.
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    /**
     * 圆盘上 (ring, angle) 处的颜色, ring 从 0 (圆心, 白) 到 density - 1 (边缘, 纯色)
     */
    public int colorAt(int ring, float angle) {
        // Saturation is ring / (density - 1); with density 10, ring 0 is white, ring 9 is full
        // color, and value stays 1.
        return Color.HSVToColor(new float[]{angle, ring / (float) (density - 1), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float ringWidth = radius() / density;
        for (int ring = 0; ring < density; ring++) {
            float r = ring * ringWidth;
            // Ring r holds max(1, 6r) dots spaced evenly, so ring 0 is one centre dot and ring 3
            // has 18 dots 20° apart.
            int count = Math.max(1, ring * 6);
            for (int i = 0; i < count; i++) {
                float angle = 360f * i / count;
                dotPaint.setColor(colorAt(ring, angle));
                double rad = Math.toRadians(angle);
                // y is subtracted because screen y grows downward, so angles run counterclockwise,
                // matching the atan2 in onTouchEvent.
                canvas.drawCircle(centerX + (float) (r * Math.cos(rad)), centerY - (float) (r * Math.sin(rad)), ringWidth / 2f, dotPaint);
            }
        }
        selectedPaint.setColor(selectedColor);
        canvas.drawCircle(centerX, centerY, radius() + ringWidth / 2f, selectedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = getHeight() / 2f - event.getY();
        float ringWidth = radius() / density;
        // Distance is rounded to the nearest ring and capped at the outer ring; 2.5 ring widths
        // rounds to ring 3.
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / ringWidth));
        // atan2 gives -180 to 180 degrees; adding 360 and taking % 360 maps it to 0–360, so
        // straight up is 90.
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        setSelectedColor(colorAt(ring, angle));
        return true;
    }
}
