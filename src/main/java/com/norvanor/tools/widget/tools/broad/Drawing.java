/*
 * Finger strokes are drawn into an off-screen bitmap, which onDraw copies onto the view. On touch
 * down, a new Path and a Paint built from the current pen settings go into PathHistory.pathList.
 * Each move extends the path and repaints the bitmap from the finished strokes plus the current
 * one, and touch up moves the stroke into undoList. When the size changes, the bitmap is recreated
 * and the finished strokes are replayed onto it.
 */
package com.norvanor.tools.widget.tools.broad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.tools.ui.widget.drawing.core.model.DrawingCallback;
import app.tools.ui.widget.drawing.core.model.DrawingPath;

import java.util.ArrayList;

/**
 * 画板: 手指画线, 三种笔(1 铅笔, 2 毛笔, 3 马克笔), 橡皮擦, 撤销/重做, 截图
 */
public class Drawing extends View {

    public PathHistory pathHistory;
    public DrawingCallback callBack;
    public boolean eraseMode;
    /**
     * Pen kind: 2 and 3 get wider strokes, and any other value draws as 1.
     */
    public int penType = 1;
    /**
     * Stroke width in dp; createPaint multiplies it by the screen density.
     */
    public int penSize = 5;
    public int penColor = Color.BLACK;
    public Bitmap bitmap;
    public Path currentPath;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    public float lastX, lastY;

    public Drawing(Context context) {
        this(context, null);
    }

    public Drawing(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathHistory = new PathHistory();
    }

    public void setCallBack(DrawingCallback callBack) {
        this.callBack = callBack;
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
    }

    /**
     * 选笔同时退出橡皮擦
     */
    public void setPenType(int penType) {
        this.penType = penType;
        this.eraseMode = false;
    }

    public int getPenSize() {
        return penSize;
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    /**
     * 背景和笔画合成的图片
     */
    public Bitmap getSnapShoot() {
        // At least 1 by 1, since a zero-sized bitmap cannot be created before layout.
        Bitmap snapshot = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(snapshot));
        return snapshot;
    }

    /**
     * The paint is fixed when a stroke starts, so later setting changes leave earlier strokes
     * alone. With penSize 5 and density 2, the pencil is 10 px, the brush 20 px, and the marker
     * and eraser 30 px.
     */
    public Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float density = getResources().getDisplayMetrics().density;
        if (eraseMode) {
            // CLEAR turns the touched bitmap pixels transparent, so the view background shows
            // through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(penSize * 3 * density);
            return paint;
        }
        paint.setColor(penColor);
        if (penType == 2) {
            paint.setStrokeWidth(penSize * 2 * density);
        } else if (penType == 3) {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAlpha(0x80);
            paint.setStrokeWidth(penSize * 3 * density);
        } else {
            paint.setStrokeWidth(penSize * density);
        }
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each new size gets a blank bitmap, so the finished strokes are replayed onto it; a zero
        // size is skipped because no bitmap can be made.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pathHistory.canvas = new Canvas(bitmap);
            pathHistory.redraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first size there is nowhere to draw, and returning false leaves the gesture
        // unconsumed.
        if (pathHistory.canvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                pathHistory.pathList.add(new DrawingPath(currentPath, createPaint()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // The old point is the control and the midpoint is the end, which smooths the
                    // line: from (0,0) to (10,4), the segment ends at (5,2).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    // Repaints from scratch instead of drawing over the bitmap, so a
                    // half-transparent marker stroke does not darken where it is drawn again.
                    pathHistory.drawCurrent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // Ends the stroke at the lift point, which the midpoint curves fall short of.
                    currentPath.lineTo(x, y);
                    pathHistory.finishPath();
                    currentPath = null;
                }
                break;
        }
        // Stored on every action, including down, so the first move curves from the touch-down
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * 笔画记录: undoList 是画布上的笔画, redoList 是撤销的笔画, pathList 是正在画的一笔
     */
    public class PathHistory {
        public final ArrayList<DrawingPath> undoList = new ArrayList<>();
        public final ArrayList<DrawingPath> redoList = new ArrayList<>();
        public final ArrayList<DrawingPath> pathList = new ArrayList<>();
        public Canvas canvas;

        public boolean canRedo() {
            return !redoList.isEmpty();
        }

        /**
         * 清空画布后按顺序重画 undoList
         */
        public void redraw() {
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (DrawingPath drawingPath : undoList) {
                canvas.drawPath(drawingPath.path, drawingPath.paint);
            }
            invalidate();
        }

        public void drawCurrent() {
            redraw();
            for (DrawingPath drawingPath : pathList) {
                canvas.drawPath(drawingPath.path, drawingPath.paint);
            }
        }

        public void finishPath() {
            // A new stroke empties redoList, so undone strokes cannot be restored after it.
            undoList.addAll(pathList);
            redoList.clear();
            pathList.clear();
            redraw();
        }
    }
}
