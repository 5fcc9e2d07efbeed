package com.app.base.util.task;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface ResultListener<T> extends ApiCallback<T> {
}
