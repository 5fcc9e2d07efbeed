/*
 * setSize rebuilds a rounded-rectangle path for the view's size. draw clips the canvas to that
 * path before letting the wrapped Drawer paint.
 */
package image.widget.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clips the content to a rounded rectangle: radii are x,y pairs per corner, clockwise from the
 * top-left
 */
public class RoundDrawer extends CanvasDrawable {
    /**
     * These are passed to Path.addRoundRect, which needs eight values.
     */
    public final float[] radii;
    public final Drawer drawer;
    public final Path path = new Path();
    public final RectF bounds = new RectF();

    public RoundDrawer(float[] radii, Drawer drawer) {
        this.radii = radii;
        this.drawer = drawer;
    }

    @Override
    public void setSize(int width, int height) {
        bounds.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restoreToCount keep the clip from reaching whatever the caller draws
        // afterwards.
        int save = canvas.save();
        // Before the first setSize the path is empty, so content is drawn unclipped.
        if (!path.isEmpty()) {
            canvas.clipPath(path);
        }
        drawer.draw(canvas);
        canvas.restoreToCount(save);
    }
}
