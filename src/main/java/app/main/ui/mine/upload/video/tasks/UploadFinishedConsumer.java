/*
 * Resets the upload fragment once a VideoInfo upload finishes: shows a completion toast, dismisses
 * the uploading popup, empties the title input and hides the cover, without reading the emitted
 * item.
 */
package app.main.ui.mine.upload.video.tasks;

import app.util.AppUtils;
import app.core.common.net.api.model.VideoInfo;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import io.reactivex.functions.Consumer;

public class UploadFinishedConsumer implements Consumer<VideoInfo> {
    public final UploadVideoFragment fragment;

    public UploadFinishedConsumer(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(VideoInfo videoItem) throws Exception {
        AppUtils.showShortToast("上传完成");
        fragment.uploadingPopup.dismiss();
        fragment.titleInput.setText(null);
        fragment.setCoverVisible(false);
    }
}
