/*
 * Extracts a color palette from the activity's image and fills the color list with it. The image
 * is loaded at full size through Glide, scaled by 0.1f, and passed to Palette. On the UI thread,
 * the adapter's items are replaced by one ColorPlateItem per non-null swatch. The first item is
 * then marked selected and passed to the adapter's selectListener. An empty swatch list leaves the
 * adapter as it was.
 */
package app.hydrogen.callbacks;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.rs.business.wallpaper.hydrogen.ColorPlateAdapter;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import java.util.List;

import app.framework.lib.core.collection.utils.CollectionUtils;
import core.app.business.wallpaper.hydrogen.ColorPlateItem;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class PaletteTask implements Runnable {
    public final HydrogenActivity activity;

    public PaletteTask(HydrogenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FutureTarget<Bitmap> future = Glide.with(activity)
                    .asBitmap()
                    .load(activity.imageUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            Bitmap bitmap = future.get();
            // Palette only needs a small bitmap to find its colors, so scaling down reduces the
            // work.
            bitmap = ViewImageUtils.scale(bitmap, 0.1f);
            // Palette.generate is synchronous and blocks the calling thread until the swatches are
            // computed.
            Palette palette = Palette.generate(bitmap);
            final List<Palette.Swatch> swatches = palette.getSwatches();
            activity.blurView.post(new Runnable() {
                @Override
                public void run() {
                    ColorPlateAdapter adapter = activity.colorPlateAdapter;
                    if (!CollectionUtils.isEmpty(swatches)) {
                        // Old items are cleared only when new swatches arrived, so an empty result
                        // keeps the previous colors.
                        adapter.items.clear();
                        for (Palette.Swatch swatch : swatches) {
                            if (swatch == null) {
                                continue;
                            }
                            adapter.items.add(new ColorPlateItem(swatch));
                        }
                        // the first swatch becomes the selected color
                        ColorPlateItem first = adapter.items.get(0);
                        first.selected = true;
                        adapter.notifyDataSetChanged();
                        // Calling selectListener applies the first color as if it had been tapped.
                        // If that listener is a ColorFillCallback, the color is shown as the
                        // preview.
                        ResultCallback<ColorPlateItem> callback = adapter.selectListener;
                        if (callback != null) {
                            callback.onSelect(first);
                        }
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
