/*
 * Feedback record mapped from JSON by Gson field names, with ids, contact details, status and
 * creation and update times.
 */
package app.core.common.net.api.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("type")
    public int type = 0;
    @SerializedName("phoneNum")
    public String phoneNum;

    @SerializedName("detailInfo")
    public String detailInfo;
    @SerializedName("contactInfo")
    public String contactInfo;

    /**
     * A single string rather than a list, so any separator between URLs is up to whoever fills it.
     */
    @SerializedName("imageUrlList")
    public String imageUrlList;
    @SerializedName("versionCode")
    public int versionCode = 0;
    @SerializedName("deviceInfo")
    public String deviceInfo;

    @SerializedName("status")
    public int status = 0;

    @SerializedName("createTime")
    public long createTime;
    @SerializedName("updateTime")
    public long updateTime;
}
