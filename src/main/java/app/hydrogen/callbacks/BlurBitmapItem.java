/*
 * Holds one blurred preview bitmap and whether it is the chosen entry in the blur list.
 */
package app.hydrogen.callbacks;

import android.graphics.Bitmap;

public class BlurBitmapItem {
    public boolean selected;
    public Bitmap bitmap;

    public BlurBitmapItem(Bitmap bitmap, boolean selected) {
        this.selected = selected;
        this.bitmap = bitmap;
    }
}
