/*
 * An LRU cache of bitmaps keyed by string, which weighs each entry by its allocated bytes so that
 * maxSize acts as a byte budget.
 */
package wallpaper.roll;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(RollWallpaperView owner, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        return value.getAllocationByteCount();
    }
}
