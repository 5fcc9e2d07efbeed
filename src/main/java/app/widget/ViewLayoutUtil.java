/*
 * Changes some sides of a view's padding, margins or layout size and leaves any side passed as
 * KEEP at its current value. A null view, or one without suitable layout params, is left
 * untouched.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's padding, size or margins; -3 keeps the current value of that side.
 */
public class ViewLayoutUtil {

    /**
     * -3 is neither MATCH_PARENT (-1) nor WRAP_CONTENT (-2), so setSize can still accept both of
     * those.
     */
    public static final int KEEP = -3;

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        view.setPadding(left == KEEP ? view.getPaddingLeft() : left, top == KEEP ? view.getPaddingTop() : top,
                right == KEEP ? view.getPaddingRight() : right, bottom == KEEP ? view.getPaddingBottom() : bottom);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != KEEP) {
            params.width = width;
        }
        if (height != KEEP) {
            params.height = height;
        }
        // Setting the params back requests a new layout, which changing the fields alone does not
        // do.
        view.setLayoutParams(params);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, setMargins(v, KEEP, 24, KEEP, KEEP) changes only the top margin, to 24.
        params.setMargins(left == KEEP ? params.leftMargin : left, top == KEEP ? params.topMargin : top,
                right == KEEP ? params.rightMargin : right, bottom == KEEP ? params.bottomMargin : bottom);
        view.setLayoutParams(params);
    }
}
