package app.core.base.net.callback;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface RequestCallback<T> extends ApiCallback<T> {
}
