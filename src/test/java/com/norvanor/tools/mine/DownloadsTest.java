/*
 * Drives a logged-in user through two picture downloads from the detail page. It then checks that
 * the downloads page splits them into a portrait page and a landscape page, and that deleting the
 * portrait one removes its file and its row but leaves the landscape row. It also checks the
 * server's download tally. tapDownload opens the detail page on a one-item feed and taps download,
 * and download then waits for the saved file, a toast and the row. Finally, lowering the server's
 * free allowance makes the next download start the VIP purchase page instead.
 */
package com.norvanor.tools.mine;

import static com.norvanor.tools.mine.MinePages.held;
import static com.norvanor.tools.mine.MinePages.idleUntil;
import static com.norvanor.tools.mine.MinePages.page;
import static com.norvanor.tools.mine.MinePages.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.common.net.api.model.VideoDetail;
import app.core.feature.media.download.manager.ImageDownloadManager;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;

import com.app.main.common.picture.PictureUtils;
import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.pan.R;
import com.rs.account.vip.BuyVipActivity;
import com.rs.bs.img.action.download.DownloadImageInfo;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.bs.img.mine.download.DownloadActivity;
import com.rs.bs.img.mine.download.DownloadImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.app.core.storage.db.orm.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;
import server.Gallery;
import server.MineService;
import server.Users;

/**
 * A logged-in user downloads a portrait and a landscape picture from the image detail page (the server allows
 * the download); the downloads page (mine tab) lists them by orientation and deletes one, its file and its row. The
 * user is logged in through the app's own session code (the log-in page is the account work's).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Supplies the fake server whose users, gallery and services the test reaches through
     * appServer.server.
     */
    @Rule
    public final AppServerRule appServer = new AppServerRule();
    /**
     * Empties the DownloadImageInfo table before the test and logs out after it, so rows left by
     * other tests in the shared process cannot raise the adapter counts checked below.
     */
    @Rule
    public final ExternalResource device = MinePages.freshDevice(DownloadImageInfo.class);

    /**
     * Returns the detail page so a caller can inspect what it starts next, as the VIP check at the
     * end does.
     */
    private static ImageDetailActivity tapDownload(MainActivity main, Gallery.Item held) throws InterruptedException {
        List<VideoDetail> feed = new ArrayList<>(Collections.singletonList(picture(held)));
        // The anchor has no view and points at position 0, the only item of the feed.
        ImageDetailActivity.start(main, feed, AnchorInfo.fromView(null, feed.get(0), 0), null);
        ImageDetailActivity detail = MinePages.open(main, ImageDetailActivity.class);
        // The button may not be inflated right after setup, and clicking before it exists would
        // throw.
        idleUntil(() -> detail.findViewById(R.id.download_button) != null);
        detail.findViewById(R.id.download_button).performClick();
        return detail;
    }

    private static void download(MainActivity main, Gallery.Item held) throws InterruptedException {
        tapDownload(main, held);
        // Builds the expected path the same way as the deletion check, from the picture directory
        // and a name built from the URL.
        String file = ImageDownloadManager.getPictureDir() + File.separator + PictureUtils.buildFileName(held.url);
        // The download finishes off the main thread, so the file, a toast and the database row are
        // all awaited together before the toast text is read.
        idleUntil(() -> new File(file).isFile() && ShadowToast.getLatestToast() != null
                && DbHelper.get().exists(DownloadImageInfo.class, "largeUrl = ?", new String[]{held.url}));
        assertEquals("已保存到相册", MinePages.toast());
    }

    @Test
    public void downloadsAreListedByOrientationAndOneIsDeleted() throws Exception {
        // Grants both storage permissions before any page opens, because the download writes into
        // the picture directory checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers an account on the fake server, and logIn hands its token to the app's session.
        Users.User user = appServer.server.users.add("13800000034", "secret34");
        MinePages.logIn(user);
        MainActivity main = MinePages.mineTab();
        // held returns the first non-.mp4 item whose height exceeds its width; with false, false a
        // square item also counts as landscape, because height > width is then false.
        Gallery.Item portrait = held(appServer.server.gallery, false, true);
        Gallery.Item landscape = held(appServer.server.gallery, false, false);
        download(main, portrait);
        download(main, landscape);

        // The two pages are told apart by their pagePosition, 0 and 1, through MinePages.page.
        DownloadActivity downloads = MinePages.tapRow(main, R.id.mine_download, DownloadActivity.class);
        DownloadImageFragment portraits = page(downloads, DownloadImageFragment.class, 0);
        DownloadImageFragment landscapes = page(downloads, DownloadImageFragment.class, 1);
        // Exactly one row per page is expected, since freshDevice emptied the table and only these
        // two downloads exist.
        idleUntil(() -> portraits.imageAdapter.getCount() == 1 && landscapes.imageAdapter.getCount() == 1);
        assertEquals(portrait.url, portraits.imageAdapter.getAllData().get(0).getLargeUrl());
        assertEquals(landscape.url, landscapes.imageAdapter.getAllData().get(0).getLargeUrl());
        // A non-zero height shows the row was laid out, not just held by the adapter.
        assertTrue(portraits.recyclerView.getRecyclerView().getChildAt(0).getHeight() > 0);

        // edit, choose the portrait picture, delete it (all of the page: confirmed)
        downloads.editButton.performClick();
        // The first child of the portrait list is its only row, so its check box chooses the
        // portrait picture.
        portraits.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.check_box).performClick();
        portraits.deleteButton.performClick();
        // The popup is found by its question text, and its confirm button is found by text as
        // well.
        MinePages.tapText(MinePages.popup("确认要删除全部内容？"), "确定");
        String file = ImageDownloadManager.getPictureDir() + File.separator + PictureUtils.buildFileName(portrait.url);
        // Waits for the adapter to empty before checking the file and the row, which are removed
        // along the same delete.
        idleUntil(() -> portraits.imageAdapter.getCount() == 0);
        assertFalse(new File(file).exists());
        assertFalse(DbHelper.get().exists(DownloadImageInfo.class, "largeUrl = ?", new String[]{portrait.url}));
        // The landscape row survives, so the delete touched only the chosen page.
        assertTrue(DbHelper.get().exists(DownloadImageInfo.class, "largeUrl = ?", new String[]{landscape.url}));
        assertEquals("删除成功", MinePages.toast());
        MineService mine = MinePages.mine(appServer.server);
        // The server's tally, read through its first entry, stays 2: both downloads were counted
        // and the local delete does not lower it.
        assertEquals(Integer.valueOf(2), mine.downloads.values().iterator().next());

        // past the free downloads of the month the server answers 1003, which opens the VIP page
        mine.freeDownloads = 2;
        ImageDetailActivity detail = tapDownload(main, held(appServer.server.gallery, false, true));
        // peek leaves the started intent queued, so the next line can still take it.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(BuyVipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
