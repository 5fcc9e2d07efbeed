/*
 * Plain holder of drawing state for a rolling wallpaper: frame items, RollFrame entries, a frame
 * counter, run and pause flags, a listener, the current index and bitmap, and a random source. Its
 * constructor only sets the shared paint to a solid white fill, and the class contains no drawing
 * logic of its own.
 */
package wallpaper.roll;

import lib.render.core.FrameListener;
import lib.render.core.FrameItem;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RollDrawer {

    public final List<FrameItem> items = new ArrayList<>();
    public int frameCount;
    public boolean running = true;
    public boolean paused = false;
    public FrameListener listener;
    public int currentIndex;
    public Bitmap currentBitmap;
    public List<RollFrame>frames;

    public final Random random = new Random();
    public final Paint paint = new Paint();

    public RollDrawer() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }
}
