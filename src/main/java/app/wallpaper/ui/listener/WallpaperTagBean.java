/*
 * Holds one wallpaper tag read from config. Equality and hashing use only tag, so beans with the
 * same tag but a different name or vip compare equal, and two null tags are also equal.
 */
package app.wallpaper.ui.listener;


import java.util.Objects;
import app.json.mapping.annotation.ConfigField;

public class WallpaperTagBean {

    @ConfigField("title")
    public String name;
    @ConfigField("tag")
    public String tag;
    @ConfigField("is_vip")
    public boolean vip;
    /**
     * selected is transient, so serializers that skip transient fields leave it out; it plays no
     * part in equality either.
     */
    public transient boolean selected = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WallpaperTagBean.class != o.getClass()) return false;
        WallpaperTagBean that = (WallpaperTagBean) o;
        return Objects.equals(tag, that.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag);
    }
}
