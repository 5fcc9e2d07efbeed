/*
 * Handles an Rx error for the upload fragment by showing the throwable's message as a short toast
 * and then dismissing the fragment's uploadingPopup, which must already be set on the fragment.
 */
package app.main.ui.mine.upload.video.tasks;

import app.util.AppUtils;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import io.reactivex.functions.Consumer;

public class ErrorToastConsumer implements Consumer<Throwable> {
    public final UploadVideoFragment fragment;

    public ErrorToastConsumer(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        String message = throwable.getMessage();
        AppUtils.showShortToast(message);
        fragment.uploadingPopup.dismiss();
    }
}
