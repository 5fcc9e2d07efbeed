/*
 * A mutable per-frame record that pairs a bitmap with its visibility, speed, scale and offsets.
 */
package wallpaper.roll;

import android.graphics.Bitmap;

public class RollFrame {
    public Bitmap bitmap;
    public boolean visible;
    public float speed;
    public float scale;
    public float offsetX;
    public float offsetY;
}
