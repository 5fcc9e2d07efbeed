package app.base.data.image.load;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface LoadCallback<T> extends ApiCallback<T> {
}
