/*
 * Reacts to an upload failure by toasting the throwable's message and dismissing the fragment's
 * uploading popup, leaving the title input and cover as they were.
 */
package app.main.ui.mine.upload.video.tasks;

import app.util.AppUtils;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import io.reactivex.functions.Consumer;

public class UploadErrorConsumer implements Consumer<Throwable> {
    public final UploadVideoFragment fragment;

    public UploadErrorConsumer(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        String message = throwable.getMessage();
        AppUtils.showShortToast(message);
        fragment.uploadingPopup.dismiss();
    }
}
