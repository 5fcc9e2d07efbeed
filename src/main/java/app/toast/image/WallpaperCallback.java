package app.toast.image;

import app.core.common.net.api.ApiCallback;

/**
 * Callback for the result of setting a wallpaper.
 */
public interface WallpaperCallback extends ApiCallback<Boolean> { }
