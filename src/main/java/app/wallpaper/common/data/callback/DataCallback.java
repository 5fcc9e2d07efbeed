package app.wallpaper.common.data.callback;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface DataCallback<T> extends ApiCallback<T> {
}
