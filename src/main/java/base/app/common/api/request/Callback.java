package base.app.common.api.request;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface Callback<T> extends ApiCallback<T> {
}
