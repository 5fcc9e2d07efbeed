/*
 * An image view whose drawing is routed through a RoundDrawer built from four corner radii read
 * from layout attributes. The draw override hands every frame to that delegate. The delegate gets
 * a RoundImageDrawer wrapping this view, which can reach the ordinary image drawing only through
 * the static superDraw bridge. onSizeChanged keeps the delegate's size in step with the view.
 */
package com.rs.foundation.ui.widget;

import com.base.common.ui.StyleableIds;
import image.widget.RoundImageDrawer;
import image.widget.canvas.CanvasDrawable;
import image.widget.canvas.RoundDrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public CanvasDrawable delegate;
    /**
     * Eight values as x and y radius pairs, ordered top-left, top-right, bottom-right,
     * bottom-left; both values of a pair are set equal, so each corner is circular.
     */
    public float[] cornerRadii = new float[8];

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public RoundImageView(Context context, AttributeSet attrs, int d) {
        super(context, attrs, d);
        float leftTop = 0;
        float rightTop = 0;
        float leftBottom = 0;
        float rightBottom = 0;
        // Without attributes all four radii stay 0. getDimension returns pixels, so a
        // top_left_radius of 8dp on a density-2 screen puts 16 into slots 0 and 1.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RoundImageView);
            leftTop = typedArray.getDimension(StyleableIds.RoundImageView_top_left_radius, 0);
            rightTop = typedArray.getDimension(StyleableIds.RoundImageView_top_right_radius, 0);
            leftBottom =  typedArray.getDimension(StyleableIds.RoundImageView_bottom_left_radius, 0);
            rightBottom = typedArray.getDimension(StyleableIds.RoundImageView_bottom_right_radius, 0);
            typedArray.recycle();
        }
        cornerRadii[0] = leftTop;
        cornerRadii[1] = leftTop;
        cornerRadii[2] = rightTop;
        cornerRadii[3] = rightTop;
        cornerRadii[4] = rightBottom;
        cornerRadii[5] = rightBottom;
        cornerRadii[6] = leftBottom;
        cornerRadii[7] = leftBottom;
        RoundImageDrawer drawer = new RoundImageDrawer(this);
        delegate = new RoundDrawer(cornerRadii, drawer);
    }

    // Lets the drawer run the view's own drawing.
    public static void superDraw(RoundImageView view, Canvas canvas) {
        view.callSuperDraw(canvas);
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
     * super.draw can only be called from inside this class, so this private method is what
     * superDraw forwards to.
     */
    private void callSuperDraw(Canvas canvas) {
        super.draw(canvas);
    }
}
