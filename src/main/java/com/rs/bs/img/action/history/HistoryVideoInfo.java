package com.rs.bs.img.action.history;

import app.lib.common.data.orm.annotation.DbColumn;
import app.lib.common.data.orm.annotation.DbIgnore;
import app.lib.common.data.orm.annotation.DbTable;
import app.core.common.net.api.model.VideoInfo;
import app.core.common.net.api.model.VideoRecord;

import androidx.annotation.Keep;

import java.io.Serializable;

@DbTable(name = "HistoryVideo")
public class HistoryVideoInfo extends VideoRecord implements VideoInfo, Serializable {
    @DbColumn(columnName = "_id", isAutoGenerate = true)
    public long dbId;
    @DbIgnore
    public boolean collected;
    @DbIgnore
    public boolean playable;

    @Keep
    public HistoryVideoInfo() {
    }

    /**
     * isMuted returns playable, the flag setPlayable writes; isFinished returns collected, written
     * by setCollected.
     */
    @Override
    public boolean isMuted() {
        return playable;
    }

    @Override
    public boolean isFinished() {
        return collected;
    }

    @Override
    public void setCollected(boolean c) {
        this.collected = c;
    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void setPlayable(boolean p) {
        this.playable = p;
    }

    /**
     * Copies the record data from videoInfo through VideoRecord, with no folder fields unlike the
     * download variant.
     */
    public HistoryVideoInfo(VideoInfo videoInfo) {
        super(videoInfo);
    }
}
