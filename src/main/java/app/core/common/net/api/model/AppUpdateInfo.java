package app.core.common.net.api.model;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type here must stay serializable. All fields shown are
 * primitives or String.
 */
public class AppUpdateInfo implements Serializable {
    @lLlllIl_2("downloadUrl")
    public String downloadUrl;
    @lLlllIl_2("fileSize")
    public int fileSize;
    @lLlllIl_2("content")
    public String content;

    @lLlllIl_2("packageName")
    public String packageName;
    @lLlllIl_2("versionCode")
    public int versionCode;
    @lLlllIl_2("title")
    public String title;

    // seven days in milliseconds
    @lLlllIl_2("remindIntervalTime")
    public long remindIntervalTime = 7L * 24 * 60 * 60 * 1000;

    @lLlllIl_2("forceUpgrade")
    public boolean forceUpgrade;
}
