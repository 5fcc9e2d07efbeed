/*
 * Holds one wallpaper history record that is saved to the HistoryWallpaperImage table, built on
 * the CachedVideo fields plus its own imageType and scene columns. Its selected and pinned flags
 * are marked DbIgnore, so they are not saved and start false on every instance. The flag accessors
 * it overrides read and write those two flags.
 */
package com.rs.business.wallpaper.api.bean;

import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.VideoDetail;
import app.lib.common.data.orm.annotation.DbColumn;
import app.lib.common.data.orm.annotation.DbIgnore;
import app.lib.common.data.orm.annotation.DbTable;

import androidx.annotation.Keep;

import java.io.Serializable;
import com.common.storage.db.orm.annotation.DbField;

@DbTable(name = "HistoryWallpaperImage")
public class HistoryWallpaperImage
        extends CachedVideo implements Serializable {

    @Keep
    @DbColumn(columnName = "_id", isAutoGenerate = true)
    public long dbId;

    /**
     * Not saved, so it starts false each time. isVip reads this flag and setPremium writes it.
     */
    @DbIgnore
    public boolean selected;

    /**
     * Not saved. isDownloaded and setDownloaded read and write this flag.
     */
    @DbIgnore
    public boolean pinned;

    @Override
    public boolean isDownloaded() {
        return pinned;
    }

    @Override
    public void setDownloaded(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean isVip() {
        return selected;
    }

    @Override
    public void setPremium(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public void setFavorite(boolean favorite) {

    }

    @DbField(columnName = "imageType")
    public int imageType;

    @DbField(columnName = "scene")
    public int scene;

    /**
     * A no-argument constructor, kept from shrinking.
     */
    @Keep
    public HistoryWallpaperImage() {
    }

    /**
     * CachedVideo copies the video detail, then the record is tagged with the two saved columns.
     */
    public HistoryWallpaperImage(VideoDetail videoDetail, int imageType, int scene) {
        super(videoDetail);
        this.imageType = imageType;
        this.scene = scene;
    }

}
