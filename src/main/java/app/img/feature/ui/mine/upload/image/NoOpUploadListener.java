package app.img.feature.ui.mine.upload.image;

import app.img.core.net.api.model.ImageItem;
import app.img.core.net.api.model.UploadState;

/**
 * 空实现的上传状态，所有状态均为 false
 */
public class NoOpUploadListener extends ImageItem implements UploadState {

    /**
     * Each setter discards its argument, so every getter always returns false whatever was set
     * before.
     */
    @Override
    public void setUploaded(boolean uploaded) {
    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
    }
}
