/*
 * Hands one parsed ApiResponse to an ApiCallback when run. Null data goes to onFailure with the
 * response's code and message, and anything else goes to onSuccess.
 */
package app.common.base.core.api;

public final class DeliverResultRunnable implements Runnable {

    public final app.core.common.net.api.ApiResponse result;
    public final app.core.common.net.api.ApiCallback callback;

    public DeliverResultRunnable(app.core.common.net.api.ApiResponse result,
                                 app.core.common.net.api.ApiCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        final app.core.common.net.api.ApiResponse res = result;
        // Neither field is null-checked, so both must be set before run is called.
        final app.core.common.net.api.ApiCallback listener = callback;

        Object data = res.data;

        // A response without data counts as a failure
        if (data == null) {
            listener.onFailure(res.code, res.message);
        } else {
            listener.onSuccess(data);
        }
    }
}
