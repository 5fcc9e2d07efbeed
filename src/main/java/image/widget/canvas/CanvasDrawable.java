package image.widget.canvas;

import android.graphics.Canvas;

/**
 * Draws a view's content through a Drawer, so the view can change how its content is drawn
 */
public abstract class CanvasDrawable {

    /**
     * Draws the view's own content
     */
    public interface Drawer {
        void draw(Canvas canvas);
    }

    public abstract void draw(Canvas canvas);

    public abstract void setSize(int width, int height);
}
