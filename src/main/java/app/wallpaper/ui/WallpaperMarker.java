package app.wallpaper.ui;

/**
 * Event posted after a wallpaper has been set.
 */
public class WallpaperMarker {
}
