/*
 * Draws a circular progress indicator: a filled disc, a stroked ring inset inside it, and a pie
 * slice from 12 o'clock whose sweep is 360 degrees times displayedProgress. setProgress only sets
 * targetProgress. Each onDraw then moves displayedProgress up by 0.03 and invalidates again until
 * it reaches the target, which animates the slice frame by frame. arcBounds is built in
 * onSizeChanged and read by onDraw. When the target reaches 1, the view hides itself, and
 * onVisibilityChanged resets both fractions.
 */
package com.rs.foundation.ui.widget;

import app.resources.ids.R;
import app.graphics.paint.helper.TintHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class CircleProgressBar extends View {

    public int baseColor;
    public int progressColor;
    public int borderColor;

    public float borderWidth;
    public float intervalWidth;

    public Paint progressPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public RectF arcBounds;

    /**
     * Both are fractions of a full turn. They start at 0.083, which onDraw turns into a 29.88
     * degree slice.
     */
    public float targetProgress = 0.083f;
    public float displayedProgress = 0.083f;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        baseColor = typedArray.getColor(R.styleable.CircleProgressBar_base_color, Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.CircleProgressBar_progress_color, Color.WHITE);
        borderColor = typedArray.getColor(R.styleable.CircleProgressBar_border_color, Color.WHITE);
        borderWidth = typedArray.getDimension(R.styleable.CircleProgressBar_border_width, 8);
        intervalWidth = typedArray.getDimension(R.styleable.CircleProgressBar_interval_width, 3);
        typedArray.recycle();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        borderPaint = TintHelper.tint(progressPaint, progressColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint = TintHelper.tint(borderPaint, borderColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(baseColor);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        // The ring's radius is cut by half the stroke so the stroke stays inside the view. For
        // example, width 100 and border 8 give radius 46, so the stroke covers 42 to 50.
        radius = Math.min(getWidth(), getHeight()) / 2f - (borderWidth / 2f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        float sweepAngle = 360f * displayedProgress;
        // arcBounds comes from onSizeChanged. A start angle of -90 is 12 o'clock, the sweep runs
        // clockwise, and useCenter true closes the arc into a pie slice.
        canvas.drawArc(arcBounds, -90, sweepAngle, true, progressPaint);

        // The slice only animates upward: a target below the displayed value leaves it unchanged.
        // Going from 0.083 to 0.5, the thirteenth step gives 0.473, and the fourteenth would give
        // 0.503, which is clamped to 0.5.
        if (displayedProgress < targetProgress) {
            displayedProgress += 0.03f;
            if (displayedProgress > targetProgress)
                displayedProgress = targetProgress;

            invalidate();
        }

        // Exact float equality works here because the clamp above copies targetProgress itself.
        // Hiding the view triggers onVisibilityChanged, which resets both fractions.
        if (displayedProgress == targetProgress && displayedProgress >= 1f) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float offset = borderWidth + intervalWidth;
        // A square of side min(w, h), centred in the view and inset by border plus gap. For
        // example, a 100 by 100 view, border 8 and interval 3 give 11 to 89.
        float size = Math.min(w, h);
        float left = (w - size) / 2f + offset;
        float top = (h - size) / 2f + offset;
        arcBounds = new RectF(left, top, left + size - 2 * offset, top + size - 2 * offset);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE restarts both fractions at 0.083, so the next
        // animation begins from the small slice again.
        if (visibility != VISIBLE) {
            displayedProgress = 0.083f;
            targetProgress = 0.083f;
        }
    }

    /**
     * The value is a percentage. For example, 50 gives 0.5 and 100 gives 1, which later hides the
     * view. Exactly 0 maps to 0.083 instead of an empty slice.
     */
    public void setProgress(float value) {
        float progressValue = value / 100;
        targetProgress = progressValue == 0 ? 0.083f : progressValue;
        invalidate();
    }

    /**
     * These setters do not call invalidate, so they show on the next draw. setBorderWidth also
     * leaves arcBounds as it is until the size changes again.
     */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
    }
}
