/*
 * Drives one author page against the server replacement. A new user is added and logged in, and
 * the test walks from the rank page through a picture's detail page to its author. It plants a
 * follow edge on the server, then checks the profile fields and tabs. It follows by the icon and
 * checks the server's follow set, opens the fans list, unfollows and refreshes it until empty, and
 * last opens the follow list. The @After method clears the session store even when an assertion
 * fails.
 */
package com.rs.bs.img.author;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvanor.tools.pan.R;
import com.rs.bs.img.ContentPages;
import com.rs.bs.img.author.follow.FollowRelationshipActivity;
import com.rs.bs.img.detail.image.ImageDetailActivity;

import java.util.LinkedHashSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;
import server.ContentService;
import server.Gallery;
import server.Users;

/**
 * A picture's author page: profile, works and tabs from the server; follow; the fans and follow lists.
 * Following needs a logged-in user: the test adds one to the server and logs it in through the app's session store
 * (the login pages are another part's work).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @After
    public void logOut() {
        ContentPages.logOut();
    }

    /**
     * Reads the current text of a TextView found by id; an id missing from the page gives a
     * NullPointerException.
     */
    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void authorPageShowsWorksFollowsAndListsFansAndFollows() throws Exception {
        // The user is logged in before any page opens, so the later follow tap acts as this user
        // and the server records it under me.userId.
        Users.User me = appServer.server.users.add("13900000030", "secret30");
        ContentPages.logIn(me);
        ImageDetailActivity detail = ContentPages.openDetail(ContentPages.openRank(), 0, 0);
        AuthorPageActivity author = ContentPages.openAuthor(detail);
        Users.User shown = appServer.server.users.byId(Long.parseLong(author.userId));
        // the author follows another author, as the server holds it
        Users.User other = appServer.server.users.all.get((int) (shown.userId - 10000) % 3);
        // The edge is written straight into the service's follows map, which is keyed by follower
        // id; the set is created on first use.
        ContentPages.service(appServer.server, ContentService.class).follows
                .computeIfAbsent(shown.userId, id -> new LinkedHashSet<>()).add(other.userId);

        assertEquals(shown.name, text(author, R.id.tv_author_name_view));
        // The expected upload count is recounted from the gallery items whose authorId is the
        // shown author.
        int works = 0;
        for (Gallery.Item item : appServer.server.gallery.items) {
            works += item.authorId == shown.userId ? 1 : 0;
        }
        assertEquals(String.valueOf(works), text(author, R.id.author_upload_count_view));
        assertEquals("0", text(author, R.id.author_fans_count_view));
        assertEquals(2, author.tabAdapter.getCount());
        assertEquals("视频", author.tabAdapter.getPageTitle(1));

        // follow
        ImageView followIcon = author.findViewById(R.id.iv_follow_icon);
        // The follow result is read from the icon's drawable: the wait compares the resource id
        // that Robolectric's shadow recorded for it.
        followIcon.performClick();
        ContentPages.waitFor("followed", () -> shadowOf(followIcon.getDrawable()).getCreatedFromResId() == R.drawable.ic_avatar_follow_icon_done);
        // get returns null if nothing was recorded for me.userId, which fails here with a
        // NullPointerException.
        assertEquals(true, ContentPages.service(appServer.server, ContentService.class).follows.get(me.userId).contains(shown.userId));

        // the fans list shows the user who followed, the follow list the author followed
        author.findViewById(R.id.author_fans_count_root).performClick();
        FollowRelationshipActivity fans = ContentPages.next(author, FollowRelationshipActivity.class);
        assertEquals("TA的粉丝", text(fans, R.id.ui_title));
        View fansList = fans.findViewById(R.id.recycler);
        ContentPages.waitFor("fans", () -> fansList.findViewById(R.id.tv_author_name) != null);
        assertEquals(me.name, ((TextView) fansList.findViewById(R.id.tv_author_name)).getText().toString());
        // unfollowed, the fans list pulled to refresh shows no fans
        followIcon.performClick();
        ContentPages.waitFor("unfollowed", () -> shadowOf(followIcon.getDrawable()).getCreatedFromResId() != R.drawable.ic_avatar_follow_icon_done);
        // The refresh listener is called directly in place of a swipe, so the list reloads from
        // the server after the unfollow.
        fans.recyclerView.getSwipeToRefresh().refreshListener.onRefresh();
        ContentPages.waitFor("no fans", () -> fans.recyclerView.emptyView.getVisibility() == View.VISIBLE);

        author.findViewById(R.id.author_follow_count_root).performClick();
        FollowRelationshipActivity follows = ContentPages.next(author, FollowRelationshipActivity.class);
        assertEquals("TA的关注", text(follows, R.id.ui_title));
        View followList = follows.findViewById(R.id.recycler);
        ContentPages.waitFor("follows", () -> followList.findViewById(R.id.tv_author_name) != null);
        // Only the first row is checked, and the planted set holds the single id of other.
        assertEquals(other.name, ((TextView) followList.findViewById(R.id.tv_author_name)).getText().toString());
    }
}
