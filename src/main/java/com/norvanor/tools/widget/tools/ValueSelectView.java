/*
 * A horizontal ruler with one tick per whole value from minValue to maxValue, placed relative to
 * currentValue under a fixed center line. Dragging adds up finger movement and turns each full
 * tick spacing into a one-unit change. The change is clamped to the range, and the listener is
 * told about each change. Range and start value come from the ValueSelectView XML attributes,
 * defaulting to 0 to 100 and starting at the minimum.
 */
package com.norvanor.tools.widget.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvanor.tools.pan.R;

/**
 * 刻度尺选值: 左右拖动刻度, 中线对准的刻度就是当前值 (每格 1)
 */
public class ValueSelectView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public float minValue;
    public float maxValue;
    public float currentValue;
    public float tickSpacing;
    public float lastX;
    public float dragOffset;
    public OnValueChangeListener listener;
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueSelectView(Context context) {
        this(context, null);
    }

    public ValueSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ValueSelectView);
        minValue = array.getFloat(R.styleable.ValueSelectView_vs_min_value, 0f);
        maxValue = array.getFloat(R.styleable.ValueSelectView_vs_max_value, 100f);
        // The default is the minValue read just above, so these reads must stay in this order. The
        // value is not clamped into range here.
        currentValue = array.getFloat(R.styleable.ValueSelectView_vs_value, minValue);
        array.recycle();
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        indicatorPaint.setColor(getResources().getColor(R.color.bi));
        indicatorPaint.setStrokeWidth(3 * density);
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        int height = getHeight();
        // Starts at minValue cast to int, so a fractional minimum such as 2.5 begins at tick 2.
        for (int value = (int) minValue; value <= maxValue; value++) {
            // Each unit is tickSpacing pixels from the center, so value 12 with current 10 sits 20
            // dp right of center.
            float x = centerX + (value - currentValue) * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Multiples of 10 get half the height, other multiples of 5 a third, and the rest a
            // fifth.
            float length = value % 10 == 0 ? height / 2f : (value % 5 == 0 ? height / 3f : height / 5f);
            canvas.drawLine(x, 0, x, length, tickPaint);
        }
        canvas.drawLine(centerX, 0, centerX, height / 2f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragOffset = 0;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left makes dragOffset positive and raises the value, so the ruler moves
                // with the finger.
                dragOffset += lastX - event.getX();
                lastX = event.getX();
                // The cast truncates toward zero, so only whole ticks count and the remainder
                // stays for later moves; spacing 30 and offset 75 give 2 steps with 15 left over.
                int steps = (int) (dragOffset / tickSpacing);
                if (steps != 0) {
                    dragOffset -= steps * tickSpacing;
                    // At either end the clamp absorbs the change, so currentValue stays the same
                    // and no callback fires.
                    float value = Math.max(minValue, Math.min(maxValue, currentValue + steps));
                    if (value != currentValue) {
                        currentValue = value;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChange(currentValue);
                        }
                    }
                }
                return true;
            default:
                // All other actions, including ACTION_UP, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
