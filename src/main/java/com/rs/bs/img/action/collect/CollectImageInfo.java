/*
 * Saved image stored as a row in the CollectImage table and also readable from JSON, where dirName
 * uses the same name in both. Three flags marked DbIgnore and transient stay out of the database
 * and out of JSON, and the overridden accessors read and write them in pairs.
 */
package com.rs.bs.img.action.collect;

import com.google.gson.annotations.SerializedName;

import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.VideoDetail;
import app.lib.common.data.orm.annotation.DbColumn;
import app.lib.common.data.orm.annotation.DbTable;
import com.common.storage.db.orm.annotation.DbField;
import app.lib.common.data.orm.annotation.DbIgnore;

import androidx.annotation.Keep;

/**
 * 收藏的图片信息
 */
@DbTable(name = "CollectImage")
public class CollectImageInfo extends CachedVideo {

    @DbColumn(columnName = "_id", isAutoGenerate = true)
    @Keep
    public long dbId;

    /**
     * 专辑名称
     */
    @DbField(columnName = "dirName")
    @SerializedName("dirName")
    public String dirName;

    /**
     * isVip and setPremium use selected, isDownloaded and setDownloaded use checked, and isPremium
     * and setFavorite use editing.
     */
    @DbIgnore
    public transient boolean selected, editing, checked;

    @Keep
    public CollectImageInfo() {
        super();
    }

    /**
     * Fields come from the VideoDetail through the base constructor; only the album name is set
     * here.
     */
    public CollectImageInfo(String name, VideoDetail detail) {
        super(detail);
        this.dirName = name;
    }

    @Override
    public boolean isVip() {
        return selected;
    }

    @Override
    public void setPremium(boolean premium) {
        selected = premium;
    }

    @Override
    public boolean isDownloaded() {
        return checked;
    }

    @Override
    public void setDownloaded(boolean isChecked) {
        checked = isChecked;
    }

    @Override
    public boolean isPremium() {
        return editing;
    }

    @Override
    public void setFavorite(boolean favorite) {
        editing = favorite;
    }

}
