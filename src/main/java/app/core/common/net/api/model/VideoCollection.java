/*
 * Declares the accessors a serializable video collection exposes: text and image fields, counts,
 * timestamps, an id and a type, and four flags, with setters only for hidden, enabled and author
 * name.
 */
package app.core.common.net.api.model;

import java.io.Serializable;

public interface VideoCollection extends Serializable {
    String getAlias();

    String getImageUrl();

    int getViewCount();

    String getAuthorName();

    boolean isEnabled();

    boolean isFavorite();

    String getSubtitle();

    String getDescription();

    int getWelcomeNum();

    boolean isHidden();

    long getUpdateTime();

    int getType();

    void setHidden(boolean z);

    void setEnabled(boolean z);

    String getCoverImage();

    int getItemCount();

    void setAuthorName(String str);

    boolean isPinned();

    int getCount();

    long getCreateTime();

    long getId();

    String getTitle();
}
