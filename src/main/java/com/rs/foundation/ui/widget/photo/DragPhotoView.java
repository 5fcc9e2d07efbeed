/*
 * An image view whose content can be dragged within the part of the image that overflows the view
 * when scaled to cover it. Touch handling starts a drag once the finger moves past the system
 * touch slop. It then cancels long press, stops the parent from intercepting and scrolls the view
 * by the finger's movement. When the finger lifts, it sends a cancel to the base class so no click
 * fires. scrollWithin clamps every scroll to the overflow and runs again after size or image
 * changes, so the offset never exceeds the current image's bounds.
 */
package com.rs.foundation.ui.widget.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的图片: 铺满(CENTER_CROP)后超出控件的部分可以上下左右拖出来看, 点击和长按照常
 */
public class DragPhotoView extends AppCompatImageView {
    public boolean scaleEnable = true;
    /**
     * The system distance a finger must move before a touch counts as a drag.
     */
    public final int touchSlop;
    public float downX, downY, lastX, lastY;
    public boolean dragging;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否允许缩放(本页只拖动, 不缩放)
     */
    public void setScaleEnable(boolean enable) {
        scaleEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured from the down point as a straight-line distance, so a
                // diagonal move counts too.
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    cancelLongPress();
                    // Keeps parents such as pagers or lists from taking over the gesture while the
                    // image is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Scroll moves opposite to the finger. Moving the finger 10 px right lowers
                    // scrollX by 10, which shows more of the image's left side.
                    scrollWithin(getScrollX() - (int) (event.getX() - lastX), getScrollY() - (int) (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    // Drag moves are consumed here and never reach the base class.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 拖动结束不算点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel clears the pressed state and any pending click in the base class.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-clamps the current offset against the new size, since the overflow range depends on
        // the view dimensions.
        scrollWithin(getScrollX(), getScrollY());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scrollWithin(getScrollX(), getScrollY());
    }

    /**
     * 滚动到 (x, y), 限制在图片超出控件的范围内
     */
    public void scrollWithin(int x, int y) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Without a drawable that has a positive intrinsic size there is nothing to overflow,
            // so the view scrolls back to the origin.
            scrollTo(0, 0);
            return;
        }
        // Cover scale is the larger of the two axis ratios. Example: a 1000×1000 image in a
        // 1080×1920 view gives max(1.08, 1.92) = 1.92.
        float scale = Math.max(getWidth() * 1f / drawable.getIntrinsicWidth(), getHeight() * 1f / drawable.getIntrinsicHeight());
        // Overflow per side is half the excess. Continuing the example, the scaled width is 1920,
        // so overX = (1920 - 1080) / 2 = 420 and overY = 0, allowing horizontal drags of ±420
        // only.
        int overX = Math.max(0, (int) ((drawable.getIntrinsicWidth() * scale - getWidth()) / 2));
        int overY = Math.max(0, (int) ((drawable.getIntrinsicHeight() * scale - getHeight()) / 2));
        scrollTo(Math.max(-overX, Math.min(overX, x)), Math.max(-overY, Math.min(overY, y)));
    }
}
