/*
 * Pairs one palette swatch with a selection flag, which starts false.
 */
package core.app.business.wallpaper.hydrogen;

import androidx.palette.graphics.Palette;

/**
 * 调色板里的一个颜色, 加上是否选中
 */
public class ColorPlateItem {
    public Palette.Swatch swatch;
    public boolean selected;

    public ColorPlateItem(Palette.Swatch swatch) {
        this.swatch = swatch;
    }
}
