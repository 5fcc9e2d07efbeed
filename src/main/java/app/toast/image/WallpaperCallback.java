package app.toast.image;

import common.core.data.remote.callback.ResultCallback;

/**
 * Callback for the result of setting a wallpaper.
 */
public interface WallpaperCallback extends ResultCallback<Boolean> { }
