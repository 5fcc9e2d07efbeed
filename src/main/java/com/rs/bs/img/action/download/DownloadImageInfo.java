/*
 * Stores a downloaded image as a row in the DownloadImage table, keeping the item data inherited
 * from CachedVideo plus the folder name and path it was saved under. The flags marked DbIgnore
 * live only in memory and are filled through the VideoDetail setters. The copy constructor builds
 * a record from any VideoDetail and points it at the app's picture directory.
 */
package com.rs.bs.img.action.download;

import app.lib.common.data.orm.annotation.DbColumn;
import com.common.storage.db.orm.annotation.DbField;
import app.lib.common.data.orm.annotation.DbIgnore;
import app.lib.common.data.orm.annotation.DbTable;
import app.util.AppUtils;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.VideoDetail;
import app.core.feature.media.download.manager.ImageDownloadManager;

import androidx.annotation.Keep;

@DbTable(name = "DownloadImage")
public class DownloadImageInfo extends CachedVideo implements VideoDetail {
    @DbColumn(columnName = "_id", isAutoGenerate = true)
    @Keep
    public long dbId;
    @DbField(columnName = "dirName")
    public String dirName;
    @DbField(columnName = "dirPath")
    public String dirPath;
    @DbIgnore
    public boolean premium;

    @Keep
    public DownloadImageInfo() {
    }

    /**
     * setPremium stores into selected, which isVip reads back; setDownloaded and isDownloaded
     * share checked, and setFavorite and isPremium share premium.
     */
    @Override
    public void setPremium(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setDownloaded(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isDownloaded() {
        return checked;
    }

    @Override
    public boolean isVip() {
        return selected;
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public void setFavorite(boolean premium) {
        this.premium = premium;
    }

    @DbIgnore
    public boolean checked;
    @DbIgnore
    public boolean selected;

    /**
     * The superclass copies the item fields from detail first, then the save location is set from
     * the app name and the picture directory, so every record built here shares one folder.
     */
    public DownloadImageInfo(VideoDetail detail) {
        super(detail);
        this.dirName = AppUtils.getAppName();
        this.dirPath = ImageDownloadManager.getPictureDir();
    }
}
