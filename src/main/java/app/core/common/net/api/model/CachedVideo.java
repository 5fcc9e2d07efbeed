/*
 * Holds one video's metadata as public fields that a column-mapping store and Gson both fill, and
 * exposes them through the VideoDetail accessors. Most getters return their field unchanged;
 * getLargeUrl and getCoverUrl pass URLs through UrlUtils, while isLandscape and isBlocked derive
 * flags from width, height and fromType. The copy constructor fills the mapped fields from another
 * VideoDetail's getters. Identity rests on the normalized large URL alone, and equals and hashCode
 * both go through getLargeUrl so they stay consistent.
 */
package app.core.common.net.api.model;

import com.google.gson.annotations.SerializedName;
import app.wallpaper.core.common.util.image.UrlUtils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;
import app.wallpaper.storage.orm.annotation.field.ColumnMapping;

/**
 * Abstract base for cached video entries, mapped to columns via ColumnMapping and to serialized
 * keys via Gson's @SerializedName. Subclasses must supply isVip, isPremium, isDownloaded, setPremium,
 * setFavorite and setHidden.
 */
public abstract class CachedVideo implements Serializable, VideoDetail {
    @ColumnMapping(columnName = "dimensionType")
    @SerializedName("dimensionType")
    public int dimensionType;
    @ColumnMapping(columnName = "fromType")
    @SerializedName("fromType")
    public int fromType;
    @ColumnMapping(columnName = "width")
    @SerializedName("width")
    public int width;
    @ColumnMapping(columnName = "height")
    @SerializedName("height")
    public int height;
    @ColumnMapping(columnName = "fileSize")
    @SerializedName("fileSize")
    public int fileSize;
    @ColumnMapping(columnName = "introInfo")
    @SerializedName("introInfo")
    public String introInfo;
    @ColumnMapping(columnName = "tags")
    @SerializedName("tags")
    public String tags;
    @ColumnMapping(columnName = "originInfo")
    @SerializedName("originInfo")
    public String originInfo;
    /**
     * Has a serialized key but no ColumnMapping, so Gson fills it while the column annotations
     * leave it out.
     */
    @SerializedName("upAuthor")
    public UserInfo upAuthor;
    @ColumnMapping(columnName = "originAuthor")
    @SerializedName("originAuthor")
    public String originAuthor;
    @ColumnMapping(columnName = "copyrightType")
    @SerializedName("copyrightType")
    public int copyrightType;
    @ColumnMapping(columnName = "collectNum")
    @SerializedName("collectNum")
    public int collectNum;
    @ColumnMapping(columnName = "commentNum")
    @SerializedName("commentNum")
    public int commentNum;
    /**
     * The column name differs from the serialized key "downloadNum", so table queries must use the
     * column name as written here.
     */
    @ColumnMapping(columnName = "LJIIZILJ")
    @SerializedName("downloadNum")
    public int downloadNum;
    @ColumnMapping(columnName = "welcomeNum")
    @SerializedName("welcomeNum")
    public int welcomeNum;
    @ColumnMapping(columnName = "quality")
    @SerializedName("quality")
    public int quality;
    /**
     * Gson reads this from the JSON key "id", and the table stores it under the column named
     * above; the field name matches neither.
     */
    @ColumnMapping(columnName = "LIZLLL")
    @SerializedName("id")
    public long videoId;
    @ColumnMapping(columnName = "sexyLevel")
    @SerializedName("sexyLevel")
    public int sexyLevel;
    @ColumnMapping(columnName = "largeUrl")
    @SerializedName("largeUrl")
    public String largeUrl;
    @ColumnMapping(columnName = "thumbUrl")
    @SerializedName("thumbUrl")
    public String thumbUrl;
    @ColumnMapping(columnName = "createTime")
    @SerializedName("createTime")
    public long createTime;
    @ColumnMapping(columnName = "updateTime")
    @SerializedName("updateTime")
    public long updateTime;

    public CachedVideo() {
    }

    @Override
    public int getCommentNum() {
        return commentNum;
    }

    @Override
    public int getDimensionType() {
        return dimensionType;
    }

    @Override
    public int getFileSize() {
        return fileSize;
    }

    @Override
    public int getQuality() {
        return quality;
    }

    @Override
    public String getOriginAuthor() {
        return originAuthor;
    }

    /**
     * Returns largeUrl after UrlUtils.normalizeUrl, so callers, equals and hashCode all see the
     * normalized form rather than the raw field.
     */
    @Override
    public String getLargeUrl() {
        return UrlUtils.normalizeUrl(largeUrl);
    }

    @Override
    public void setThumbUrl(String str) {
        this.thumbUrl = str;
    }

    /**
     * True only for a positive width at least as large as the height: 1920x1080 and 500x500 give
     * true, 1080x1920 gives false, and an unfilled 0x0 entry gives false because of the width > 0
     * test.
     */
    @Override
    public boolean isLandscape() {
        return width > 0 && width >= height;
    }

    @Override
    public UserInfo getUpAuthor() {
        return upAuthor;
    }

    @Override
    public void setWidth(int i) {
        this.width = i;
    }

    @Override
    public int getCollectNum() {
        return collectNum;
    }

    @Override
    public int getDownloadNum() {
        return downloadNum;
    }

    @Override
    public String getOriginInfo() {
        return originInfo;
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
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getSexyLevel() {
        return sexyLevel;
    }

    /**
     * Matches fromType against six fixed codes. An unset int field is 0, and 0 is one of them, so
     * an entry whose fromType was never filled counts as blocked.
     */
    @Override
    public boolean isBlocked() {
        return fromType == 0 || fromType == 401 || fromType == 412 || fromType == 411 || fromType == 413 || fromType == 414;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public int getFromType() {
        return fromType;
    }

    @Override
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Prefers thumbUrl and falls back to largeUrl when thumbUrl is null or empty, then hands the
     * choice to UrlUtils.truncate with a limit of 500. The fallback reads the raw largeUrl field,
     * not getLargeUrl.
     */
    @Override
    public String getCoverUrl() {
        return UrlUtils.truncate(TextUtils.isEmpty(thumbUrl) ? largeUrl : thumbUrl, 500);
    }

    @Override
    public int getCopyrightType() {
        return copyrightType;
    }

    /**
     * Reads through the source's getters, so derived values land here: largeUrl takes getLargeUrl,
     * which is already normalized for a CachedVideo source. thumbUrl takes getCoverUrl, so a
     * source with an empty thumbUrl yields a copy whose thumbUrl holds its truncated large URL.
     */
    public CachedVideo(VideoDetail source) {
        this.dimensionType = source.getDimensionType();
        this.fromType = source.getFromType();
        this.width = source.getWidth();
        this.height = source.getHeight();
        this.fileSize = source.getFileSize();
        this.introInfo = source.getIntroInfo();
        this.tags = source.getTags();
        this.originInfo = source.getOriginInfo();
        this.upAuthor = source.getUpAuthor();
        this.originAuthor = source.getOriginAuthor();
        this.copyrightType = source.getCopyrightType();
        this.collectNum = source.getCollectNum();
        this.commentNum = source.getCommentNum();
        this.downloadNum = source.getDownloadNum();
        this.welcomeNum = source.getWelcomeNum();
        this.quality = source.getQuality();
        this.sexyLevel = source.getSexyLevel();
        this.largeUrl = source.getLargeUrl();
        this.thumbUrl = source.getCoverUrl();
        this.createTime = source.getCreateTime();
        this.updateTime = source.getUpdateTime();
    }

    /**
     * Any two CachedVideo instances, even of different subclasses, are equal when their normalized
     * large URLs match, whatever their videoId or other fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedVideo)) {
            return false;
        }
        return getLargeUrl().equals(((CachedVideo) obj).getLargeUrl());
    }

    @Override
    public String getIntroInfo() {
        return introInfo;
    }

    /**
     * Hashes the same normalized URL that equals compares, so equal entries hash alike; changing
     * one method without the other would break HashMap and HashSet lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getLargeUrl());
    }

    @Override
    public void setHeight(int i) {
        this.height = i;
    }
}
