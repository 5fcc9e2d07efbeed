/*
 * Installs the loaded composition on the drawable with repeat count -1 for endless looping and
 * starts playback. Any exception from these calls is caught and dropped, leaving the drawable
 * unplayed.
 */
package app.core.biz.common.loading;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public class SuccessCallback implements LottieListener {
    public final LoadingDrawable loading;

    public SuccessCallback(LoadingDrawable loadingDrawable) {
        this.loading = loadingDrawable;
    }

    @Override
    public void onResult(Object obj) {
        final LottieComposition composition = (LottieComposition) obj;
        try {
            this.loading.setRepeatCount(-1);
            this.loading.setComposition(composition);
            this.loading.playAnimation();
        } catch (Exception e) {
        }
    }
}
