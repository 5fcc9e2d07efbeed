/*
 * Fades the chosen edges of each child to transparent. Each child is drawn into an offscreen
 * layer, then gradient rectangles are painted over it with DST_OUT, which erases the child's
 * pixels in proportion to the gradient's alpha. The shader always describes a top-edge fade from y
 * 0 to gradientWidth. The bottom, right and left edges reuse that same rectangle after rotating
 * the canvas about the view's centre. gradientStartDirection selects the edges, and updateShader
 * must run whenever gradientWidth changes.
 */
package com.rs.foundation.ui.widget;

import app.resources.ids.R;
import app.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class EdgeTransparentGradientFrameLayout extends FrameLayout {

    /**
     * Top is bit value 1 and has no named constant. A direction of 0 turns on all four edges, and
     * values combine, for example 1 | FLAG_RIGHT = 5 for top and right.
     */
    public static final int FLAG_BOTTOM = 1 << 1;
    public static final int FLAG_RIGHT = 1 << 2;
    public static final int FLAG_LEFT = 1 << 3;

    public static final Companion Companion = new Companion(null);
    /**
     * The white end is fully opaque, so it fully erases the content at the edge. The content shows
     * again as alpha falls to 0 at gradientWidth.
     */
    public final int[] gradientColors = { Color.WHITE, Color.TRANSPARENT };
    public final float[] gradientPositions = { 0f, 1f };
    public Paint edgePaint;
    public int gradientStartDirection;
    public float gradientWidth;

    public EdgeTransparentGradientFrameLayout(Context context) {
        this(context, null, 0, 6, null);
    }
    public EdgeTransparentGradientFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
    public EdgeTransparentGradientFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. DST_OUT keeps destination pixels only where the painted
        // source is transparent.
        edgePaint = new Paint(1);
        edgePaint.setStyle(Paint.Style.FILL);
        edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EdgeTransparentGradientFrameLayout);

        gradientStartDirection = typedArray.getInt(R.styleable.EdgeTransparentGradientFrameLayout_edge_start_direction, 0);
        gradientWidth = typedArray.getDimension(R.styleable.EdgeTransparentGradientFrameLayout_edge_width, AppUtils.dpToPx(20f));
        typedArray.recycle();
        updateShader();
    }

    /**
     * Bit 2 of mask replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0. For
     * example, mask 6 gives (null, 0), and mask 4 keeps the attribute set.
     */
    public EdgeTransparentGradientFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, 
            (mask & 2) != 0 ? null : attributeSet,
            (mask & 4) != 0 ? 0 : defStyleAttr
        );
    }

    public final void updateShader() {
        // CLAMP makes every point past gradientWidth transparent, so rectangles drawn wider than
        // the gradient erase nothing beyond it.
        edgePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, gradientWidth, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
    }

    @Override
    public boolean drawChild(Canvas canvas, View view, long drawingTime) {
        int saved;
        if (gradientWidth <= 0.0f) {
            return super.drawChild(canvas, view, drawingTime);
        }
        // The layer limits DST_OUT to this child's pixels and leaves what is drawn beneath the
        // layout untouched. A width of 0 or less skips the layer and draws the child directly.
        int layerSaved = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null);
        boolean savedL = super.drawChild(canvas, view, drawingTime);

        // top edge
        if (gradientStartDirection == 0 || (gradientStartDirection & 1) != 0) {
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), gradientWidth, edgePaint);
        }

        if (gradientStartDirection == 0 || (gradientStartDirection & FLAG_BOTTOM) != 0) {
            saved = canvas.save();
            // Rotating 180 degrees about the centre puts the top-edge rectangle on the bottom
            // edge, with the opaque end at the bottom.
            canvas.rotate(180.0f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), gradientWidth, edgePaint);
            canvas.restoreToCount(saved);
        }

        // For a view that is not square, a 90 or 270 degree rotation leaves the rotated top out of
        // line with the side edge, and this shift puts it back. For example, in a 100 by 200 view,
        // translateY is 50. After rotating 90 degrees, local y 0 lands on screen x 100, and the
        // rectangle's x range of -50 to 150 spans screen y 0 to 200.
        float translateY = ((float) (getHeight() - getWidth())) / 2.0f;
        if (gradientStartDirection == 0 || (gradientStartDirection & FLAG_RIGHT) != 0) {
            saved = canvas.save();
            canvas.rotate(90.0f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
            canvas.translate(0.0f, translateY);
            canvas.drawRect(0 - translateY, 0.0f, translateY + ((float) getWidth()), gradientWidth, edgePaint);
            canvas.restoreToCount(saved);
        }

        if (gradientStartDirection == 0 || (gradientStartDirection & FLAG_LEFT) != 0) {
            saved = canvas.save();
            canvas.rotate(270.0f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
            canvas.translate(0.0f, translateY);
            canvas.drawRect(0 - translateY, 0.0f, translateY + ((float) getWidth()), gradientWidth, edgePaint);
            canvas.restoreToCount(saved);
        }

        // Restoring to the layer's count draws the faded child back onto the canvas.
        canvas.restoreToCount(layerSaved);
        return savedL;
    }

    /** 
     * You can determine which edge should be transparent by using gradientStartDirection(1 for top, FLAG_BOTTOM,
        FLAG_RIGHT and FLAG_LEFT). 
     * If all four edge be transparent, you can leave that blank or set zero, 
     * its controllable in XML layout file or by setGradientStartDirection function.
     * 
     * @param gradientStartDirection: -
     * the edges that gradient will start from that edge. 
     * For example, having top (1) and FLAG_RIGHT, cause the top and right margin of view be transparent. 
     * Flags can be combination of other flags.
     */
    public final void setGradientStartDirection(int gradientStartDirection) {
        this.gradientStartDirection = gradientStartDirection;
        this.updateShader();
        // postInvalidate is used instead of invalidate, which also allows calls from threads other
        // than the UI thread.
        this.postInvalidate();
    }

    public final void setGradientWidth(float width) {
        this.gradientWidth = width;
        this.updateShader();
        this.postInvalidate();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
