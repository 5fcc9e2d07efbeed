/*
 * Update description mapped from JSON by Gson field names, Serializable so it can be passed in
 * serialized form.
 */
package app.core.common.net.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("fileSize")
    public int fileSize;
    @SerializedName("content")
    public String content;

    @SerializedName("packageName")
    public String packageName;
    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("title")
    public String title;

    // seven days in milliseconds
    @SerializedName("remindIntervalTime")
    public long remindIntervalTime = 7L * 24 * 60 * 60 * 1000;

    @SerializedName("forceUpgrade")
    public boolean forceUpgrade;
}
