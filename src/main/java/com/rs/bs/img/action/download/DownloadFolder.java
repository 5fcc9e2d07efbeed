package com.rs.bs.img.action.download;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import androidx.annotation.Keep;

import java.io.File;
import java.io.Serializable;

public class DownloadFolder implements Serializable {
    @lLlllIl_2("isDefault")
    public boolean isDefault;
    @lLlllIl_2("createTime")
    public long createTime;
    @lLlllIl_2("name")
    public String name;
    @lLlllIl_2("intro")
    public String intro;
    @lLlllIl_2("dirPath")
    public String dirPath;

    @Keep
    public DownloadFolder() {
    }

    public String getFullPath() {
        return dirPath + File.separator + name;
    }
}
