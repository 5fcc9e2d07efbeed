package app.core.common.net.api.model;

import java.io.Serializable;

/**
 * Enabled state lives in the transient hidden field, set by setHidden and setEnabled alike; isPinned
 * is always false.
 */
public class LocalAlbum extends BaseAlbum implements Serializable {

    public transient boolean hidden;

    public LocalAlbum(int type) {
        super(type);
    }

    public LocalAlbum() {
        super();
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isEnabled() {
        return hidden;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.hidden = enabled;
    }
}
