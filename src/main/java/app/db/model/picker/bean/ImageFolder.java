/*
 * Holds a folder of images whose identity is its path alone. The mutable selected flag, cover and
 * images list play no part in equality, so changing them never moves a folder in a hash set.
 */
package app.db.model.picker.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.db.model.item.ImageItem;

/**
 * 图片所在的文件夹: 封面是其中最新的一张; isAll 为"全部图片"
 */
public class ImageFolder implements Serializable {
    public String name;
    public String path;
    public ImageItem cover;
    public ArrayList<ImageItem> images;
    public boolean isAll;
    // 当前选中的文件夹
    public boolean selected;

    /**
     * 同一目录即同一文件夹
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageFolder)) return false;
        // Two folders with null paths compare equal, which matches hashCode returning 0 for null.
        return TextUtils.equals(path, ((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
