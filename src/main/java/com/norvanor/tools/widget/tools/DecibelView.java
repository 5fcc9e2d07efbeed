/*
 * Draws a sound-level gauge: a grey gradient dial of 267°, tick marks, a needle at the current
 * reading, an optional red arc spanning the stored minimum and maximum, and the reading in whole
 * decibels with a unit label at the centre. Readings map to angles as 135 + dB × 2.25, so 0 dB
 * sits at 135° and 120 dB at 405°. setCurrentDB stores the value and requests a redraw.
 * setMinValue and setMaxValue only store their bounds, which appear on the next redraw once both
 * are set. onSizeChanged places the centre and builds the arc bounds and gradients that onDraw
 * uses.
 */
package com.norvanor.tools.widget.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.norvanor.tools.pan.R;

public class DecibelView extends View {

    public Paint dialPaint, needlePaint, valuePaint, unitPaint, highlightPaint, glowPaint;

    public float outerRadius, arcStrokeWidth, tickStartRadius, tickEndRadius,
            majorTickLength, minorTickLength;

    public float centerX;

    public float centerY;

    public float currentDb;

    // The shape containing the start and end coordinates for the arc to be drawn
    public RectF arcBounds = new RectF();

    // The matrixes used to rotate the dial and active gradient
    public Matrix dialMatrix = new Matrix(), activeMatrix = new Matrix();

    // The gradients used for the dial and active gradient
    public SweepGradient dialGradient, activeGradient;

    // The values representing the gradiant colors
    public int[] dialColors = new int[]{0xFF2F303D, 0xFF2F2F3D, 0xFF2F303D}, activeColors = new int[]{0xFFDC2A2A, 0xFFC92827};

    /**
     * Both stay null until their setters are called. The range arc is drawn only when both are
     * non-null.
     */
    public Integer minValue = null, maxValue = null;

    public DecibelView(Context context) {
        this(context, null);
    }

    public DecibelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecibelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set up paints

        valuePaint = new Paint();
        valuePaint.setTextSize(spToPx(50));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(getResources().getColor(R.color.bq));

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setColor(getResources().getColor(R.color.br));
        unitPaint.setTextSize(spToPx(16));

        // Setup dimension constants

        outerRadius = dpToPx(127.5f);
        arcStrokeWidth = dpToPx(46);

        tickStartRadius = dpToPx(74.5f);
        tickEndRadius = dpToPx(113.5f);
        minorTickLength = dpToPx(8f);
        majorTickLength = dpToPx(18f);


        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(arcStrokeWidth);

        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeCap(Paint.Cap.SQUARE);
        needlePaint.setStrokeWidth(dpToPx(3));
        needlePaint.setColor(0xFFFFFFFF);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.SQUARE);
        highlightPaint.setStrokeWidth(2);
        highlightPaint.setColor(0x80FFFFFF);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(arcStrokeWidth);

    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // dialGradient and dialMatrix come from onSizeChanged, so this draw relies on a size pass
        // having run first.
        dialGradient.setLocalMatrix(dialMatrix);
        dialPaint.setShader(dialGradient);
        // Starts 1.5° past the 0 dB angle and sweeps 267°, ending at 403.5°, just short of the 120
        // dB angle.
        canvas.drawArc(arcBounds, 135 + 1.5f, 267, false, dialPaint);


        needlePaint.setStrokeWidth(dpToPx(3));
        int padding = 20, heightOffset = -20;

        if (minValue != null && maxValue != null) {
            // For min 40 and max 80: start = 135 + 90 = 225, sweep = 315 - 225 = 90.
            float start = 135 + minValue * 2.25f, sweep = 135 + maxValue * 2.25f - start;
            // Rotates the red gradient so its colour ramp begins at the arc's start angle instead
            // of at 0°.
            activeMatrix.setRotate(360 - start, centerX, centerY);
            activeGradient.setLocalMatrix(activeMatrix);
            glowPaint.setShader(activeGradient);
            canvas.drawArc(arcBounds, start, sweep, false, glowPaint);
        }

        // Works out to tickStartRadius × √2, the side of a square inscribed in the circle inside
        // the ticks. With 74.5 dp that is about 105 dp.
        double maxTextWidth = Math.sqrt(Math.pow(tickStartRadius * 2, 2) / 2);

        valuePaint.setTextSize(spToPx(50));
        unitPaint.setTextSize(spToPx(16));
        // Measures a three-digit sample above 99 dB and a two-digit one otherwise, so the text
        // size changes only when the digit count does.
        double textSpaceUsed = currentDb > 99?
                valuePaint.measureText("120") + unitPaint.measureText("db") :
                valuePaint.measureText("55") + unitPaint.measureText("db");


        if (textSpaceUsed > maxTextWidth) {

            // Shrinks both paints by the same factor so number and unit keep their proportions.
            // The sizes are reset at the top of every draw, so the scaling never compounds.
            float scale = (float)(maxTextWidth/textSpaceUsed);
            valuePaint.setTextSize(scale * spToPx(50));
            unitPaint.setTextSize(scale * spToPx(16));
        }



        needlePaint.setStrokeWidth(dpToPx(2));

        canvas.save();
        canvas.translate(centerX, centerY);

        canvas.save();
        canvas.rotate(135 + (currentDb) * 2.25f);
        canvas.drawLine(tickStartRadius, 0, tickEndRadius, 0, needlePaint);

        canvas.restore();
        canvas.restore();



        float textStroke = (valuePaint.descent() - valuePaint.ascent())/2* 2
                - valuePaint.descent();


        // Despite its name, this holds the width of the reading's text. It centres the number,
        // with the unit placed just to its right.
        float needleWidth = valuePaint.measureText((int)currentDb + "");

        canvas.drawText(String.valueOf((int)currentDb), centerX - needleWidth/2-padding, centerY + textStroke/2 + heightOffset, valuePaint);
        canvas.drawText("dB", centerX + needleWidth/2-18, centerY + textStroke/2 + heightOffset, unitPaint);

        // The content description is refreshed with the whole-dB reading on every draw, so
        // accessibility services hear each new value.
        setContentDescription((int) currentDb + " dB");
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);



        canvas.save();
        canvas.translate(centerX, centerY);


        // 91 steps of 3° from 135° to 405°; the range test drops the two end steps. Every 15th
        // step is a long tick, 45° apart, which is 20 dB.
        for (int i = 0; i <= 90; i++) {
            float val = 135 + i * 3f;
            if (136.5f < val && val < 403.5f) {
                canvas.save();
                canvas.rotate(val);
                canvas.drawLine(tickEndRadius - (i % 15 == 0 ? majorTickLength : minorTickLength), 0,
                        tickEndRadius, 0, highlightPaint);
                canvas.restore();
            }
        }

        canvas.restore();


    }


    /**
     * Sets the current decibel reading for the view to display.
     */
    public void setCurrentDB(float currentDB) {
        currentDb = currentDB;

        invalidate();
    }


    public void setMaxValue(int max) {
        maxValue = max;
    }

    public void setMinValue(int min) {
        minValue = min;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // getWidth() / 2 is integer division, so for an odd width the centre is rounded down.
        centerX = getWidth() / 2;
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null) {
            // Places the centre one outer radius plus 23.4375% of the display height down from the
            // top, or one outer radius plus 149 dp if no WindowManager is available.
            centerY = outerRadius + (float)windowManager.getDefaultDisplay().getHeight() * 0.234375f;
        } else {
            centerY = outerRadius + dpToPx(149);
        }

        // The bounds radius is outerRadius minus half the stroke, so the stroke's outer edge lands
        // exactly on outerRadius. With 127.5 dp and a 46 dp stroke, the bounds radius is 104.5 dp.
        arcBounds.left = centerX - (outerRadius - arcStrokeWidth / 2);
        arcBounds.right = centerX + (outerRadius - arcStrokeWidth / 2);
        arcBounds.top = centerY - (outerRadius - arcStrokeWidth / 2);
        arcBounds.bottom = centerY + (outerRadius - arcStrokeWidth / 2);

        dialGradient = new SweepGradient(centerX, centerY, dialColors, null);
        activeGradient = new SweepGradient(centerX, centerY, activeColors, null);

        // Turns the dial gradient by 90° about the centre, which changes where its three colour
        // stops fall around the dial.
        dialMatrix.setRotate(90, centerX, centerY);
    }
}
