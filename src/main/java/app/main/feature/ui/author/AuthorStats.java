/*
 * Holds the author profile counters, the follow flag, the user record and the tab list, each
 * filled from the JSON key named in its JsonField annotation.
 */
package app.main.feature.ui.author;

import app.core.common.net.api.model.UserInfo;
import app.serial.core.annotations.JsonField;

import java.util.List;

public class AuthorStats {
    @JsonField("follow_count")
    public int followCount;
    @JsonField("fans_count")
    public int fansCount;
    @JsonField("works_count")
    public int worksCount;
    @JsonField("is_follow")
    public boolean isFollowing;
    @JsonField("user")
    public UserInfo user;
    @JsonField(value = "tabs")
    public List<TabInfo> tabs;

    /**
     * One tab entry, whose type, title and count come from the JSON keys of the same names.
     */
    public static class TabInfo {
        @JsonField("type")
        public int type;

        @JsonField("title")
        public String title;

        @JsonField("count")
        public int count;
    }
}
