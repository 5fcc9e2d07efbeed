/*
 * Grows a view's touchable area. When run, it takes the view's hit rectangle, pushes each edge
 * outward by its dp margin converted with AppUtils.dp2px, and installs a TouchDelegate for that
 * rectangle on the parent. The hit rectangle is read at run time, so the view's current bounds
 * decide the result.
 */
package app.slider.touch;

import app.util.AppUtils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class TouchAreaExpander implements Runnable {

    public final int extraTop;
    public final int extraBottom;
    public final int extraLeft;
    public final int extraRight;
    public final View view;

    public TouchAreaExpander(View view, int top, int bottom, int left, int right) {
        this.view = view;
        this.extraTop = top;
        this.extraBottom = bottom;
        this.extraLeft = left;
        this.extraRight = right;
    }

    @Override
    public void run() {
        Rect bound = new Rect();
        // The view is enabled before its area is expanded.
        view.setEnabled(true);
        view.getHitRect(bound);
        // Top and left are subtracted and bottom and right added, so positive margins always
        // enlarge the rectangle.
        bound.top -= AppUtils.dp2px((float) extraTop);
        bound.bottom += AppUtils.dp2px((float) extraBottom);
        bound.left -= AppUtils.dp2px((float) extraLeft);
        bound.right += AppUtils.dp2px((float) extraRight);

        TouchDelegate touch = new TouchDelegate(bound, view);

        // The delegate is set only when the parent is a View, and it replaces any delegate that
        // parent already had.
        if (View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(touch);
        }
    }
}
