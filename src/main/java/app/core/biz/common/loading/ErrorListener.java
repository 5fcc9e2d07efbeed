/*
 * Receives the failure from loading the Lottie asset. The Throwable is cast and otherwise unused,
 * so the drawable keeps no composition.
 */
package app.core.biz.common.loading;

import com.airbnb.lottie.LottieListener;

public class ErrorListener implements LottieListener {
    public final LoadingDrawable loading;

    public ErrorListener(LoadingDrawable loadingDrawable) {
        this.loading = loadingDrawable;
    }

    @Override
    public void onResult(Object obj) {
        final Throwable th = (Throwable) obj;
    }
}
