/*
 * Describes a download folder read from JSON by Gson; getFullPath joins the parent directory and
 * the folder name into the folder's own path.
 */
package com.rs.bs.img.action.download;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.File;
import java.io.Serializable;

public class DownloadFolder implements Serializable {
    @SerializedName("isDefault")
    public boolean isDefault;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("name")
    public String name;
    @SerializedName("intro")
    public String intro;
    @SerializedName("dirPath")
    public String dirPath;

    /**
     * Keeps the no-arg constructor from being removed by code shrinking.
     */
    @Keep
    public DownloadFolder() {
    }

    public String getFullPath() {
        // With dirPath "/sdcard/Pictures" and name "Album" this returns "/sdcard/Pictures/Album",
        // since Android's separator is "/".
        return dirPath + File.separator + name;
    }
}
