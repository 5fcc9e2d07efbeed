/*
 * A frame layout that watches every touch event passing to its children. Through a listener it
 * reports movement past the touch slop and the end of a gesture, without consuming anything.
 */
package com.rs.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchFrameLayout extends FrameLayout {
    public float lastY;
    public float lastX;
    /**
     * System touch slop in pixels for this context's density.
     */
    public int touchSlop;
    public TouchListener touchListener;
    public interface TouchListener {
        void onTouchEnd();
        void onTouchMove();
    }
    public TouchFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnToucheListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is not masked, so secondary-pointer events carry index bits and fall through
        // to default.
        int ac = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (ac) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                // Deltas are measured against the previous event, not the down point: with a slop
                // of 8, a drag in 5-pixel steps never fires, while one 10-pixel step does.
                // onTouchMove can fire on many events of one gesture.
                if ((Math.abs(deltaX) > touchSlop) || Math.abs(deltaY) > touchSlop) {
                    if (touchListener != null) {
                        touchListener.onTouchMove();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchEnd();
                }
                break;
            default:
        }
        // Updated after every action, including down, so the first move compares against the down
        // position.
        lastX = x;
        lastY = y;
        // Always forwarded, so children still receive and handle the event.
        return super.dispatchTouchEvent(ev);
    }
}
