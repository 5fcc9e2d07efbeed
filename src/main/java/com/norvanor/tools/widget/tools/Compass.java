/*
 * Draws a compass dial that turns by -heading so the current heading sits under a fixed marker at
 * the top, with the title and subtitle centred below it. The heading field is read here but never
 * written by this class. A tap inside the dial stores the current heading as a target in the inner
 * CompassState, and a second tap clears it. While a target is active, onDraw adds a red gradient
 * arc from the top marker to the target and a numbered line at the target. onSizeChanged fixes the
 * centre that the drawing, the tap test and the target arc bounds all depend on.
 */
package com.norvanor.tools.widget.tools;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norvanor.tools.pan.R;

import java.text.DecimalFormat;

public class Compass extends View {
    public static final DecimalFormat degreeFormat = new DecimalFormat("##0°");
    /**
     * 指南针的方向
     */
    public int heading;
    /**
     * 标题和子标题
     */
    public String title = "";
    public String subtitle = "";
    /**
     * 指南针中心点坐标
     */
    public float centerX, centerY;
    /**
     * 指南针的大小尺寸
     */
    public final float outerRadius = dpToPx(148.5f);
    public final float tickRadius = dpToPx(137.5f);
    public final float minorTickLength = dpToPx(6);
    public final float majorTickLength = dpToPx(10);
    public final float arcStrokeWidth = dpToPx(22);
    public final float indicatorInset = dpToPx(20);
    public final float pointerSize = dpToPx(10);
    public final float arrowPadding = dpToPx(6);
    /**
     * needleRadius lies 14 dp beyond the dial's outer radius and is where the target number is
     * centred; needleTail and needleStart mark the outer and inner ends of the target line drawn
     * inward from there.
     */
    public final float needleRadius = outerRadius + dpToPx(14);
    public final float needleTail = needleRadius - dpToPx(14);
    public final float needleStart = needleRadius - indicatorInset - dpToPx(23);
    /**
     *标签栏内容
     */
    public final String[] directionLabels = new String[4];
    public String angleLabel, magneticLabel, trueLabel,
            declinationLabel, referenceLabel;
    public String southLabel, eastLabel, westLabel;
    /**
     * 保存指南针实时状态
     */
    public final CompassState State = new CompassState();
    /**
     * 各种画笔
     */
    public Paint labelPaint, degreePaint, pointerPaint, needleTextPaint,
            arcPaint, titlePaint, tickBasePaint, tickPaint, needlePaint;
    /**
     * 标题与表盘的间距
     */
    public final float textGap = dpToPx(50);
    /**
     * (descent - ascent) / 2 * 2 - descent works out to -ascent, the height of the title above its
     * baseline, so the top of the title, not its baseline, lands textGap below the dial.
     */
    public float titleBaseline;

    public Compass(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Compass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 获取资源字段
         */
        Resources resources = getResources();
        directionLabels[0] = resources.getString(R.string.cl);
        directionLabels[1] = resources.getString(R.string.ck);
        directionLabels[2] = resources.getString(R.string.co);
        directionLabels[3] = resources.getString(R.string.cr);
        angleLabel = resources.getString(R.string.cj);
        magneticLabel = resources.getString(R.string.cg);
        trueLabel = resources.getString(R.string.ch);
        declinationLabel = resources.getString(R.string.ci);
        referenceLabel = resources.getString(R.string.cm);
        southLabel = resources.getString(R.string.cn);
        eastLabel = resources.getString(R.string.cp);
        westLabel = resources.getString(R.string.cq);
        getResources();
        /**
         * 画笔操作
         */
        labelPaint = new Paint();
        labelPaint.setTextSize(spToPx(20));
        labelPaint.setAntiAlias(true);
        labelPaint.setFakeBoldText(true);
        degreePaint = new Paint();
        degreePaint.setColor(Color.GRAY);
        degreePaint.setTextSize(spToPx(10));
        degreePaint.setAntiAlias(true);
        pointerPaint = new Paint();//指针样式红色
        pointerPaint.setColor(0xFFFF0000);
        pointerPaint.setAntiAlias(true);
        needleTextPaint = new Paint();
        needleTextPaint.setColor(0xFFFFFFFF);
        needleTextPaint.setTextSize(spToPx(12));
        needleTextPaint.setAntiAlias(true);
        needleTextPaint.setFakeBoldText(true);
        arcPaint = new Paint();
        arcPaint.setColor(Color.RED);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        titlePaint = new Paint();
        titlePaint.setTextSize(spToPx(32));
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.DKGRAY);
        titlePaint.setAntiAlias(true);

        /**
         * 标题文字基线偏移
         */
        titleBaseline = (titlePaint.descent() - titlePaint.ascent()) / 2 * 2
                - titlePaint.descent();

        tickBasePaint = new Paint();
        tickBasePaint.setAntiAlias(true);
        tickBasePaint.setStyle(Paint.Style.STROKE);
        tickBasePaint.setStrokeWidth(dpToPx(1));
        tickBasePaint.setColor(0x27FFFFFF);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(dpToPx(1.5f));
        tickPaint.setColor(0xFF6A6A6E);
        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeWidth(dpToPx(2));
        /*指针线颜色*/
        needlePaint.setColor(0xFFBA1A1A);

    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * 绘制指南针实时画面
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Signed sweep in degrees from the top marker to the target, taking the shorter way round;
        // a positive sweep runs clockwise on the canvas.
        int sweep;
        if (State.active) {
            // With a gap over 180°, the long way is swapped for 360 minus the gap, and its sign
            // comes from which side of 180 the target lies. For target 10 and heading 350 the gap
            // is 340, giving +20. For target 350 and heading 10 it gives -20. Either way the arc
            // ends where the rotated dial shows the target mark.
            sweep = Math.abs(State.target - heading) <= 180 ? State.target - heading
                    : (360 - Math.abs(State.target - heading)) * (State.target > 180 ? -1 : 1);
            // The sweep direction picks the gradient's colour order: opaque-to-clear for
            // counter-clockwise arcs, clear-to-opaque otherwise.
            boolean right = sweep < 0;

            State.gradient = new SweepGradient(State.bounds.centerX(), State.bounds.centerY(), right ? new int[]{0xE5EE2C30,
                    0x00EE2C30} : new int[]{0x00EE2C30, 0xE5EE2C30,}, new float[]{0f, 1f});

            // For clockwise sweeps the gradient is rotated 180° about the arc centre, which moves
            // where the sweep gradient's colour ramp begins.
            if (!right) {
                Matrix matrix = new Matrix();
                matrix.setRotate(180, State.bounds.centerX(), State.bounds.centerY());
                State.gradient.setLocalMatrix(matrix);
            }

            arcPaint.setShader(State.gradient);
            // 270° is straight up on the canvas, so the arc starts at the fixed top marker.
            // State.bounds must have been set by setTarget for the arc to sit inside the ticks.
            canvas.drawArc(State.bounds, 270, sweep, false, arcPaint);
            canvas.save();
            canvas.translate(centerX, centerY);
            // After rotating by -90 the x axis points up, so this short line sits just inside the
            // top of the dial and does not turn with the heading.
            canvas.rotate(-90);
            canvas.drawLine(needleRadius - indicatorInset, 0, needleRadius - dpToPx(8),
                    0, needlePaint);
            canvas.restore();
        }

        /**
         *绘制刻度盘
         */
        canvas.save();
        canvas.translate(centerX, centerY);
        // The dial is turned by -heading and then by -90. A dial angle a is therefore drawn at
        // screen angle a - heading - 90, and the heading's own angle lands at the top.
        canvas.rotate(-heading);
        canvas.rotate(-90);

        // 121 steps of 3° cover 0 to 360 inclusive. Every 30th step (0, 90, 180, 270, 360) gets a
        // long tick and, for the first four, a direction label.
        for (int i = 0; i < 121; i++) {
            canvas.save();
            int rotation = i * 3;
            canvas.rotate(rotation);
            if (i % 30 == 0) {
                int index = i / 30;
                // Step 120 gives index 4, past the end of the four labels, so it only gets the
                // long tick.
                if (index < 4) {
                    if (index == 0) {
                        labelPaint.setColor(0xFFBA1A1A);//北方标签颜色
                    } else {
                        labelPaint.setColor(0x80FFFFFF);//其他方向标签颜色
                    }
                    float textWidth = labelPaint.measureText(directionLabels[index]);
                    // Places the label just inside the long tick, far enough in for the whole text
                    // width to fit.
                    float startX = tickRadius - textWidth - majorTickLength;
                    canvas.save();
                    // Turns the label 90° about its own anchor, so the text reads outward from the
                    // centre instead of along the radius.
                    canvas.rotate(90, startX, 0);

                    if (index == 0) {
                        /*指针方向*/
                        Path path = new Path();
                        // Only the first label gets a small red triangle, pointerSize wide, drawn
                        // on the far side of the text from the centre.
                        path.moveTo(startX, -textWidth + arrowPadding);
                        path.lineTo(startX + pointerSize / 2f, pointerSize - textWidth + arrowPadding);
                        path.lineTo(startX - pointerSize / 2f, pointerSize - textWidth + arrowPadding);
                        path.close();
                        canvas.drawPath(path, pointerPaint);
                    }
                    /*字母*/
                    canvas.drawText(directionLabels[index], startX - textWidth / 2f,
                            arrowPadding + pointerSize + dpToPx(2),
                            labelPaint);

                    canvas.restore();
                }

                canvas.drawLine(tickRadius - majorTickLength, 0, tickRadius, 0, tickPaint);
            } else {
                canvas.drawLine(tickRadius - minorTickLength, 0, tickRadius, 0, tickPaint);
            }

            // Degree numbers go every 30° at outerRadius, outside the ticks. 360 is skipped
            // because 0 already occupies that spot.
            if (rotation != 360 && rotation % 30 == 0) {
                String degree = rotation + "";
                float textWidth = degreePaint.measureText(degree);
                canvas.save();
                canvas.rotate(90, outerRadius, 0);
                canvas.drawText(rotation + "", outerRadius - textWidth / 2, 0, degreePaint);
                canvas.restore();
                canvas.drawLine(tickRadius - majorTickLength, 0, tickRadius, 0, tickPaint);
            }
            canvas.restore();
        }
        for (int i = 0; i < 360; i++) {
            canvas.save();
            canvas.rotate(i);
            // The target line and number are drawn only when a target is active and its value
            // equals a whole degree from 0 to 359. The number is drawn in the dial's rotated
            // frame, so it turns with the dial.
            if (State.active && i == State.target) {
                canvas.drawLine(needleStart, 0, needleTail, 0, needlePaint);
                float textWidth = needleTextPaint.measureText(State.target + "");
                // Rotates about the number's own position so the text stands upright relative to
                // the radius instead of lying along it.
                canvas.rotate(90, needleRadius, 0);
                canvas.drawText(State.target + "", needleRadius - textWidth / 2, 0, needleTextPaint);
            }
            canvas.restore();
        }
        canvas.restore();
        /**
         * 绘制小小北针
         */
        canvas.save();
        canvas.translate(centerX, centerY);
        // A fixed marker at the top, drawn after restoring the dial rotation so it stays put. The
        // current heading is read against it.
        canvas.rotate(-90);
        canvas.drawLine(tickRadius - majorTickLength - dpToPx(8), 0,
                tickRadius + dpToPx(5), 0, needlePaint);
        canvas.restore();

        /**
         * 每次都要重新绘制文字相对中心的位置
         */
        canvas.save();
        // The title baseline sits below the centre by the dial radius, the ascent height and
        // textGap. Title and subtitle are joined and centred horizontally.
        canvas.translate(centerX, centerY + outerRadius + titleBaseline + textGap);
        float textWidth = titlePaint.measureText(title + subtitle);
        canvas.drawText(title + subtitle, -textWidth / 2, 0, titlePaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getWidth() / 2f;
        // The vertical centre comes from 36.5% of the screen height as reported by AppUtils, not
        // from this view's own height.
        centerY = AppUtils.getScreenHeight(getContext()) * 0.365f;

        // The target arc bounds are derived from the centre, so they are rebuilt whenever the size
        // changes while a target is active.
        if (State.active) {
            State.setTarget(State.target);
        }
    }

    /**
     * 按一下调朝向，再按一下停止调节
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events other than ACTION_DOWN are reported as handled without acting on them.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        // Only a down press within outerRadius of the centre toggles the target; a press outside
        // returns false, so this view does not take that gesture.
        if (inCircle(centerX, centerY, outerRadius,
                event.getX(), event.getY())) {
            if (State.active) {
                State.active = false;
                invalidate();
            } else {
                State.setTarget(heading);
            }
            return true;
        }

        return false;
    }

    /**
     * True when the point's Euclidean distance from the centre is at most the radius, so a point
     * exactly on the edge counts as inside.
     */
    private boolean inCircle(float centerX, float centerY, float radius,
                             float x, float y) {
        return Math.sqrt(Math.pow(Math.abs(centerX - x), 2) +
                Math.pow(Math.abs(centerY - y), 2)) <= radius;
    }

    /**
     * Holds the target-lock state. setTarget is the only shown way to turn it on, and it also
     * fills bounds, which onDraw needs before it paints the arc.
     */
    public class CompassState {
        public boolean active = false;
        public final RectF bounds = new RectF();

        public SweepGradient gradient;
        public int target;

        public void setTarget(int target) {
            active = true;
            this.target = target;
            // The bounds are a square on the tick circle, pulled inward by half a short tick plus
            // a 4 dp gap converted by AppUtils. This keeps the arc stroke clear of the tick marks.
            float gap = AppUtils.dpToPx(4);
            bounds.set(centerX - tickRadius + minorTickLength / 2 + gap, centerY
                            - tickRadius + minorTickLength / 2 + gap,
                    centerX + tickRadius - minorTickLength / 2 - gap, centerY
                            + tickRadius - minorTickLength / 2 - gap);

            invalidate();
        }
    }

}
