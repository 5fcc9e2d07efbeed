/*
 * VideoRecord whose only state is the transient checked flag, which setCollected writes and
 * isFinished reads. setPlayable and setMuted ignore their argument, and isMuted always returns
 * false.
 */
package app.core.common.net.api.model;

import java.io.Serializable;

public class ToggleItemState extends VideoRecord implements Serializable {
    public transient boolean checked;

    @Override
    public void setPlayable(boolean playable) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public boolean isFinished() {
        return checked;
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void setCollected(boolean finished) {
        checked = finished;
    }
}
