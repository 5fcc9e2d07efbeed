/*
 * A serializable image record holding a URL, a local path and pixel dimensions, filled from JSON
 * keys named by ConfigField. Equality and the hash use only path and url, so two records that
 * differ only in size count as the same image.
 */
package app.core.feature.module.wallpaperapi.model;


import android.text.TextUtils;

import java.io.Serializable;
import app.json.mapping.annotation.ConfigField;

public class ImageInfo implements Serializable {
    @ConfigField("url")
    public String url;
    @ConfigField("path")
    public String path;
    @ConfigField("width")
    public int width;
    @ConfigField("height")
    public int height;

    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageInfo) {
            // TextUtils.equals treats two nulls as equal, so two records with null paths match on
            // url alone.
            return TextUtils.equals(this.path, ((ImageInfo) o).path) && TextUtils.equals(this.url, ((ImageInfo) o).url);
        }
        // The superclass is Object, so any non-ImageInfo argument yields false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, keeping equal objects' hashes equal.
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public ImageInfo(String path, String url, int width, int height) {
        this.url = url;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public ImageInfo() {
    }
}
