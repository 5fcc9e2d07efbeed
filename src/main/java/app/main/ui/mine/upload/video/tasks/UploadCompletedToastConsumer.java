package app.main.ui.mine.upload.video.tasks;

import app.util.AppUtils;
import app.main.data.remote.model.video.VideoItem;

import com.rs.bs.img.mine.upload.video.UploadVideoFragment;

import io.reactivex.functions.Consumer;

/**
 * Success handler for VideoItem results: hides the popup, clears the title input and resets the
 * uploading flag.
 */
public class UploadCompletedToastConsumer implements Consumer<VideoItem> {
    public final UploadVideoFragment fragment;

    public UploadCompletedToastConsumer(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(VideoItem item) throws Exception {
        AppUtils.showShortToast("上传完成");
        fragment.uploadingPopup.dismiss();
        fragment.titleInput.setText(null);
        fragment.setUploading(false);
    }

}
