package android.app.wallpaper;

/**
 * Host set-up, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this class of a later Android,
 * which the SDK 35 android-all jar lacks, so WallpaperManager could not load under the tests. Its presence is
 * enough; the app never hands one in.
 */
public final class WallpaperDescription {
}
