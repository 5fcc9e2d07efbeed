/*
 * Draws a half-circle protractor and lets the user drag two handles to measure an angle.
 * updateGeometry derives the ring radius, handle distance and pivot from the view height. The
 * pivot sits near the left edge and the dial opens to the right. onDraw rotates the canvas about
 * that pivot to draw the ticks, labels, the shaded wedge and both handles. onTouchEvent picks a
 * handle on ACTION_DOWN and rewrites its angle on each move, which redraws the view. Every redraw,
 * and setOnAngleChangedListener too, reports the absolute gap between the two angles.
 */
package com.norvanor.tools.widget.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norvanor.tools.pan.R;

public class AngleRulerView extends View {

    public int ringRadius;

    public int arcColor;

    public int textColor;

    public int highlightColor;

    public int labelColor;

    /**
     * With sweepAngle 180 this gives 180 / (181 - 1) = 1 degree per tick, so tick index i also
     * reads as i degrees.
     */
    public int tickCount = 181;

    public int outerRadius;

    public int innerRadius;

    public int pointerRadius = 25;

    public int radiusOffset = 60;

    public int labelTextSize;

    public int highlightTextSize;

    public int sweepAngle = 180;

    public int touchPadding = 20;

    public OnAngleChangedListener listener;

    public Paint tickPaint;

    public Paint textPaint;

    public Paint handlePaint;

    public Paint centerPaint;

    public Paint pointerPaint;

    public Paint sectorPaint;

    public Paint indicatorPaint;

    public Paint labelPaint;

    /**
     * Handle angles are in degrees, measured clockwise from straight up around centerPoint.
     * calculateAngle sets them within 0 to 180, or to -1 for a touch exactly on the pivot.
     */
    public float startAngle = 45F;

    public float endAngle = 135F;

    public RectF arcBounds;

    /**
     * Point straight above centerPoint that gives the zero-degree direction for calculateAngle.
     */
    public Point topPoint = new Point();

    public Point centerPoint = new Point();

    public int viewHeight;

    public Context context;

    public Point touchPoint  = new Point();

    /**
     * A value of -1 means no pointer or handle is tracked; handle 0 is startAngle and 1 is
     * endAngle.
     */
    public int activePointerId = -1;

    public int activeHandle = -1;

    public Point downPoint = new Point();

    /**
     * Serves as the pivot's x coordinate, and in onTouchEvent as the left limit for drags.
     */
    public int touchThreshold;

    public interface OnAngleChangedListener {

        void onAngleChanged(float angle);

    }

    public AngleRulerView(Context context) {
        this(context, null);
        // The chained constructor has already read the attributes and built the paints; this call
        // builds them again with the same values.
        initPaints(context);
    }

    public AngleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context);
    }

    public AngleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AngleRulerView, defStyleAttr, 0);
        // Indices are positions in the R.styleable.AngleRulerView array, so they follow the order
        // the attributes are declared there; fallback sizes are raw pixels, not dp.
        textColor = arr.getColor(4, Color.WHITE);
        highlightColor = arr.getColor(5, 0xFFFF4081);
        highlightTextSize = arr.getDimensionPixelSize(6, 48);
        labelTextSize = arr.getDimensionPixelSize(8, 60);
        labelColor = arr.getColor(7, Color.WHITE);
        arcColor = arr.getColor(3, 0x97FF0000);
        outerRadius = arr.getDimensionPixelSize(0, 80);
        innerRadius = arr.getDimensionPixelSize(1, 30);
        touchThreshold = Math.max(outerRadius, innerRadius);
        radiusOffset = arr.getDimensionPixelSize(2, 0);
        arr.recycle();
        // Must come after the attributes are read, because each paint copies the color and size
        // fields at creation.
        initPaints(context);
    }

    public static int dpToPx(int dp, Context context) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public final int measureSize(int measureSpec) {
        int size;
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            size = MeasureSpec.getSize(measureSpec);
        } else {
            // AT_MOST and UNSPECIFIED both get a fixed 200dp and ignore any given limit, e.g. 400
            // px at density 2.
            size = dpToPx(200, context);
        }
        return size;
    }

    /**
     * Returns the unsigned angle between pivot→touch and pivot→top via the dot product, so a point
     * to the right of the pivot at its height reads 90 and one straight above reads 0; mirror
     * points left and right give the same value.
     */
    public final float calculateAngle(Point currentPoint) {
        float angle = 0;
        int dx1 = currentPoint.x - centerPoint.x;
        int dy1 = currentPoint.y - centerPoint.y;
        int dx2 = topPoint.x - centerPoint.x;
        int dy2 = topPoint.y - centerPoint.y;
        float l1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
        float l2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);
        float cos = (dx1 * dx2 + dy1 * dy2) / (l1 * l2);
        // The division above runs first but float math yields NaN or Infinity rather than
        // throwing, and this check then returns -1 for a touch on the pivot.
        if (l1 * l2 == 0) {
            return -1;
        }
        angle = (float) (Math.acos(cos) * 180 / Math.PI);
        // Rounding can push cos just past ±1, making acos NaN, which is mapped to 0.
        return Float.isNaN(angle) ? 0 : angle;
    }

    public final boolean isTouchingHandle(Point currentPoint, float targetAngle) {
        // Subtracting 90 turns the up-based angle into the canvas convention where 0 points along
        // +x and y grows downward, e.g. 90 gives a handle at (center.x + pointerRadius, center.y).
        double angle =  (targetAngle - 90) * Math.PI / 180;
        int x = centerPoint.x + (int)(Math.cos(angle) * pointerRadius);
        int y = centerPoint.y + (int)(Math.sin(angle) * pointerRadius);

        // Each square root of a square is just an absolute difference, so d1 + d2 is a Manhattan
        // distance tested against the handle radius plus slop.
        double d1 = Math.sqrt((x - currentPoint.x) * (x - currentPoint.x));
        double d2 = Math.sqrt((y - currentPoint.y) * (y - currentPoint.y));
        return (d1 + d2) < innerRadius + touchPadding;
    }

    public final void updateGeometry() {

        // getHeight reflects the last layout, so during the first onMeasure it may still be 0;
        // onSizeChanged reruns this with the real size.
        viewHeight = getHeight();
        ringRadius = viewHeight / 2 - radiusOffset;
        // E.g. height 400 with offset 0 gives ringRadius 200 and handles 120 from the pivot.
        pointerRadius = 3 * ringRadius / 5;

        topPoint.set(touchThreshold, -viewHeight / 2);
        centerPoint.set(touchThreshold, viewHeight / 2);
        // Bounds reach a full view height around the pivot, so the shaded wedge extends past the
        // tick ring.
        arcBounds.set(-viewHeight, -viewHeight, viewHeight, viewHeight);

        // Extra touch slop of 20dp around the handles
        touchPadding = (int)(20 * getContext().getResources().getDisplayMetrics().density + 0.5f);

    }

    public final void resetTouch() {
        activePointerId = -1;
        activeHandle = -1;
        downPoint.set(0, 0);
        touchPoint.set(0, 0);
    }

    public final void initPaints(Context context) {

        // Kept for measureSize's dp conversion.
        this.context = context;

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setDither(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(3);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setDither(true);
        tickPaint.setColor(textColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(highlightColor);
        textPaint.setTextSize(highlightTextSize);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setDither(true);
        centerPaint.setColor(arcColor);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setDither(true);
        pointerPaint.setColor(arcColor);

        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setStyle(Paint.Style.FILL);
        sectorPaint.setDither(true);
        sectorPaint.setColor(arcColor);
        // Replaces arcColor's own alpha, leaving the wedge at about a fifth opacity.
        sectorPaint.setAlpha(53);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStrokeWidth(dpToPx(1, getContext()));
        indicatorPaint.setDither(true);
        indicatorPaint.setColor(arcColor);

        handlePaint = new Paint();
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setDither(true);
        handlePaint.setColor(Color.WHITE);

        arcBounds = new RectF();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureSize(widthMeasureSpec);
        int measuredHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        updateGeometry();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGeometry();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing below uses the pivot as origin.
        canvas.translate(centerPoint.x, centerPoint.y);

        // Equals -ringRadius, so major ticks run 50 px inward from the ring and minor ones 35 px.
        int textY = -(getHeight() / 2 - radiusOffset);

        canvas.save();

        canvas.drawCircle(0, 0, -ringRadius, tickPaint);
        float perAngle = sweepAngle / 1F / (tickCount - 1);
        int i = 0;
        tickPaint.setStrokeWidth(2);
        while (i < tickCount) {
            canvas.save();
            // Rotation is clockwise from straight up, so tick 0 points up, 90 points right and 180
            // points down.
            canvas.rotate(i * perAngle, 0, 0);
            if (i % 5 == 0) {
                if (i % 10 == 0) {
                    canvas.drawLine(0, - ringRadius, 0, textY + 50, tickPaint);
                    String label = String.valueOf(i);
                    Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                    float lineTextWidth = TextUtils.isEmpty(label) ? 0 : textPaint.measureText(label);
                    // Text is drawn in the rotated frame, centered on the tick by shifting left
                    // half its width, so each label follows the arc.
                    canvas.drawText(label, - lineTextWidth / 2, textY + 70 + (fontMetricsInt.bottom - fontMetricsInt.top) / 2, textPaint);
                } else {
                    canvas.drawLine(0, - ringRadius, 0, textY + 50, tickPaint);
                }
            } else {
                canvas.drawLine(0, - ringRadius, 0, textY + 35, tickPaint);
            }
            canvas.restore();
            i++;
        }
        canvas.restore();


        canvas.save();
        tickPaint.setStrokeWidth(2);
        float radiusMax = dpToPx(44, getContext());
        // Eighty cumulative 4.5° turns make one full 360° ring of short dashes ending 44dp from
        // the pivot.
        for (int k = 0; k < 80; k ++) {
            canvas.rotate(4.5f);
            canvas.drawLine(radiusMax - 10, 0, radiusMax, 0, tickPaint);
        }
        canvas.restore();

        canvas.drawCircle(0, 0, outerRadius, centerPaint);

        // Subtracting 90 converts up-based angles to drawArc's x-axis start, e.g. 45 and 135 give
        // start -45 with sweep 90.
        float startA = Math.min(startAngle, endAngle) - 90;
        float sweepA = Math.abs(startAngle - endAngle);
        canvas.drawArc(arcBounds, startA, sweepA, true, sectorPaint);

        canvas.save();
        canvas.rotate(startAngle, 0, 0);
        canvas.drawLine(0, 0, 0, - viewHeight,  indicatorPaint);
        // Drawn at -pointerRadius in the rotated frame, the same spot isTouchingHandle tests.
        drawPointer(canvas);
        canvas.restore();

        canvas.save();
        canvas.rotate(endAngle, 0, 0);
        canvas.drawLine(0, 0, 0, - viewHeight,  indicatorPaint);
        drawPointer(canvas);
        canvas.restore();

        if (listener != null) {
            // Fires on every redraw, not only when an angle changes; 45 and 135 report 90.
            listener.onAngleChanged(Math.abs(startAngle - endAngle));
        }
    }

    public final void drawPointer(Canvas canvas) {
        // tickPaint is borrowed for the grip lines, so its width and color are restored for the
        // next frame's ticks.
        float sw = tickPaint.getStrokeWidth();
        int savedColor = tickPaint.getColor();
        canvas.drawCircle(0, - pointerRadius, innerRadius, pointerPaint);
        tickPaint.setStrokeWidth(3);
        tickPaint.setColor(0xFF9A0F13);
        canvas.drawLine(-12, - pointerRadius + 13.5f, -12, - pointerRadius - 13.5f, tickPaint);
        canvas.drawLine(0, - pointerRadius + 13.5f, 0, - pointerRadius - 13.5f, tickPaint);
        canvas.drawLine(12, - pointerRadius + 13.5f, 12, - pointerRadius - 13.5f, tickPaint);
        tickPaint.setStrokeWidth(sw);
        tickPaint.setColor(savedColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hit = false;
        // Coordinates come from pointer index 0, while pointerId comes from the action index.
        int x = (int)event.getX();
        int y = (int)event.getY();

        touchPoint.set(x, y);
        int pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (activePointerId == -1) { // only handle one pointer
                    activePointerId = pointerId;
                    // check which handle is being hit
                    int which = -1;
                    // Cheap x pre-filter before the handle tests; the start handle is tested
                    // first, so it wins when the two overlap.
                    if (touchPoint.x >= outerRadius - (innerRadius + touchPadding)) {
                        if (isTouchingHandle(touchPoint, startAngle)) {
                            which = 0;
                        } else if (isTouchingHandle(touchPoint, endAngle)) {
                            which = 1;
                        }
                    }
                    if (which != -1) { // we hit a handle
                        activeHandle = which;
                        downPoint.set(x, y);
                    } else {
                        resetTouch(); // release the pointer so the next gesture is tracked again
                        // Returning false on ACTION_DOWN means this view gets no further events
                        // for the gesture.
                        return false;
                    }
                }
                hit = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == pointerId) {
                    // calculateAngle cannot tell left from right of the pivot, so such drags are
                    // consumed without moving a handle.
                    if (touchPoint.x < touchThreshold) {
                        // ignore drags into the zone left of the center
                        return true;
                    }
                    if (activeHandle == 0) {
                        startAngle = calculateAngle(touchPoint);
                        // Redraw runs onDraw, which also notifies the listener.
                        invalidate();
                    } else if (activeHandle  == 1) {
                        endAngle = calculateAngle(touchPoint);
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: // the tracked pointer lifted while others stay down
            case MotionEvent.ACTION_CANCEL: // clean up, in case we did not receive ACTION_UP
                if (activePointerId == pointerId) {
                    resetTouch();
                }
                break;
            case MotionEvent.ACTION_UP: // lift, so reset
                if (activePointerId == pointerId) {
                    int which = activeHandle;
                    resetTouch();
                    if (which != -1) {
                        // The gesture counts as handled only if a handle was being dragged.
                        hit = true;
                    }
                }
                break;
        }

        if (hit) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            // Losing focus mid-drag would otherwise leave a pointer and handle tracked.
            resetTouch();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setOnAngleChangedListener(OnAngleChangedListener l) {
        if (listener != l) {
            listener = l;
        }
        if (l != null) {
            // Reports the current span at once, so a new listener has a value before the next
            // draw.
            l.onAngleChanged(Math.abs(startAngle - endAngle));
        }
    }
}
