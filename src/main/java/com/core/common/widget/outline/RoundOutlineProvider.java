/*
 * Supplies a rounded-rectangle outline with a fixed radius. It covers either the view's current
 * bounds or the given rect.
 */
package com.core.common.widget.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓, 配合 setClipToOutline(true) 把 View 裁成圆角; rect 为空时取整个 View
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final Rect rect;

    public RoundOutlineProvider(float radius, Rect rect) {
        this.radius = radius;
        this.rect = rect;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // With no rect, the bounds are read each time the outline is requested, so it follows the
        // view's size; a given rect stays fixed in view coordinates.
        if (rect == null) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        } else {
            outline.setRoundRect(rect, radius);
        }
    }
}
