/*
 * Saved video stored as a row in the CollectVideo table, holding its album name plus two in-memory
 * flags that the ORM skips. The overridden VideoInfo accessors read and write those flags in
 * pairs.
 */
package com.rs.bs.img.action.collect;

import app.core.common.net.api.model.VideoInfo;
import app.core.common.net.api.model.VideoRecord;
import app.lib.common.data.orm.annotation.DbColumn;
import app.lib.common.data.orm.annotation.DbTable;
import com.common.storage.db.orm.annotation.DbField;
import app.lib.common.data.orm.annotation.DbIgnore;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 收藏的视频信息
 */
@DbTable(name = "CollectVideo")
public class CollectVideoInfo extends VideoRecord implements VideoInfo, Serializable {

    @DbColumn(columnName = "_id",isAutoGenerate = true)
    @Keep
    public long dbId;

    /**
     * 专辑名称
     */
    @DbField(columnName = "dirName")
    public String dirName;

    /**
     * Not transient, so Java serialization of this Serializable class carries them even though the
     * database does not. isMuted and setPlayable share selected, and isFinished and setCollected
     * share checked.
     */
    @DbIgnore
    public boolean selected,checked;

    @Keep
    public CollectVideoInfo() {
        super();
    }

    /**
     * The base record takes its data from the VideoInfo; dirName names the album the video is
     * saved in.
     */
    public CollectVideoInfo(String dirName,VideoInfo info) {
        super(info);
        this.dirName = dirName;
    }

    @Override
    public boolean isMuted() {
        return selected;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public boolean isFinished() {
        return checked;
    }

    @Override
    public void setCollected(boolean isChecked) {
        checked = isChecked;
    }

    @Override
    public void setPlayable(boolean playable) {
        selected = playable;
    }
}
