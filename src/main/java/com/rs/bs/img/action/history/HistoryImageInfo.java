package com.rs.bs.img.action.history;

import app.lib.common.data.orm.annotation.DbColumn;
import app.lib.common.data.orm.annotation.DbIgnore;
import app.lib.common.data.orm.annotation.DbTable;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.VideoDetail;

import androidx.annotation.Keep;

@DbTable(name = "HistoryImage")
public class HistoryImageInfo extends CachedVideo implements VideoDetail {
    @DbColumn(columnName = "_id", isAutoGenerate = true)
    public long dbId;
    @DbIgnore
    public boolean checked;
    @DbIgnore
    public boolean selected;
    @DbIgnore
    public boolean premium;

    @Keep
    public HistoryImageInfo() {
    }

    /**
     * setPremium stores into selected, which isVip reads; checked backs the downloaded pair and
     * premium backs setFavorite and isPremium.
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

    /**
     * Copies the item data from detail through CachedVideo; dbId keeps 0 until the row is stored.
     */
    public HistoryImageInfo(VideoDetail detail) {
        super(detail);
    }
}
