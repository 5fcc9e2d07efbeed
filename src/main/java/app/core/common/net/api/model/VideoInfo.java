/*
 * Serializable contract for a video entry, covering file data (size, name, URL), stream data
 * (bitrate, width, height, duration), counters, owner and state flags. Most members only read
 * values; setters are declared only for width, height, file name, description, the HD video URL
 * and the collected, playable and muted flags.
 */
package app.core.common.net.api.model;

import java.io.Serializable;

public interface VideoInfo extends Serializable {

    long getFileSize();

    String getVideoUrl();

    int getBitrate();

    int getWidth();

    int getHeight();

    int getDuration();

    void setWidth(int d);

    int getDownloadNum();

    float getSpeed();

    long getTimestamp();

    long getVideoId();

    boolean isFinished();

    void setCollected(boolean f);

    void setPlayable(boolean p);

    void setMuted(boolean f);

    boolean isPlayable();

    boolean isMuted();

    String getFileName();

    void setFileName(String v);

    String getThumbnail();

    int getPlayCount();

    int getWelcomeNum();

    void setHeight(int v);

    int getPriority();

    String getSubtitleUrl();

    String getTag();

    void setHdVideoUrl(String tag);

    UserInfo getOwner();

    void setDescription(String v);

    String getDescription();

    String getPreviewUrl();
}
