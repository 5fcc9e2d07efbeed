package base.app.feature.media.collect.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvanor.tools.pan.R;
import com.rs.bs.img.ContentPages;
import com.rs.bs.img.action.collect.CollectImageInfo;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.bs.img.rank.ImageRankActivity;

import media.app.core.storage.db.orm.DbHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServerRule;
import server.CollectService;
import server.Users;

/**
 * A collected picture goes to the cloud when its member logs in, and comes back to a fresh install of the same
 * user. Cloud collections are a member's: the test's user is a member on the server (set by the test itself), and it
 * is logged in through the app's session store (the login pages are another part's work).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCollectTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @After
    public void logOut() {
        ContentPages.logOut();
    }

    private static ImageView collectIcon(ImageDetailActivity detail) {
        return detail.findViewById(R.id.collection_icon);
    }

    private static boolean collected(ImageDetailActivity detail) {
        return shadowOf(collectIcon(detail).getDrawable()).getCreatedFromResId() == R.drawable.base_ic_collect_fill_done;
    }

    @Test
    public void collectionGoesToTheCloudAndComesBackToAFreshInstall() throws Exception {
        Users.User member = appServer.server.users.add("13900000033", "secret33");
        member.vipType = 1;
        CollectService cloud = ContentPages.service(appServer.server, CollectService.class);

        // logged out, a picture is collected on the device
        ImageRankActivity rank = ContentPages.openRank();
        String url = ContentPages.cell(rank, 0, 1, 2).getImageInfo().getLargeUrl();
        ImageDetailActivity detail = ContentPages.openDetail(rank, 1, 2);
        detail.findViewById(R.id.collect_button).performClick();
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        ContentPages.waitFor("folders", () -> folders.getChildCount() > 0);
        folders.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ContentPages.waitFor("collected", () -> collected(detail));

        // the member logs in: the device's collection moves to the cloud
        ContentPages.logIn(member);
        ContentPages.waitFor("synced", () -> cloud.of(member.userId).images.containsKey(url));
        JsonObject kept = cloud.of(member.userId).images.get(url);
        assertEquals("默认", kept.get("dirName").getAsString());
        ContentPages.waitFor("moved off the device", () -> DbHelper.get().query(CollectImageInfo.class,
                "largeUrl = ?", new String[]{url}, "updateTime desc", 0, 10).isEmpty());

        // a fresh install, the same member logs in: the picture shows collected again, in its folder
        ContentPages.reinstall();
        ContentPages.logIn(member);
        ContentPages.waitFor("cloud urls", () -> CollectImageManager.getInstance().syncedUrls.contains(url));
        assertEquals("默认", CollectImageManager.getInstance().folders.get(0).name);
        // (collected in the cloud, it now tops the rank)
        ImageRankActivity rankAgain = ContentPages.openRank();
        assertEquals(url, ContentPages.cell(rankAgain, 0, 0, 0).getImageInfo().getLargeUrl());
        ImageDetailActivity again = ContentPages.openDetail(rankAgain, 0, 0);
        ContentPages.waitFor("collected from the cloud", () -> collected(again));

        // removing it removes it from the cloud
        again.findViewById(R.id.collect_button).performClick();
        ContentPages.waitFor("removed", () -> !cloud.of(member.userId).images.containsKey(url));
        ContentPages.waitFor("icon", () -> !collected(again));
        assertTrue(cloud.of(member.userId).folders.contains("默认"));
    }
}
