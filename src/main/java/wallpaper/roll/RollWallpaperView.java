/*
 * Shows saved images on a surface one at a time. Construction reads the image path list from
 * preferences and loads the first entry through advance. Each advance call takes the bitmap at
 * currentPosition from the cache or decodes it, makes it current and moves the position forward,
 * wrapping to the start. The surface callbacks draw the current bitmap, and surface destruction
 * empties the cache and recycles the bitmaps it held.
 */
package wallpaper.roll;

import app.base.common.data.prefs.SpHelper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.LruCache;
import android.view.SurfaceHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class RollWallpaperView implements SurfaceHolder.Callback {

    public Paint paint;
    public Bitmap currentBitmap;
    public LruCache<String,Bitmap> bitmapCache;
    public int currentPosition=0;
    public List<String> imageNames;

    public RollWallpaperView() {
        this.imageNames= SpHelper.getList("live_wallpaper_roll_images",String.class);
        // maxMemory is in bytes, matching BitmapCache.sizeOf; for example, a 268435456-byte heap
        // gives a 67108864-byte budget.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Cache budget: a quarter of the maximum heap
        this.bitmapCache=new BitmapCache(this, maxMemory / 4);
        this.paint = new Paint();
        this.paint.setAntiAlias( true);
        // Loads a bitmap before any surface callback, so the first draw has something to show.
        this.advance();
    }
    public final void drawFrame(SurfaceHolder holder) {
        // Also skips drawing after surfaceDestroyed has recycled the current bitmap.
        if (this.currentBitmap == null || currentBitmap.isRecycled()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        // lockCanvas returns null when the surface is not available for drawing.
        if (canvas == null) {
            return;
        }
        // The bitmap is drawn at its own size from the top-left corner, with no scaling to the
        // surface.
        canvas.drawBitmap(this.currentBitmap,0,0,this.paint);
        holder.unlockCanvasAndPost(canvas);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Unregistering here means this holder sends no later change or destroy callbacks to this
        // object.
        holder.removeCallback(this);
        this.drawFrame(holder);
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.drawFrame(holder);
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (this.bitmapCache != null && this.bitmapCache.size() > 0) {
                // The snapshot keeps references after evictAll, so each bitmap can still be
                // recycled once the cache no longer returns it.
                Map<String,Bitmap> bitmapMap = this.bitmapCache.snapshot();
                this.bitmapCache.evictAll();
                if (bitmapMap != null && bitmapMap.size() > 0) {
                    Iterator<Map.Entry<String,Bitmap>> entries = bitmapMap.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<String,Bitmap> entry = entries.next();
                        if (entry != null && entry.getValue() != null && !entry.getValue().isRecycled()) {
                            entry.getValue().recycle();
                        }
                    }
                    bitmapMap.clear();
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so destruction never throws from here.
            e.printStackTrace();
        }
    }
    public final void advance() {
        // A null list or an out-of-range position leaves both the current bitmap and the position
        // unchanged.
        if (this.imageNames != null && this.currentPosition < this.imageNames.size()) {
            String backgroundUrl = this.imageNames.get(this.currentPosition);
            if (backgroundUrl != null) {
                Bitmap bitmap = this.bitmapCache.get(backgroundUrl);
                if (bitmap == null) {
                    // The names are files copied by saveRollImages; advance runs on the main thread,
                    // where Glide refuses a blocking load.
                    bitmap = BitmapFactory.decodeFile(backgroundUrl);
                    // A failed decode is not cached, and the previous current bitmap stays on
                    // screen.
                    if (bitmap != null) {
                        this.bitmapCache.put(backgroundUrl,bitmap);
                    }
                }
                if (bitmap != null) {
                    this.currentBitmap = bitmap;
                }
            }
            // The position moves on even when decoding fails, so an unreadable file is skipped;
            // with three names, the position runs 0, 1, 2 and then back to 0.
            ++this.currentPosition;
            if (this.currentPosition >= this.imageNames.size()) {
                this.currentPosition = 0;
            }
        }
    }
}
