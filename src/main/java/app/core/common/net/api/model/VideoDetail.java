/*
 * Read and write contract for one media item: its counts, size, quality and type codes, URLs,
 * author data and timestamps, plus setters for size, thumbnail, dimensions and flags. Extending
 * Serializable makes every implementation Java-serializable.
 */
package app.core.common.net.api.model;

import java.io.Serializable;

/**
 * CachedVideo's copy constructor reads every getter here except isVip, isPremium, isDownloaded and
 * getVideoId. CachedVideo derives isBlocked and isLandscape from its fields.
 */
public interface VideoDetail extends Serializable {
    boolean isVip();

    boolean isBlocked();

    int getCommentNum();

    int getDimensionType();

    /**
     * DownloadHelper.updateImage writes this value into the DownloadImage row.
     */
    int getFileSize();

    int getQuality();

    String getOriginAuthor();

    /**
     * DownloadHelper.updateImage uses this URL to find the download row to update.
     */
    String getLargeUrl();

    void setFileSize(int i);

    void setThumbUrl(String str);

    void setPremium(boolean z);

    boolean isPremium();

    boolean isLandscape();

    String getOriginInfo();

    int getDownloadNum();

    String getIntroInfo();

    int getCopyrightType();

    boolean isDownloaded();

    String getTags();

    long getUpdateTime();

    String getCoverUrl();

    int getCollectNum();

    long getVideoId();

    int getWelcomeNum();

    void setHeight(int i);

    void setFavorite(boolean z);

    int getHeight();

    int getWidth();

    long getCreateTime();

    UserInfo getUpAuthor();

    void setWidth(int i);

    void setDownloaded(boolean z);

    int getFromType();

    int getSexyLevel();
}
