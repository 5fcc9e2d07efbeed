/*
 * Detects vertical drags that begin in a band of height touchRange along the bottom edge of the
 * view, and reports them to an OnDragListener. ACTION_DOWN records the start point and decides
 * whether the touch is in that band. ACTION_MOVE computes each step's delta, turns dragging on
 * once a step exceeds touchSlop, and forwards steps that are mostly vertical. ACTION_UP and
 * ACTION_CANCEL clear this state. ACTION_POINTER_UP hands tracking to a remaining finger.
 */
package com.rs.foundation.ui.widget;

import app.resources.ids.R;
import app.util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;

public class DragView extends View {

    /**
     * This is the drag band height used when the drag_size attribute is absent.
     */
    public static final int defaultDragSize = AppUtils.dpToPx(48);

    public float touchRange;
    public final int touchSlop;
    public OnDragListener dragListener;

    public int activePointerId = INVALID_POINTER;
    private static final int INVALID_POINTER = -1;

    public int height;
    public float lastX, lastY;

    public boolean dragging;
    public boolean startedInDragZone = false;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration.get(context);
        // The slop is a fixed 3 pixels and is compared against the length of one move step.
        touchSlop = 3;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        touchRange = typedArray.getDimension(R.styleable.DragView_drag_size, defaultDragSize);
        typedArray.recycle();
    }

    public float getTouchRange() {
        return touchRange;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drag band is measured up from this height, so the band follows resizes.
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                lastX = x;
                lastY = y;
                // At ACTION_DOWN the single pointer is at index 0. Its id is kept so later moves
                // can follow it even if indices shift.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);

                // only touches within touchRange above the bottom edge start a drag
                startedInDragZone = y <= height && y >= height - touchRange;
                // Stopping the parent from intercepting lets a scrolling parent leave the rest of
                // the gesture to this view. Returning false outside the band means this view gets
                // no further events of the gesture.
                if (startedInDragZone) {
                    ViewParent viewParent = getParent();
                    if (viewParent != null)
                        viewParent.requestDisallowInterceptTouchEvent(true);
                }

                return startedInDragZone;
            }

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, activePointerIndex);
                final float y = MotionEventCompat.getY(ev, activePointerIndex);

                // The deltas are taken from the previous event, not from the down point.
                final float dx = x - lastX;
                final float dy = y - lastY;
                lastX = x;
                lastY = y;

                if (!dragging) {
                    // The slop test applies to one step only. A step of (2, 2) is 2.83 long and
                    // does not start a drag, while (3, 3) is 4.24 long and does.
                    final double distance = Math.sqrt(dx * dx + dy * dy);
                    if (distance > touchSlop)
                        dragging = true;
                }

                // A step goes to the listener only when its vertical part is larger than its
                // horizontal part, and the listener's return value becomes this method's result.
                // Other steps fall through to super.onTouchEvent.
                if (dragging && Math.abs(dy) > Math.abs(dx) && startedInDragZone && dragListener != null) {
                    return dragListener.onDrag(x, y, dx, dy);
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER;
                dragging = false;
                startedInDragZone = false;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == activePointerId) {
                    // The new pointer is whichever of the first two indices did not lift.
                    // Resetting lastX and lastY to it stops the next delta from jumping by the
                    // distance between the two fingers.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = MotionEventCompat.getX(ev, newPointerIndex);
                    lastY = MotionEventCompat.getY(ev, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }

                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /** @param listener an instance of DragView.OnDragListener */
    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    /**
     * onDrag is called only during ACTION_MOVE, after dragging has begun, for a touch that started
     * in the drag band and a step that is mostly vertical.
     */
    public interface OnDragListener {
        /** @param x current x touch event.
         * @param y current y touch event.
         * @param xd difference from last x touch event.
         * @param yd difference from last y touch event.
         * @return the result returned from onTouchEvent.
         */
        boolean onDrag(float x, float y, float xd, float yd);
    }
}
