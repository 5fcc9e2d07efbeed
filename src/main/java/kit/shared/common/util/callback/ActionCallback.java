package kit.shared.common.util.callback;

import app.core.common.net.api.ApiCallback;

/**
 * The callback name these callers use for {@link ApiCallback}.
 */
public interface ActionCallback<T> extends ApiCallback<T> {
}
