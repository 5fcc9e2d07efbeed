/*
 * Serializable album folder identified by its name alone: equals and hashCode use only name, so
 * two folders with the same name match in lists and sets.
 */
package base.app.feature.media.collect.store;

import java.io.Serializable;
import java.util.Objects;

import app.json.mapping.annotation.ConfigField;

/**
 * 收藏相册
 */
public class CollectFolder implements Serializable {

    @ConfigField("name")
    public String name;
    /**
     * Selection state that is not part of Java serialization and is ignored by equals.
     */
    public transient boolean checked;

    public CollectFolder(final String name) {
        this.name = name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || CollectFolder.class != o.getClass()) return false;
        CollectFolder that = (CollectFolder) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
