/*
 * Stores a downloaded video as a row in the DownloadVideo table, keeping the record data inherited
 * from VideoRecord plus the folder it was saved into. Records made from a DownloadFolder get that
 * folder's full path, and getFilePath derives each file name from an MD5 of the HD video URL. The
 * DbIgnore flags are in-memory state set through the VideoInfo setters.
 */
package com.rs.bs.img.action.download;

import app.lib.common.data.orm.annotation.DbColumn;
import com.common.storage.db.orm.annotation.DbField;
import app.lib.common.data.orm.annotation.DbIgnore;
import app.lib.common.data.orm.annotation.DbTable;
import app.util.AppUtils;
import app.core.common.net.api.model.VideoInfo;
import app.core.common.net.api.model.VideoRecord;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.File;
import java.io.Serializable;

@DbTable(name = "DownloadVideo")
public class DownloadVideoInfo extends VideoRecord implements VideoInfo, Serializable {
    @DbColumn(columnName = "_id", isAutoGenerate = true)
    @Keep
    public long dbId;
    @DbField(columnName = "dirName")
    public String dirName;
    @DbField(columnName = "dirPath")
    public String dirPath;
    @DbIgnore
    public boolean collected;
    @DbIgnore
    public boolean playable;

    @Keep
    public DownloadVideoInfo() {
    }

    /**
     * isMuted reads playable, which setPlayable writes; isFinished reads collected, which
     * setCollected writes.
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
     * dirPath holds the same joined path that DownloadFolder.getFullPath builds, so files land
     * inside the folder itself, not its parent.
     */
    public DownloadVideoInfo(DownloadFolder folder, VideoInfo videoInfo) {
        super(videoInfo);
        this.dirName = folder.name;
        this.dirPath = folder.dirPath + File.separator + folder.name;
    }

    /**
     * Example: dirPath "/sdcard/Movies/Album" with an HD URL whose MD5 is abc gives
     * "/sdcard/Movies/Album/abc". The + "" turns the hash into a String; when hdVideoUrl is null
     * or empty, name is null and the concatenation appends the text "null".
     */
    public String getFilePath() {
        String name = TextUtils.isEmpty(hdVideoUrl) ? null : AppUtils.md5(hdVideoUrl) + "";
        return dirPath + File.separator + name;
    }
}
