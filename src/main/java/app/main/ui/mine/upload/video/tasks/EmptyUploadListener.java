package app.main.ui.mine.upload.video.tasks;

import app.main.data.remote.model.video.BaseVideoItem;
import app.core.common.net.api.model.ToggleItemState;

/**
 * A ToggleItemState whose getters always return false and whose setters do nothing, so setting
 * state has no effect.
 */
public class EmptyUploadListener extends BaseVideoItem implements ToggleItemState {
    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void setChecked(final boolean checked) {

    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void setMuted(final boolean muted) {

    }

    @Override
    public void setPlayable(final boolean playable) {

    }
}
