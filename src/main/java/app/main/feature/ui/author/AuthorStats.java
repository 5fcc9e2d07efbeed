package app.main.feature.ui.author;

import app.core.common.net.api.model.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Author profile counts, follow state, user and tabs, read from the JSON keys named on each field.
 */
public class AuthorStats {
    @SerializedName("follow_count")
    public int followCount;
    @SerializedName("fans_count")
    public int fansCount;
    @SerializedName("works_count")
    public int worksCount;
    @SerializedName("is_follow")
    public boolean isFollowing;
    @SerializedName("user")
    public UserInfo user;
    @SerializedName("tabs")
    public List<TabInfo> tabs;

    /**
     * One tab on the author page: its type, title and item count.
     */
    public static class TabInfo {
        @SerializedName("type")
        public int type;

        @SerializedName("title")
        public String title;

        @SerializedName("count")
        public int count;
    }
}
