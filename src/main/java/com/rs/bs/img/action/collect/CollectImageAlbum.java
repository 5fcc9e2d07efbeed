/*
 * Saved image album stored as a row in the CollectImageAlbum table. The base album's pinned and
 * enabled accessors are mapped onto two in-memory flags that the ORM skips: isPinned and setHidden
 * share selected, and isEnabled and setEnabled share checked.
 */
package com.rs.bs.img.action.collect;

import app.core.common.net.api.model.BaseAlbum;
import app.core.common.net.api.model.VideoCollection;
import app.lib.common.data.orm.annotation.DbColumn;
import app.lib.common.data.orm.annotation.DbTable;
import com.common.storage.db.orm.annotation.DbField;
import app.lib.common.data.orm.annotation.DbIgnore;

import androidx.annotation.Keep;

/**
 * 图片收藏夹
 */
@DbTable(name = "CollectImageAlbum")
public class CollectImageAlbum extends BaseAlbum {

    @DbColumn(columnName = "_id", isAutoGenerate = true)
    @Keep
    public long dbId;

    /**
     * 专辑名称
     */
    @DbField(columnName = "dirName")
    public String dirName;

    /**
     * Not persisted; the flags exist only in memory and start false on each load.
     */
    @DbIgnore
    public boolean selected, checked;

    @Keep
    public CollectImageAlbum() {
        super();
    }

    /**
     * The base class takes its data from the collection; only the album name is set here.
     */
    public CollectImageAlbum(String name, VideoCollection collection) {
        super(collection);
        this.dirName = name;
    }

    @Override
    public boolean isPinned() {
        return selected;
    }

    @Override
    public boolean isEnabled() {
        return checked;
    }

    @Override
    public void setEnabled(boolean isChecked) {
        checked = isChecked;
    }

    @Override
    public void setHidden(boolean hidden) {
        selected = hidden;
    }
}
