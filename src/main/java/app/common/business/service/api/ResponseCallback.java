package app.common.business.service.api;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface ResponseCallback<T> extends ApiCallback<T> {
}
