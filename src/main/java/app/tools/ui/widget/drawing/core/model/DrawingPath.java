/*
 * Pairs a stroke's Path with the Paint that draws it; both references are final and set once in
 * the constructor.
 */
package app.tools.ui.widget.drawing.core.model;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 画板上的一笔: 路径和画它的画笔
 */
public class DrawingPath {
    public final Path path;
    public final Paint paint;

    public DrawingPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
