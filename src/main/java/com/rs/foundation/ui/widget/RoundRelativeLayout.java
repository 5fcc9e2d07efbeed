/*
 * A RelativeLayout that draws itself and its children through a RoundDrawer holding per-corner
 * radii from layout attributes, with a RoundLayoutDrawer wrapping this layout as the drawer.
 * Drawing passes to the delegate, which reaches the ordinary layout drawing only through
 * superDraw. Every size change is forwarded to it.
 */
package com.rs.foundation.ui.widget;

import com.base.common.ui.StyleableIds;
import image.widget.RoundLayoutDrawer;
import image.widget.canvas.CanvasDrawable;
import image.widget.canvas.RoundDrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    public CanvasDrawable delegate;
    public float[] cornerRadii = new float[8];
    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundRelativeLayout(Context context, AttributeSet attrs, int d) {
        super(context, attrs, d);
        float leftTop = 0;
        float rightTop = 0;
        float leftBottom = 0;
        float rightBottom = 0;
        // Absent attributes leave every radius at 0; values from getDimension are already
        // converted to pixels.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundRelativeLayout);
            leftTop = typedArray.getDimension(StyleableIds.RoundRelativeLayout_top_left_corner_radius, 0);
            rightTop = typedArray.getDimension(StyleableIds.RoundRelativeLayout_top_right_corner_radius, 0);
            leftBottom =  typedArray.getDimension(StyleableIds.RoundRelativeLayout_bottom_left_corner_radius, 0);
            rightBottom = typedArray.getDimension(StyleableIds.RoundRelativeLayout_bottom_right_corner_radius, 0);
            typedArray.recycle();
        }
        // Slots hold equal x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        cornerRadii[0] = leftTop;
        cornerRadii[1] = leftTop;
        cornerRadii[2] = rightTop;
        cornerRadii[3] = rightTop;
        cornerRadii[4] = rightBottom;
        cornerRadii[5] = rightBottom;
        cornerRadii[6] = leftBottom;
        cornerRadii[7] = leftBottom;
        // A ViewGroup with no background is flagged to skip drawing, and the framework then calls
        // dispatchDraw directly, bypassing draw(Canvas); clearing the flag makes the override
        // below run.
        setWillNotDraw(false);
        RoundLayoutDrawer drawer = new RoundLayoutDrawer(this);
        delegate = new RoundDrawer(cornerRadii, drawer);
    }

    // Lets the drawer run the layout's own drawing.
    public static void superDraw(RoundRelativeLayout layout, Canvas canvas) {
        layout.callSuperDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.setSize(w, h);
    }

    /**
     * super.draw is reachable only from within this class; this private method gives superDraw
     * that access.
     */
    private void callSuperDraw(Canvas canvas) {
        super.draw(canvas);
    }
}
