/*
 * Draws a full-circle angle dial: a dashed grid over the whole view, 120 tick marks around a
 * center point, a hub circle, two opposite filled wedges with edge arcs sized by sweepAngle, a
 * rhombus pointer turned by the same angle, and a label and value text rotated with it. The size
 * callbacks set centerX, centerY, the grid spacing and the two dial rectangles, which onDraw then
 * reads. sweepAngle and valueText are public fields the caller sets before a redraw.
 */
package com.norvanor.tools.widget.tools;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.norvanor.tools.pan.R;

import java.text.DecimalFormat;

public class PortraitView extends View {
    public Path centerPath;
    public RectF outerRect = new RectF();
    public RectF innerRect = new RectF();
    public float centerY;
    public float centerX;
    public float sweepAngle;
    @SuppressLint("ConstantLocale")
    public final static DecimalFormat degreeFormat = new DecimalFormat("##0\u00b0");
    public String labelText;
    public String valueText;

    /**
     * Radius in pixels of the tick ring, the wedges and the pointer tips; field initializers run
     * after the super constructor, so getResources is already usable here.
     */
    public float dialRadius = dpToPx(138.5f);

    public float hubRadius = dpToPx(18f);
    public Paint ringPaint;
    public Paint tickPaint;
    public Paint pointerPaint;
    public Paint sectorPaint;
    public Paint arcPaint;

    public double degreeValue;
    public Paint labelPaint;
    public Paint valuePaint;


    public boolean canChangeColor = true;
    public Paint gridPaint;
    public float gridSpacing;
    public Path gridPath;

    public PortraitView(Context context) {
        this(context, null);
    }

    public PortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public PortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        tickPaint = new Paint();
        tickPaint.setColor(-1);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(3f);
        tickPaint.setAntiAlias(true);


        ringPaint = new Paint();
        ringPaint.setColor(0x80000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setAntiAlias(true);


        pointerPaint = new Paint();
        pointerPaint.setColor(getResources().getColor(R.color.bi));
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setAntiAlias(true);

        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.bi));
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10);


        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(-1);
        labelPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        labelPaint.setStyle(Paint.Style.FILL);


        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(getResources().getColor(R.color.bi));
        valuePaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 36, getResources().getDisplayMetrics()));


        labelText = getResources().getString(R.string.ib);

        // Uses 195/400 of the screen height, not of the view height; a 2000 px tall screen gives
        // centerY 975.
        centerY = AppUtils.getScreenHeight(getContext()) * (195f / 400);

        // Pointer shape: a thin rhombus spanning the dial diameter
        centerPath = new Path();
        // The rhombus looks the same after a half turn, which the negative-angle branch in onDraw
        // relies on.
        centerPath.moveTo(0, 10f);
        centerPath.lineTo(dialRadius, 0);
        centerPath.lineTo(0, -10f);
        centerPath.lineTo(-dialRadius, 0);
        centerPath.close();


        gridPaint = new Paint();
        gridPaint.setColor(0xB36E6E6E);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2f);
        // Dashes and gaps are 13 px each.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{13, 13, 13, 13}, 0));


        gridPath = new Path();
    }


    /**
     * outerRect is the square that bounds the dial circle, for example 554 px wide when dialRadius
     * is 277 px; innerRect is inset 5 px, so the 10 px arc stroke centered on it stays inside
     * outerRect.
     */
    public final void updateRects() {
        outerRect.left = centerX - dialRadius;
        outerRect.top = centerY - dialRadius;
        outerRect.right = centerX + dialRadius;
        outerRect.bottom = centerY + dialRadius;

        innerRect.left = outerRect.left + 5;
        innerRect.top = outerRect.top + 5;
        innerRect.right = outerRect.right - 5;
        innerRect.bottom = outerRect.bottom - 5;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int screenHeight = getHeight();
        int screenWidth = getWidth();

        // Dashed background grid
        for (int col = 1; col < 6; col++) {
            // Columns 1 to 5 give the five inner lines that split the width into six equal
            // columns.
            float x = col * gridSpacing;
            gridPath.reset();
            gridPath.moveTo(x, 0);
            gridPath.lineTo(x, screenHeight);
            canvas.drawPath(gridPath, gridPaint);
        }

        // With spacing 180 and height 1900, rowCount is 10, so lines fall at 180 through 1800.
        int rowCount = (int) (screenHeight / gridSpacing);
        for (int row = 1; row <= rowCount; row++) {
            float y = row * gridSpacing;
            gridPath.reset();
            gridPath.moveTo(0, y);
            gridPath.lineTo(screenWidth, y);
            canvas.drawPath(gridPath, gridPaint);
        }


        canvas.save();
        canvas.translate(centerX, centerY);


        int numTicks = 120;
        for (int i = 0; i < numTicks; i++) {
            canvas.save();

            // i times 3 covers 0 to 357 degrees, and each save and restore keeps the rotations
            // from adding up.
            float angle = i * 3f;
            canvas.rotate(angle, 0, 0);

            // Every tenth tick, at multiples of 30 degrees, is 60 px long instead of 30, and each
            // tick ends at the dial edge.
            float tickLength = (i % 10 == 0) ? 60 : 30;


            canvas.drawLine(dialRadius - tickLength, 0, dialRadius, 0, tickPaint);
            canvas.restore();
        }
        canvas.restore();

// 绘制中心小圆
        canvas.drawCircle(centerX, centerY, hubRadius, ringPaint);
        // The flag is read on every draw and the setter does not invalidate, so a change shows at
        // the next redraw.
        sectorPaint.setColor(canChangeColor ? 0x6464B0C6 : 0x6499A6CA);

        if (Math.abs(sweepAngle) > 0) {

            if (sweepAngle > 0) {
                // Canvas angles run clockwise from the positive x axis, so sweepAngle 30 fills 0
                // to 30 and the opposite wedge 180 to 210.
                canvas.drawArc(outerRect, 0, sweepAngle, true, sectorPaint);
                canvas.drawArc(outerRect, 180, sweepAngle, true, sectorPaint);

                canvas.drawArc(innerRect, 0, sweepAngle, false, arcPaint);
                canvas.drawArc(innerRect, 180, sweepAngle, false, arcPaint);

            } else {

                // For sweepAngle -30 the wedges span 150 to 180 and 330 to 360, ending at the same
                // two base lines as the positive case.
                canvas.drawArc(outerRect, 180 - Math.abs(sweepAngle), Math.abs(sweepAngle), true, sectorPaint);
                canvas.drawArc(outerRect, 360 - Math.abs(sweepAngle), Math.abs(sweepAngle), true, sectorPaint);

                canvas.drawArc(innerRect, 180 - Math.abs(sweepAngle), Math.abs(sweepAngle), false, arcPaint);
                canvas.drawArc(innerRect, 360 - Math.abs(sweepAngle), Math.abs(sweepAngle), false, arcPaint);

            }
        }
        if (Math.abs(sweepAngle) >= 0) {
            canvas.save();
            canvas.translate(centerX, centerY);
            if (sweepAngle > 0) {
                canvas.save();
                canvas.rotate(sweepAngle);
                canvas.drawPath(centerPath, pointerPaint);
                canvas.restore();
            } else {
                canvas.save();
                // Turning by 180 - 30 = 150 matches turning by -30, since the rhombus is symmetric
                // under a half turn.
                canvas.rotate(180 - Math.abs(sweepAngle));
                canvas.drawPath(centerPath, pointerPaint);
                canvas.restore();
            }
            canvas.restore();
        }


        // Halving then doubling cancels, so this is the ascent height above the baseline, minus
        // ascent.
        float labelTextHeight = (labelPaint.descent() - labelPaint.ascent()) / 2 * 2 - labelPaint.descent();
        float labelWidth = labelPaint.measureText(labelText);

        float valueWidth = valuePaint.measureText(valueText);
        float valueHeight = (valuePaint.descent() - valuePaint.ascent()) / 2 * 2 - valuePaint.descent();
        float spaceHeight = dpToPx(14);
        float textHeight = (valueHeight + spaceHeight);

        canvas.save();
        // The text turns with the pointer about a pivot on the center column, half the text block
        // height above the label baseline.
        canvas.rotate(sweepAngle, getWidth() / 2f, getHeight() - dpToPx(71) - textHeight / 2);
        canvas.drawText(labelText, (getWidth() / 2f - labelWidth / 2f), getHeight() - dpToPx(71), labelPaint);
        // The value baseline sits 14 dp above the label baseline plus the label's ascent height,
        // leaving the spaceHeight gap between them.
        canvas.drawText(valueText, getWidth() / 2f - valueWidth / 2f, getHeight() - dpToPx(85) - labelTextHeight, valuePaint);
        canvas.restore();
    }

    public void setCanChangeColor(boolean can) {
        this.canChangeColor = can;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getWidth() / 2f;
        gridSpacing = getWidth() / 6f;
        updateRects();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getWidth() / 2f;
        // centerY is reset from the screen height again, so it does not follow the view's own
        // height.
        centerY = AppUtils.getScreenHeight(getContext()) * (195f / 400);
        gridSpacing = getWidth() / 6f;
        updateRects();
    }

    /**
     * Scales by the display density, so 14 dp becomes 42 px at density 3.
     */
    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
