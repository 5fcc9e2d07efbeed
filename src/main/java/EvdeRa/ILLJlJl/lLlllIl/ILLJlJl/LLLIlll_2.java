/*
 * Serializable holder of drawing settings (margin, text color and size, circle radius, line color,
 * label resource) plus a selection flag.
 */
package EvdeRa.ILLJlJl.lLlllIl.ILLJlJl;

import androidx.annotation.StringRes;

import java.io.Serializable;

public class LLLIlll_2 implements Serializable {
    public int marginTop;
    public int textColor;
    public int textSize;
    public int circleRadius;
    /**
     * Holds a string resource id, filled from the constructor's strId argument.
     */
    @StringRes
    public int scaleValue;
    public int lineColor;
    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean selected;

    public LLLIlll_2(int marginTop, int textColor, int textSize, int circleRadius, int strId, int color) {
        this.marginTop = marginTop;
        this.textColor = textColor;
        this.textSize = textSize;
        this.circleRadius = circleRadius;
        this.scaleValue = strId;
        this.lineColor = color;
    }
}
