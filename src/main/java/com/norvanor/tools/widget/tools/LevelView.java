/*
 * Draws a level-gauge display: a fixed ring with a short solid cross at a point near mid-screen, a
 * translucent disc with dashed cross-hairs shifted from that point by offsetX/offsetY, and two
 * value/label text pairs near the bottom. The constructor sets up the ring, disc and cross paints
 * and the radius. onMeasure supplies the half width, the dash pattern, the label strings and the
 * text paints that onDraw needs. The public fields are read on every draw, so callers change
 * offsets or values directly and then redraw.
 */
package com.norvanor.tools.widget.tools;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvanor.tools.pan.R;

import java.text.DecimalFormat;

public class LevelView extends View {
    public static final DecimalFormat decimalFormat = new DecimalFormat("##0\u00b0");
    public int defaultSize;
    public int radius;
    public int ringColor;
    public Paint ringPaint;
    public Paint dotPaint;
    public Paint crossPaint;
    public Paint dashPaint;
    public Path ringPath;
    public Path dotPath;
    public Path linePath;
    public boolean running = false;
    public Paint valuePaint;
    public Paint labelPaint;
    /**
     * Vertical shift in pixels of the disc and its dashed lines from centerY; the ring and solid
     * cross ignore it.
     */
    public float offsetY;
    /**
     * Scales how far right of the middle the right-hand texts sit; at 1 they are centred at three
     * quarters of the width.
     */
    public float rollScale = 1f;
    public float offsetX;
    public double startTime;
    public int halfWidth;
    public String leftLabel;
    /**
     * Start empty rather than null so measureText and drawText in onDraw work before a value is
     * assigned.
     */
    public String leftValue = "";
    public String rightLabel;
    public String rightValue = "";
    public int centerY;
    public DashPathEffect dashEffect;
    public boolean enabled = false;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int baseColor = getResources().getColor(R.color.bi);
        ringColor = 0xFF888888;
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(6);
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        crossPaint = new Paint();
        crossPaint.setColor(getResources().getColor(R.color.bi));
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(4);
        dashPaint = new Paint();
        dashPaint.setColor(0x99FFFFFF);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        ringPath = new Path();
        dotPath = new Path();
        linePath = new Path();
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (91 * density);
        radius = (int) (100 * density);
        // Taken from the screen height, not this view's height, so the ring centre is independent
        // of the view's own size; a 2000 px screen gives 975.
        centerY = (int) (AppUtils.getScreenHeight(getContext()) * 0.4875f);
    }


    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    @Override
    public void onDraw(Canvas canvas) {
        // halfWidth stays 0 until onMeasure runs, and onMeasure also creates the text paints and
        // labels, so this guard keeps their null values from reaching the text calls below.
        if (halfWidth <= 0) return;

        dotPath.reset();
        dotPath.addCircle(halfWidth + offsetX, centerY + offsetY, radius, Path.Direction.CW);
        dotPaint.setColor(0x9AF0F0F0);
        canvas.drawPath(dotPath, dotPaint);

        linePath.reset();
        dashPaint.setPathEffect(dashEffect);

        linePath.moveTo(halfWidth + offsetX - radius, centerY + offsetY);
        linePath.lineTo(halfWidth + offsetX + radius, centerY + offsetY);
        canvas.drawPath(linePath, dashPaint);

        linePath.reset();
        linePath.moveTo(halfWidth + offsetX, centerY + offsetY - radius);
        linePath.lineTo(halfWidth + offsetX, centerY + offsetY + radius);
        canvas.drawPath(linePath, dashPaint);

        crossPaint.setPathEffect(null);
        linePath.reset();

        // The solid cross is a fixed 60 px each side of the ring centre, in raw pixels, not scaled
        // by density.
        linePath.moveTo(halfWidth - 60, centerY);
        linePath.lineTo(halfWidth + 60, centerY);
        canvas.drawPath(linePath, crossPaint);

        crossPaint.setPathEffect(null);
        linePath.reset();
        linePath.moveTo(halfWidth, centerY - 60);
        linePath.lineTo(halfWidth, centerY + 60);


        // The vertical cross stroke built above is drawn only after the ring, so it lies on top of
        // the ring outline.
        ringPath.reset();
        ringPath.addCircle(halfWidth, centerY, radius, Path.Direction.CW);
        ringPaint.setColor(ringColor);
        canvas.drawPath(ringPath, ringPaint);
        canvas.drawPath(linePath, crossPaint);

        // Halving then doubling gives just descent minus ascent, so dY equals minus ascent, the
        // label's height above its baseline.
        float baseOffset = (labelPaint.descent() - labelPaint.ascent()) / 2f * 2;
        float dY = baseOffset - labelPaint.descent();

        float labelRightWidth = labelPaint.measureText(rightLabel);
        float labelLeftWidth = labelPaint.measureText(leftLabel);
        float valueRightWidth = valuePaint.measureText(rightValue);

        // Each value baseline sits that label height above the 85 dp mark and each label baseline
        // at 71 dp, both measured up from the bottom edge.
        canvas.drawText(leftValue, halfWidth / 2f - valuePaint.measureText(leftValue) / 2f, getHeight() - dpToPx(85) - dY, valuePaint);
        canvas.drawText(leftLabel, halfWidth / 2f - labelLeftWidth / 2f, getHeight() - dpToPx(71), labelPaint);
        // With width 1080 and rollScale 1, halfWidth is 540 and rightX is 540 + 270 = 810;
        // rollScale 0.5 gives 675.
        float rightX = halfWidth + (int) (halfWidth / 2f * rollScale);
        canvas.drawText(rightValue, rightX - valueRightWidth / 2f, getHeight() - dpToPx(85) - dY, valuePaint);
        canvas.drawText(rightLabel, rightX - labelRightWidth / 2f, getHeight() - dpToPx(71), labelPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        halfWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
        // Dash and gap scale with the diameter: with radius 300 px, the dash is 600 × 3 / 73 ≈
        // 24.7 px and the gap is two thirds of that, ≈ 16.4 px, so each dashed line spans 73 / 5 =
        // 14.6 dash-gap periods.
        float offset1 = radius * 2 * (float) 3 / 73f;
        float offset2 = 2 * offset1 / 3;
        dashEffect = new DashPathEffect(new float[]{offset1, offset2, offset1, offset2}, 0);

        rightLabel = getResources().getString(R.string.ib);
        leftLabel = getResources().getString(R.string.i0);
        valuePaint = new Paint();
        valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, getResources().getDisplayMetrics()));
        valuePaint.setColor(getResources().getColor(R.color.bi));
        valuePaint.setAntiAlias(true);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.bh));
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        labelPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change because it depends on the current screen height, which
        // can differ after rotation.
        centerY = (int) (AppUtils.getScreenHeight(getContext()) * 0.4875f);
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view, whether INVISIBLE or GONE, clears the running flag; becoming VISIBLE
        // does not set it again.
        if (visibility == GONE || visibility == INVISIBLE) {
            running = false;
        }
    }

    public void setRollScale(float v) {
        rollScale = v;
    }
}
