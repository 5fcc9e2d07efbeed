package app.core.common.net.api.model;

import com.google.gson.annotations.SerializedName;
import app.wallpaper.core.common.util.image.UrlUtils;

import java.io.Serializable;
import java.util.Objects;
import app.wallpaper.storage.orm.annotation.field.ColumnMapping;

/**
 * Abstract base mapped to storage columns through ColumnMapping and to serialized keys through
 * Gson's @SerializedName. upAuthor has only the serialized key. Identity is hdVideoUrl alone.
 */
public abstract class VideoRecord implements VideoInfo, Serializable {
    @ColumnMapping(columnName = "LIZLLL")
    @SerializedName("id")
    public long videoId;
    @ColumnMapping(columnName = "introInfo")
    @SerializedName("introInfo")
    public String introInfo;
    @ColumnMapping(columnName = "width")
    @SerializedName("width")
    public int width;
    @ColumnMapping(columnName = "height")
    @SerializedName("height")
    public int height;
    @ColumnMapping(columnName = "fps")
    @SerializedName("fps")
    public float fps;
    @ColumnMapping(columnName = "duration")
    @SerializedName("duration")
    public int duration;
    @ColumnMapping(columnName = "hdVideoUrl")
    @SerializedName("hdVideoUrl")
    public String hdVideoUrl;
    @ColumnMapping(columnName = "sdVideoUrl")
    @SerializedName("sdVideoUrl")
    public String sdVideoUrl;
    @ColumnMapping(columnName = "picUrl")
    @SerializedName("picUrl")
    public String picUrl;
    @ColumnMapping(columnName = "tags")
    @SerializedName("tags")
    public String tags;
    @ColumnMapping(columnName = "originAuthor")
    @SerializedName("originAuthor")
    public String originAuthor;
    @SerializedName("upAuthor")
    public UserInfo upAuthor;
    @ColumnMapping(columnName = "welcomeNum")
    @SerializedName("welcomeNum")
    public int welcomeNum;
    @ColumnMapping(columnName = "collectNum")
    @SerializedName("collectNum")
    public int collectNum;
    /**
     * The column name differs from both the serialized key "downloadNum" and the field name; only
     * getDownloadNum reads this field.
     */
    @ColumnMapping(columnName = "LJIILLIIL")
    @SerializedName("downloadNum")
    public int downloadCount;
    @ColumnMapping(columnName = "dimensionType")
    @SerializedName("dimensionType")
    public int dimensionType;
    @ColumnMapping(columnName = "copyrightType")
    @SerializedName("copyrightType")
    public int copyrightType;
    @ColumnMapping(columnName = "createTime")
    @SerializedName("createTime")
    public long createTime;
    @ColumnMapping(columnName = "updateTime")
    @SerializedName("updateTime")
    public long updateTime;

    public VideoRecord() {

    }

    /**
     * Normalizes picUrl through UrlUtils on every call and leaves the stored field raw.
     */
    @Override
    public String getThumbnail() {
        return UrlUtils.normalizeUrl(picUrl);
    }

    /**
     * Writes picUrl, the field that getThumbnail and getSubtitleUrl read, not tags, which
     * getFileName returns.
     */
    @Override
    public void setFileName(String str) {
        this.picUrl = str;
    }

    @Override
    public String getFileName() {
        return tags;
    }

    @Override
    public void setDescription(String str) {
        this.introInfo = str;
    }

    /**
     * True only when width is positive and at least the height: 1280x720 gives true, 720x1280
     * gives false, and an unfilled 0x0 record gives false.
     */
    @Override
    public boolean isPlayable() {
        return width > 0 && width >= height;
    }

    @Override
    public UserInfo getOwner() {
        return upAuthor;
    }

    @Override
    public void setWidth(int i) {
        this.width = i;
    }

    @Override
    public int getPriority() {
        return collectNum;
    }

    @Override
    public String getTag() {
        return sdVideoUrl;
    }

    @Override
    public void setHdVideoUrl(String hdVideoUrl) {
        this.hdVideoUrl = hdVideoUrl;
    }

    @Override
    public String getPreviewUrl() {
        return hdVideoUrl;
    }

    @Override
    public int getBitrate() {
        return dimensionType;
    }

    @Override
    public String getDescription() {
        return introInfo;
    }

    @Override
    public String getVideoUrl() {
        return originAuthor;
    }

    @Override
    public float getSpeed() {
        return fps;
    }

    @Override
    public long getVideoId() {
        return videoId;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getWelcomeNum() {
        return welcomeNum;
    }

    @Override
    public long getTimestamp() {
        return createTime;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getDownloadNum() {
        return downloadCount;
    }

    /**
     * Returns the long updateTime field; the class has no size field.
     */
    @Override
    public long getFileSize() {
        return updateTime;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Passes the raw, un-normalized picUrl to UrlUtils.truncate with a limit of 500, unlike
     * getThumbnail, which normalizes it.
     */
    @Override
    public String getSubtitleUrl() {
        return UrlUtils.truncate(picUrl, 500);
    }

    @Override
    public int getPlayCount() {
        return copyrightType;
    }

    /**
     * Each field is read through the accessor that returns it. For a VideoRecord source the copied
     * values therefore match, except picUrl, which arrives after normalizeUrl, and upAuthor shares
     * the source's UserInfo object.
     */
    public VideoRecord(VideoInfo videoInfo) {
        this.introInfo = videoInfo.getDescription();
        this.width = videoInfo.getWidth();
        this.height = videoInfo.getHeight();
        this.fps = videoInfo.getSpeed();
        this.duration = videoInfo.getDuration();
        this.hdVideoUrl = videoInfo.getPreviewUrl();
        this.sdVideoUrl = videoInfo.getTag();
        this.picUrl = videoInfo.getThumbnail();
        this.tags = videoInfo.getFileName();
        this.originAuthor = videoInfo.getVideoUrl();
        this.upAuthor = videoInfo.getOwner();
        this.welcomeNum = videoInfo.getWelcomeNum();
        this.collectNum = videoInfo.getPriority();
        this.dimensionType = videoInfo.getBitrate();
        this.copyrightType = videoInfo.getPlayCount();
        this.createTime = videoInfo.getTimestamp();
        this.updateTime = videoInfo.getFileSize();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRecord)) {
            return false;
        }
        VideoRecord other = (VideoRecord) obj;
        // Two records are equal when their hdVideoUrl strings match, whatever their videoId. The
        // receiver's hdVideoUrl may be null.
        return Objects.equals(hdVideoUrl, other.hdVideoUrl);
    }

    /**
     * Hashes the one field equals compares, so equal records hash alike. A null hdVideoUrl hashes
     * to 31 through Arrays.hashCode, so all records lacking it share one bucket and compare equal
     * to each other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(hdVideoUrl);
    }
}
