/*
 * Gives a VideoRecord that also satisfies VideoInfo with fixed answers: isFinished and isMuted
 * always return false, and the collected, muted and playable setters ignore their arguments, so no
 * state changes.
 */
package app.main.ui.mine.upload.video.tasks;

import app.core.common.net.api.model.VideoRecord;
import app.core.common.net.api.model.VideoInfo;

public class EmptyUploadListener extends VideoRecord implements VideoInfo {
    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void setCollected(final boolean checked) {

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
