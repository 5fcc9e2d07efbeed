/*
 * Draws a vertical ruler on screen. The right edge has a centimetre scale with millimetre ticks,
 * the left edge has an inch scale with fifth-of-an-inch ticks, and the user drags a horizontal
 * knob line to measure down from the top bound. The constructor turns the display's pixels per
 * inch into tick spacings and builds the paints, and onLayout sets the bounds and the knob's
 * starting y. While a drag lasts, onTouchEvent changes only dragOffset, then adds it into
 * scrollPosition when the gesture ends. onDraw clamps scrollPosition plus dragOffset to one y and
 * paints every scale, the shaded area, the knob and both readouts from it.
 */
package com.widgets.measure.ruler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.text.DecimalFormat;

public class RulerView extends View {
    /**
     * Shared by both readouts, so each always shows two decimals; 1.5 prints as "1.50".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Set in onLayout; the top line, the knob line and the readout columns are placed against it.
     */
    public int width;

    public int topMargin = 20;//上边距
    public int bottomMargin = 20;//下边距
    /**
     * Both bounds are set in onLayout from padding and margins, and the knob y is kept between
     * them.
     */
    public float topBound;//上边界
    public float bottomBound;//下边界

    /**
     * Committed knob y in view pixels. During a drag onDraw adds dragOffset on top, and only
     * ACTION_UP or ACTION_CANCEL adds that offset in here.
     */
    public float scrollPosition;//当前游标所处位置

    /**
     * Ruler area between the two label columns; onLayout fills it, and a touch starts a drag only
     * inside it.
     */
    public RectF contentRect = new RectF();

    public boolean dragging = false;

    //indicator指示器指的是用来标识当前值所处位置的多条平行线
    public float indicatorSpacing = 10f;
    /**
     * A field initializer runs after the View superclass constructor, so getResources() is already
     * usable here.
     */
    public float indicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            9f, getResources().getDisplayMetrics());

    public int gridColor = 0xff888888;

    public Paint tickPaint;//两个y标尺中刻度线的画笔
    public float smallLeftTick = 60;//左侧标尺中小刻度线的长度
    public float bigLeftTick = 80;//左侧标尺中大刻度线的长度
    public Paint bigLabelPaint;
    public int bigLabelColor = 0xffff0000;
    public int bigLabelSize = 48;
    public Paint smallLabelPaint;
    public int smallLabelColor = 0xff444444;
    public int smallTextSize = 64;
    public int labelPadding = 30;
    public float bigRightTick = 80;//右侧标尺中大刻度线的长度
    public float smallRightTick = 60;//右侧标尺中小刻度线的长度

    public int height;
    public Paint indicatorPaint;
    public Paint indicatorStrokePaint;
    public Paint linePaint;
    public Paint fillPaint;
    public int knobRadius = 35;
    public float touchSlop;//定义一段距离作为“本来希望触发点击事件的，但是不小心触发了滑动事件”的判断依据
    public float downY, downX;// 按下时的位置
    public float startY;// 拖动偏移计算的起点
    public int stepCount = 52; //初始游标位置，单位为毫米

    //每英寸像素数，以及换算出的每厘米像素数
    public float pixelsPerMm, pixelsPerInchCopy, pixelsPerInch;

    /**
     * 获得密度比例系数
     * @return 当前densityDpi与设备稳定密度的比例
     */
    private float getDensityScale() {
        float dpi, dip;
        try {
            dpi = getResources().getDisplayMetrics().densityDpi;
            // From API 24 the ratio is taken against DENSITY_DEVICE_STABLE, so a changed
            // display-size setting gives a value other than 1; densityDpi 480 over a stable 420
            // gives about 1.14. Earlier versions divide densityDpi by itself and get 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dip = DisplayMetrics.DENSITY_DEVICE_STABLE;
            } else {
                dip = getResources().getDisplayMetrics().densityDpi;
            }
        } catch (Exception e) {
            // If reading the metrics throws, the method returns 1, meaning no scaling.
            return 1f;
        }
        return dpi / dip;
    }

    public RulerView(Context context) {
        super(context, null, 0);

        // Field initializers have already run at this point, so these assignments win; for example
        // the margins end up 10, not the 20 set at their declarations.
        topMargin = 10;
        bottomMargin = 10;
        smallLabelColor = 0xFF444444;
        smallTextSize = 64;
        labelPadding = 30;
        bigLabelColor = 0xFFFF0000;
        bigLabelSize = 48;
        knobRadius = 35;

        smallLeftTick = 60;
        bigLeftTick = 80;
        smallRightTick = 60;
        bigRightTick = 80;

        // The slop is scaled for this screen's density, so it is in pixels like the touch
        // coordinates.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        stepCount = 52;

        DisplayMetrics mDM = new DisplayMetrics();
        DisplayManager mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display mDefaultDisplay = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
        // Real metrics of the default display are used; only their physical dpi matters for the
        // line below.
        mDefaultDisplay.getRealMetrics(mDM);

        // With COMPLEX_UNIT_IN, applyDimension multiplies by the display's xdpi, so this is
        // physical pixels per inch, and both vertical scales use it.
        pixelsPerInch = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1f, mDM);;
        // One inch is 2.54 cm, so this is pixels per centimetre; onDraw takes a tenth of it as the
        // millimetre tick spacing.
        pixelsPerMm = pixelsPerInch / 2.54f;
        pixelsPerInchCopy = pixelsPerInch;


        // No color is set here; onDraw sets the color before each tick is drawn.
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setDither(true);
        tickPaint.setStrokeWidth(2);

        bigLabelPaint = new Paint();
        bigLabelPaint.setAntiAlias(true);
        bigLabelPaint.setDither(true);
        // Center alignment puts each big label's middle on its tick point once the text is
        // rotated.
        bigLabelPaint.setTextAlign(Paint.Align.CENTER);
        bigLabelPaint.setColor(bigLabelColor);
        bigLabelPaint.setTextSize(bigLabelSize);

        smallLabelPaint = new Paint();
        smallLabelPaint.setAntiAlias(true);
        smallLabelPaint.setDither(true);
        smallLabelPaint.setTextSize(smallTextSize);
        smallLabelPaint.setColor(smallLabelColor);
        // Left alignment makes each readout start at its point and run downward after rotation.
        smallLabelPaint.setTextAlign(Paint.Align.LEFT);

        //initialize the indicator paint, which is used to draw the indicator lines on the knob
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(4f);

        int indicatorColor = 0xff9a0f13;
        // Copying indicatorPaint carries over its STROKE style and 4-pixel width; linePaint and
        // fillPaint are copied down the same chain.
        indicatorStrokePaint = new Paint(indicatorPaint);
        indicatorStrokePaint.setColor(indicatorColor);
        indicatorStrokePaint.setAntiAlias(true);
        indicatorStrokePaint.setDither(true);

        linePaint = new Paint(indicatorStrokePaint);
        linePaint.setColor(gridColor);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1f, getResources().getDisplayMetrics()));

        fillPaint = new Paint(linePaint);
        fillPaint.setColor(smallLabelColor);
        fillPaint.setColor(0x33D33A2A);

        //两侧数值标签所占的宽度：文字高度加上两侧的padding
        labelWidth = labelPadding *2 + (smallLabelPaint.getFontMetrics().descent - smallLabelPaint.getFontMetrics().ascent);
    }

    /**
     * Width of each label column. Rotated text takes up its font height (descent minus ascent)
     * across the screen, plus labelPadding on each side, so a 75-pixel font height with padding 30
     * gives 135. It is set at the end of the constructor and read by onLayout and the readouts.
     */
    public float labelWidth;

    /**
     * 开始拖动
     * @param ev
     */
    public final void startDrag(MotionEvent ev) {
        dragOffset = 0f;

        setPressed(true);
        dragging = true;
        // The offset is computed at once from the current event against startY, so the knob
        // follows from the first frame.
        updateDrag(ev);

        ViewParent parent = getParent();
        if (parent != null) {
            // Stops a scrolling parent from taking over the following move events while the knob
            // is being dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 进行拖动时更新参数
     * @param ev MotionEvent
     */
    public final void updateDrag(MotionEvent ev) {
        // Rounds the pointer to whole pixels; with startY 300 and a pointer at 342.6, y becomes
        // 343 and dragOffset 43.
        float y = Math.round(ev.getY());
        dragOffset = y - startY;
    }

    /**
     * Pixels the pointer has moved from startY, positive downward.
     */
    public float dragOffset;//拖动量

    /**
     * 绘制两侧标尺、已选区域、游标以及两侧的数值
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamps the live knob y to the bounds; scrollPosition 400 with dragOffset 900 and
        // bottomBound 1000 is drawn at 1000.
        float offset = scrollPosition + dragOffset;
        if (offset < topBound) {
            offset = topBound;
        } else if (offset > bottomBound) {
            offset = bottomBound;
        }
        // Also keeps the knob at or below the top line drawn at contentRect.top + topMargin.
        if (offset < contentRect.top + topMargin) {
            offset = contentRect.top + topMargin;
        }

        // Spacing of the right-hand scale: a tenth of a centimetre, i.e. one millimetre per tick.
        float dis = pixelsPerMm * 0.1f;
        float left, right, viewTop;
        left = contentRect.left;
        right = contentRect.right;
        viewTop = contentRect.top;
        float top = topBound;
        // Number of whole steps between the bounds; bounds 1200 px apart with 16 px steps give 75,
        // and the loop draws i = 0 through 75, which is 76 ticks.
        int count = (int) ((bottomBound - top) / dis);
        Paint tickPaint = this.tickPaint;

        for (int i = 0; i <= count; i++) {
            float y = top + i * dis;
            // Ticks above the top line are skipped.
            if (y < viewTop + topMargin) {
                continue;
            }
            float yAxis = left;
            // Ticks above the knob are drawn red to mark the measured part; ticks at or below it
            // are grey.
            if (y < offset) {
                tickPaint.setColor(0xFFD33A2A);
            } else {
                tickPaint.setColor(0xFF979797);
            }
            // Every tenth millimetre tick is a centimetre: a longer tick with label i / 10, so i =
            // 30 shows "3". At i = 0 an empty string is drawn, which leaves zero unlabelled.
            if (i % 10 == 0) {
                yAxis = right - bigRightTick;
                float bigLabelOffset = 60;
                if (i == 0) {
                    drawRotatedText(canvas, "", yAxis - bigLabelOffset, y, this.bigLabelPaint);
                } else {
                    drawRotatedText(canvas, (i / 10) + "", yAxis - bigLabelOffset, y, this.bigLabelPaint);
                }
                tickPaint.setStrokeWidth(2f);
                canvas.drawLine(yAxis, y, right, y, tickPaint);
            } else {
                yAxis = right - smallRightTick;
                tickPaint.setStrokeWidth(2f);
                canvas.drawLine(yAxis, y, right, y, tickPaint);
            }
        }

        // Spacing of the left-hand scale: 0.2 inch, so every fifth tick (i % 5 == 0) falls on a
        // whole inch and is labelled i / 5.
        dis = pixelsPerInchCopy*0.2f;
        left = contentRect.left;
        viewTop = contentRect.top;
        top = topBound;
        count = (int) ((bottomBound - top) / dis);
        for (int i = 0; i <= count; i++) {
            float y = top + i * dis;
            if (y < viewTop + topMargin) {
                continue;
            }
            float radius = bigLeftTick;
            if (i % 5 == 0) {
                float bigLabelOffset = 60;
                if (i == 0) {
                    drawRotatedText(canvas, "", left + radius + bigLabelOffset, y, bigLabelPaint);
                } else {
                    drawRotatedText(canvas, (i/5) + "", left + radius + bigLabelOffset, y, bigLabelPaint);
                }
            } else {
                radius = smallLeftTick;
            }
            tickPaint.setStrokeWidth(2f);
            canvas.drawLine(left, y, left+radius, y, tickPaint);
        }
        //至此，描绘两侧的刻度线已经完全OK

        Paint linePaint = this.linePaint;
        float initKnobPosition = offset;

        // top line, selected area and the line at the knob
        float lineTop = contentRect.top + topMargin;
        // The top line, the shaded area and the knob line span the full view width or the content
        // rectangle, all starting from the same top y.
        canvas.drawLine(0, lineTop, width, lineTop, linePaint);
        canvas.drawRect(contentRect.left, contentRect.top + topMargin, contentRect.right, initKnobPosition, fillPaint);
        canvas.drawLine(0, initKnobPosition, width, initKnobPosition, linePaint);

        // circle knob
        float halfWidth = width / 2;
        // The knob circle sits at the horizontal middle of the view on the knob line.
        canvas.drawCircle(halfWidth, initKnobPosition, knobRadius, linePaint);

        // draw three indicator lines inside the knob
        float indicatorLocation = indicatorSpacing;
        float indicatorSize = indicatorWidth;
        indicatorPaint.setStrokeWidth(3f);
        float trackWidth = indicatorSize / 2f;
        float trackLeft = halfWidth - trackWidth;
        float trackRight = halfWidth + trackWidth;
        // Three short marks inside the knob, indicatorSpacing apart; with the knob at y 500 they
        // are drawn at 490, 500 and 510.
        float trackTop = initKnobPosition - indicatorLocation;
        canvas.drawLine(trackLeft, trackTop, trackRight, trackTop, indicatorPaint);
        trackTop = initKnobPosition;
        canvas.drawLine(trackLeft, trackTop, trackRight, trackTop, indicatorPaint);
        trackTop = initKnobPosition + indicatorLocation;
        canvas.drawLine(trackLeft, trackTop, trackRight, trackTop, indicatorPaint);

        // Knob distance from topBound in centimetres; 200 px at 160 px per centimetre gives 1.25,
        // printed "1.25".
        float diff = (initKnobPosition - topBound) / pixelsPerMm;
        String smallLabel = decimalFormat.format(diff) + "";
        // Both readouts sit halfway between the view's top and the knob.
        float labelY = initKnobPosition / 2f;
        // The centimetre reading goes in the middle of the right label column, which contentRect
        // leaves free.
        drawRotatedText(canvas, smallLabel, width - this.labelWidth/2, labelY, smallLabelPaint);
        // Centimetres divided by 2.54 gives inches; 1.25 cm becomes about 0.49, shown in the
        // middle of the left column.
        float convMm = diff/2.54f;
        drawRotatedText(canvas, decimalFormat.format(convMm) + "", this.labelWidth/2, labelY, smallLabelPaint);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs only when the size or position changed, so a change resets the knob to stepCount
        // ticks below the top.
        if (changed) {
            width = right - left;
            height = bottom - top;

            topBound = getPaddingTop() + topMargin;
            bottomBound = height - getPaddingBottom() - bottomMargin;

            // Knob start is stepCount millimetre ticks below topBound; at 160 px per centimetre,
            // 52 × 16 = 832 px plus topBound. contentRect below is then inset by labelWidth on
            // each side for the readouts.
            scrollPosition = stepCount * pixelsPerMm * 0.1f + topBound;

            //leave room for the labels on both sides
            contentRect.set(getPaddingStart() + (labelWidth),
                    getPaddingTop(),
                    width - (labelWidth) - getPaddingEnd(),
                    height-getPaddingBottom());
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view reports the event as not handled.
        if (!isEnabled())
            return false;

        boolean hitLightBounds = false;

        float x = event.getX();
        float y = event.getY();

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                int xFloat = Math.round(event.getX());
                int yFloat = Math.round(event.getY());

                // Rounded coordinates must lie strictly inside the content rectangle shrunk by the
                // top and bottom margins.
                if (xFloat > contentRect.left && xFloat < contentRect.right &&
                        yFloat > contentRect.top+topMargin && yFloat < contentRect.bottom-bottomMargin) {
                    hitLightBounds = true;
                }

                // startY is set before startDrag so the first offset comes out close to zero.
                if (hitLightBounds) {
                    downX = event.getX();
                    downY = event.getY();
                    startY = event.getY();
                    startDrag(event);
                } else {
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered to this view.
                    return false;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateDrag(event);
                    invalidate();
                } else {
                    // Without an active drag, a move farther than touchSlop from startY starts
                    // one.
                    if (Math.abs(event.getY() - startY) > touchSlop) {
                        startDrag(event);
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateDrag(event);
                    dragging = false;
                    // Adds the drag into the committed position and clamps it; scrollPosition 400
                    // with dragOffset 120 and bottomBound 480 becomes 480. dragOffset is then
                    // cleared so onDraw does not add it a second time.
                    scrollPosition += dragOffset;
                    scrollPosition = Math.max(topBound, Math.min(bottomBound, scrollPosition));
                    dragOffset = 0f;
                    setPressed(false);
                } else {
                    // touch up without crossing the touch slop: treat it as a discrete press
                    dragging = true;
                    updateDrag(event);
                    dragging = false;
                }

                // A redraw is requested only if the pointer ended somewhere other than where it
                // went down; an exact tap returns false.
                if (Math.abs(x - downX) > 0.0001 || Math.abs(y - downY) > 0.0001) {
                    invalidate();
                } else {
                    return false;
                }
                break;
            // A cancelled gesture commits the last dragOffset without reading this event's
            // position.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    scrollPosition += dragOffset;
                    scrollPosition = Math.max(topBound, Math.min(bottomBound, scrollPosition));
                    dragOffset = 0f;
                    setPressed(false);
                }
                invalidate();
                break;
            default:
        }
        return true;
    }

    /**
     * Draws the text rotated by 90 degrees, vertically centered on the given point.
     */
    public final void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint) {
        // save and restore keep the translation and rotation from affecting anything drawn after
        // this call.
        canvas.save();

        canvas.translate(x, y);
        canvas.rotate(90f);//here it's clockwise

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        //offset by half of (ascent + descent) to center the text vertically
        float textOffset = (fontMetrics.ascent+fontMetrics.descent)/2f;

        // Subtracting half of ascent plus descent centres the text on the point across its line;
        // ascent -40 and descent 10 give a baseline at 15.
        canvas.drawText(text, 0, 0-textOffset, paint);
        canvas.restore();
    }
}
