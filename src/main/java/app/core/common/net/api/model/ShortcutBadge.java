/*
 * Plain holder for a badge's label, color, resource id and bitmap icon.
 */
package app.core.common.net.api.model;

import android.graphics.Bitmap;

public class ShortcutBadge {
    public String label;
    public int color;
    public int resId;
    public Bitmap icon;
}
