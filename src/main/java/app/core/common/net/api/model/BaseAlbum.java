/*
 * Album model filled from JSON keys through @ConfigField and stored in database columns through
 * @DbColumn, then read through the VideoCollection getters. Several getters return a field other
 * than the one their name suggests: getDescription reads coverUrl, getCoverImage reads author,
 * getAuthorName reads introInfo, getItemCount reads status, isFavorite reads isVip, getViewCount
 * reads collectNum and getAlias reads tags. The copy constructor uses the same pairing in reverse,
 * so copying one BaseAlbum into another keeps each field in place. Identity comes from
 * getSubtitle, which both equals and hashCode use.
 */
package app.core.common.net.api.model;

import android.text.TextUtils;

import app.lib.common.data.orm.annotation.DbColumn;

import java.io.Serializable;
import java.util.Objects;
import app.json.mapping.annotation.ConfigField;

public abstract class BaseAlbum implements VideoCollection, Serializable {

    @ConfigField("id")
    @DbColumn(columnName = "album_id")
    public long id;

    @ConfigField("type")
    @DbColumn(columnName = "type")
    public int type = 0;

    @ConfigField("title")
    @DbColumn(columnName = "title")
    public String title;

    @ConfigField("coverUrl")
    @DbColumn(columnName = "coverUrl")
    public String coverUrl;

    @ConfigField("status")
    public int status;

    @ConfigField("count")
    @DbColumn(columnName = "count")
    public int count;

    @ConfigField("welcomeNum")
    @DbColumn(columnName = "welcomeNum")
    public int welcomeNum;

    @ConfigField("boardId")
    @DbColumn(columnName = "board_id")
    public String boardId;

    @ConfigField("urlName")
    @DbColumn(columnName = "urlName")
    public String urlName;

    @ConfigField("introInfo")
    @DbColumn(columnName = "introInfo")
    public String introInfo;

    @ConfigField("author")
    @DbColumn(columnName = "author")
    public String author;

    @ConfigField("isVip")
    @DbColumn(columnName = "isVip")
    public boolean isVip;

    @ConfigField("collectNum")
    @DbColumn(columnName = "collectNum")
    public int collectNum;

    @ConfigField("tags")
    @DbColumn(columnName = "tags")
    public String tags;

    @ConfigField("createTime")
    @DbColumn(columnName = "createTime")
    public long createTime;

    @ConfigField("updateTime")
    @DbColumn(columnName = "updateTime")
    public long updateTime;

    /**
     * Type 0, which is also the no-arg default, makes isHidden return true and getSubtitle return
     * the id.
     */
    public BaseAlbum(int type) {
        this.type = type;
    }

    public BaseAlbum() {
    }

    /**
     * Each getter's value goes into the field that the same getter returns here. Because
     * getSubtitle yields the id for type 0, a type-0 source with id 42 gives boardId "42".
     */
    public BaseAlbum(VideoCollection c) {
        this.id = c.getId();
        this.type = c.getType();
        this.boardId = c.getSubtitle();
        this.title = c.getTitle();
        this.coverUrl = c.getDescription();
        this.introInfo = c.getAuthorName();
        this.author = c.getCoverImage();
        this.urlName = c.getImageUrl();

        this.isVip = c.isFavorite();
        this.status = c.getItemCount();
        this.tags = c.getAlias();
        this.count = c.getCount();
        this.welcomeNum = c.getWelcomeNum();
        this.collectNum = c.getViewCount();

        this.createTime = c.getCreateTime();
        this.updateTime = c.getUpdateTime();

    }

    @Override
    public boolean isHidden() {
        return type == 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return coverUrl;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getWelcomeNum() {
        return welcomeNum;
    }

    @Override
    public int getItemCount() {
        return status;
    }

    // 类型为0时以id作为标识，否则使用boardId
    @Override
    public String getSubtitle() {
        // For example, type 0 with id 42 gives "42", while type 1 gives boardId, which may be
        // null.
        return type == 0 ? String.valueOf(id) : boardId;
    }

    @Override
    public String getImageUrl() {
        return urlName;
    }

    @Override
    public String getCoverImage() {
        return author;
    }

    @Override
    public String getAuthorName() {
        return introInfo;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isFavorite() {
        return isVip;
    }

    @Override
    public int getViewCount() {
        return collectNum;
    }

    @Override
    public String getAlias() {
        return tags;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same key that equals compares, so equal albums get equal hashes; a null
        // subtitle still hashes without error.
        return Objects.hash(getSubtitle());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BaseAlbum)) return false;

        // TextUtils.equals treats two null keys as equal, so albums of nonzero type that both lack
        // a boardId compare equal. A type-0 album with id 42 also equals a type-1 album whose
        // boardId is "42".
        return TextUtils.equals(getSubtitle(), ((BaseAlbum) obj).getSubtitle());
    }

    @Override
    public void setAuthorName(String authorName) {
        this.urlName = authorName;
    }


}
