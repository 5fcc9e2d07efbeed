/*
 * Draws a filled circle in the padded content area, with a border ring of the same radius on top.
 * onSizeChanged stores the content size, and onDraw computes the centre and radius from it on
 * every frame. Each setter updates its field and matching paint, then requests a redraw.
 */
package com.rs.foundation.ui.widget;

import app.resources.ids.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class ColorView extends View {

    public @ColorInt
    int color;
    public @ColorInt
    int borderColor;

    public Paint fillPaint;
    public Paint borderPaint;

    public float borderWidth;

    /**
     * These hold the content size with padding removed. They are set only in onSizeChanged and
     * stay 0 before the first layout.
     */
    public int viewHeight;
    public int viewWidth;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        color = typedArray.getColor(R.styleable.ColorView_cv_color, Color.WHITE);
        borderColor = typedArray.getColor(R.styleable.ColorView_cv_border_color, Color.WHITE);
        borderWidth = typedArray.getDimension(R.styleable.ColorView_cv_border_width, 3f);
        typedArray.recycle();

        fillPaint = new Paint();
        borderPaint = new Paint();

        fillPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);

        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setColor(color);
        borderPaint.setColor(borderColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is cut by half the border, so the centred stroke ends at the content edge.
        // For example, an 80 by 100 content box with border 3 gives 40 - 1.5 = 38.5.
        float radius = Math.min(viewWidth, viewHeight) / 2f - borderWidth / 2f;
        canvas.drawCircle(getPaddingLeft() + viewWidth / 2f, getPaddingTop() + viewHeight / 2f, radius, fillPaint);
        // The ring is drawn after the fill, so it covers the fill's outer edge.
        canvas.drawCircle(getPaddingLeft() + viewWidth / 2f, getPaddingTop() + viewHeight / 2f, radius, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is subtracted here, and onDraw adds it back as the centre offset.
        viewWidth = w - getPaddingLeft() - getPaddingRight();
        viewHeight = h - getPaddingTop() - getPaddingBottom();
    }

    /** @param color circle color.
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
        fillPaint.setColor(this.color);
        invalidate();
    }

    /** @param width circle border width. */
    public void setBorderWidth(float width) {
        // onDraw derives the radius from borderWidth, so a wider border also shrinks the circle
        // inward.
        borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    /** @param color circle border color. */
    public void setBorderColor(@ColorInt int color) {
        borderColor = color;
        borderPaint.setColor(borderColor);
        invalidate();
    }
}
