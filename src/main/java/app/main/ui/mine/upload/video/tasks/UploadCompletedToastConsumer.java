/*
 * On a successful publish, shows a completion toast, dismisses the uploading popup, clears the
 * title input and hides the cover, resetting the fragment for the next upload; the emitted
 * ToggleItemState itself is not read.
 */
package app.main.ui.mine.upload.video.tasks;

import app.util.AppUtils;
import app.core.common.net.api.model.ToggleItemState;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import io.reactivex.functions.Consumer;

public class UploadCompletedToastConsumer implements Consumer<ToggleItemState> {
    public final UploadVideoFragment fragment;

    public UploadCompletedToastConsumer(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ToggleItemState item) throws Exception {
        AppUtils.showShortToast("上传完成");
        fragment.uploadingPopup.dismiss();
        fragment.titleInput.setText(null);
        fragment.setCoverVisible(false);
    }

}
