package app.toast.image;

import app.core.common.util.callback.ResultCallback;

/**
 * Callback for the result of setting a wallpaper.
 */
public interface WallpaperCallback extends ResultCallback<Boolean> { }
