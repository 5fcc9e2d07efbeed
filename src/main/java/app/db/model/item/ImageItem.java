/*
 * Holds one image record whose identity is its path alone, so items with different sizes, names or
 * times but equal paths count as the same image.
 */
package app.db.model.item;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 相册里的一张图片(媒体库的一行)
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    // 缩略图加载用的路径
    public String loadPath;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    /**
     * 同一路径即同一张图片
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        // TextUtils.equals treats two null paths as equal, which matches hashCode returning 0 for
        // a null path.
        return TextUtils.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
