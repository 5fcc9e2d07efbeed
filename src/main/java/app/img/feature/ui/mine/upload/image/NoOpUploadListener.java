/*
 * Supplies fixed state for a CachedVideo that also acts as a VideoDetail. All three getters return
 * false and all three setters ignore their argument. As a result, values set through this class
 * never change what is read back.
 */
package app.img.feature.ui.mine.upload.image;

import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.VideoDetail;

/**
 * 空实现的上传状态，所有状态均为 false
 */
public class NoOpUploadListener extends CachedVideo implements VideoDetail {

    @Override
    public void setPremium(boolean uploaded) {
    }

    @Override
    public void setFavorite(boolean selected) {
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
    }
}
