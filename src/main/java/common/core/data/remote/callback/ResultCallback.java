package common.core.data.remote.callback;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface ResultCallback<T> extends ApiCallback<T> {
}
