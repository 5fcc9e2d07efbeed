/*
 * Exercises collecting pictures and videos through the real detail pages and reading them back
 * from the collections page, against a test server that holds a gallery, accounts and per-user
 * cloud collections. Helpers drive the screens as a user does: folderPopup opens a picture's
 * detail page and taps collect, collect chooses or creates a folder in that popup and waits on a
 * given condition, collectVideo waits on the device database count, and listed and tick work on an
 * opened collections page. Local runs are checked in the device database, and members' runs in the
 * server's CollectService store.
 */
package com.norvanor.tools.mine;

import static com.norvanor.tools.mine.MinePages.idleUntil;
import static com.norvanor.tools.mine.MinePages.page;
import static com.norvanor.tools.mine.MinePages.picture;
import static com.norvanor.tools.mine.MinePages.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoDetail;
import app.core.lib.http.HttpClient;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;

import base.app.feature.media.collect.store.CollectFolder;
import base.app.feature.media.collect.store.CollectImageManager;
import base.app.feature.media.collect.store.VideoCollectionManager;

import com.lxj.xpopup.impl.InputConfirmPopupView;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.pan.R;
import com.rs.account.RegisterLoginActivity;
import com.rs.bs.img.ContentPages;
import com.rs.bs.img.action.collect.CollectImageInfo;
import com.rs.bs.img.action.collect.CollectVideoInfo;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.bs.img.detail.video.VideoDetailActivity;
import com.rs.bs.img.mine.collect.CollectActivity;
import com.rs.bs.img.mine.collect.CollectImageFragment;
import com.rs.bs.img.mine.collect.CollectVideoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import media.app.core.storage.db.orm.DbHelper;

import okhttp3.Dispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AccountService;
import server.AppServerRule;
import server.CollectService;
import server.Gallery;
import server.Users;

/**
 * Two pictures collected from the image detail page into the folder chosen there, and a video collected
 * from the video detail page, are listed by the collections page (mine tab): the folder with its pictures, and
 * the video. A member's collections are kept in the cloud, and the page lists, moves and deletes them there.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();
    @Rule
    public final ExternalResource device = MinePages.freshDevice(CollectImageInfo.class, CollectVideoInfo.class);

    /**
     * Local collecting is done when the device database holds this many picture records in total,
     * so callers pass the running count (1, then 2).
     */
    private static void collect(MainActivity main, Gallery.Item held, long collected) throws InterruptedException {
        collect(main, held, "默认", () -> DbHelper.get().count(CollectImageInfo.class, null, null) == collected);
    }

    /** Taps collect on the picture's detail page; with no default folder, the folder popup asks where. */
    private static View folderPopup(MainActivity main, Gallery.Item held) throws InterruptedException {
        // The single picture is wrapped in an ArrayList, so the feed handed on is a modifiable
        // list; the anchor is made with no view, for index 0.
        List<VideoDetail> feed = new ArrayList<>(Collections.singletonList(picture(held)));
        ImageDetailActivity.start(main, feed, AnchorInfo.fromView(null, feed.get(0), 0), null);
        ImageDetailActivity detail = MinePages.open(main, ImageDetailActivity.class);
        // The collect button exists only once the detail page has loaded, so the click waits for
        // it.
        idleUntil(() -> detail.findViewById(R.id.collect_button) != null);
        detail.findViewById(R.id.collect_button).performClick();
        // The popup is found by its 新建收藏夹 text and returned as its view.
        return MinePages.popup("新建收藏夹");
    }

    /** Types the text into the input dialog shown last and confirms it. */
    private static void enter(String text) {
        ((InputConfirmPopupView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0)).getEditText().setText(text);
        MinePages.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Collects the picture from its detail page into the folder, made new in the folder popup when missing. */
    private static void collect(MainActivity main, Gallery.Item held, String folder, BooleanSupplier done)
            throws InterruptedException {
        View popup = folderPopup(main, held);
        RecyclerView folders = popup.findViewById(R.id.recycler_view);
        idleUntil(() -> folders.getChildCount() > 0);
        // Whatever folder is asked for, the first row must be 默认.
        assertEquals("默认", ((TextView) folders.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // A missing folder is created through the input dialog and then chosen like any other.
        if (MinePages.find(folders, folder) == null) {
            MinePages.tapText(popup, "新建收藏夹");
            enter(folder);
        }
        // choose ticks the folder only if it is not already checked, because a tap toggles it.
        choose(folders, folder);
        popup.findViewById(R.id.confirm).performClick();
        // done varies by caller: local runs wait on the database count, member runs on the
        // server's cloud images.
        idleUntil(done);
    }

    /** Collects the video from its detail page (kept on the device until the cloud is on). */
    private static void collectVideo(MainActivity main, Gallery.Item clip, long collected) throws InterruptedException {
        ToggleItemState seen = video(clip);
        VideoDetailActivity.start(main, seen, Collections.singletonList(seen), null);
        VideoDetailActivity detail = MinePages.open(main, VideoDetailActivity.class);
        idleUntil(() -> detail.findViewById(R.id.collect_button) != null);
        detail.findViewById(R.id.collect_button).performClick();
        // Waits on the device's video record count, so collected is the running total across calls
        // (1 up to 10 in the member test).
        idleUntil(() -> DbHelper.get().count(CollectVideoInfo.class, null, null) == collected);
    }

    /** Checks the folder's row of the folder popup (a tap toggles it; the popup keeps the folder chosen last). */
    private static void choose(RecyclerView folders, String folder) throws InterruptedException {
        idleUntil(() -> MinePages.find(folders, folder) != null);
        // Checked state is read from the picture manager's folder list, not from the row view, so
        // an already checked folder is left alone instead of being toggled off.
        for (CollectFolder each : CollectImageManager.getInstance().folders) {
            if (each.name.equals(folder) && !each.checked) {
                ((View) MinePages.find(folders, folder).getParent()).performClick();
            }
        }
    }

    /** As a person waits before the next tap: the app's requests all answered and their answers shown. */
    private static void answered() throws InterruptedException {
        Dispatcher requests = HttpClient.client.dispatcher();
        // Reads the shared HTTP client's dispatcher: quiet means no call is running and none is
        // queued.
        idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
    }

    /** Taps the folder's tag on the collections page and waits for its pictures, newest first. */
    private static void listed(CollectImageFragment pictures, String folder, Gallery.Item... held)
            throws InterruptedException {
        List<String> urls = new ArrayList<>();
        for (Gallery.Item each : held) {
            urls.add(each.url);
        }
        // Waiting for quiet first means an earlier load still in flight cannot replace the list
        // after the tag tap.
        answered();
        MinePages.tapText(pictures.folderListView, folder);
        List<String> shown = new ArrayList<>();
        try {
            // shown is cleared and refilled on each poll, so it always holds the last list seen.
            idleUntil(() -> {
                shown.clear();
                pictures.imageAdapter.getAllData().forEach(image -> shown.add(image.getLargeUrl()));
                return shown.equals(urls);
            });
        } catch (AssertionError e) {
            // On timeout the bare AssertionError becomes an equality assert, so the failure prints
            // the expected urls and the last ones shown.
            assertEquals(urls, shown);
        }
        assertTrue(pictures.recyclerView.getRecyclerView().isShown());
    }

    /** Edit mode on, and the box of the picture at this place ticked (the rows bound by a layout pass). */
    private static void tick(CollectActivity collections, CollectImageFragment pictures, int position)
            throws InterruptedException {
        answered();
        // Edit mode brings up the check boxes; the layout pass binds the rows so a view holder
        // exists for the position, since findViewHolderForAdapterPosition returns null for rows
        // not laid out.
        collections.editButton.performClick();
        ToolOpener.layout(collections.getWindow().getDecorView());
        pictures.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.check_box).performClick();
    }

    /** Logs in from the mine tab's account row with phone and password, and the SMS code a new device is sent. */
    private void logIn(MainActivity main, Users.User user, String password) throws InterruptedException {
        AccountService accounts = ContentPages.service(appServer.server, AccountService.class);
        // Any earlier code for this phone is dropped, so the wait below sees only a code sent by
        // this login.
        accounts.smsCodes.remove(user.phoneNum);
        RegisterLoginActivity login = MinePages.tapRow(main, R.id.mine_account, RegisterLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.protocolAgreed)).setChecked(true);
        ((EditText) login.findViewById(R.id.phoneInputView)).setText(user.phoneNum);
        ((EditText) login.findViewById(R.id.passwordInputView)).setText(password);
        login.findViewById(R.id.registerView).performClick();
        // The login either finishes at once or the server sends an SMS code; in the second case
        // the code is read from the service and submitted.
        idleUntil(() -> login.isFinishing() || accounts.smsCodes.containsKey(user.phoneNum));
        if (!login.isFinishing()) {
            ((EditText) login.findViewById(R.id.smsCodeInputView)).setText(accounts.smsCodes.get(user.phoneNum));
            login.findViewById(R.id.registerView).performClick();
        }
        // Done only when the login screen has closed and the picture manager reports cloud on.
        idleUntil(() -> login.isFinishing() && CollectImageManager.getInstance().isCloudEnabled());
    }

    @Test
    public void collectedPicturesAndVideoAreListedByFolder() throws Exception {
        MainActivity main = MinePages.mineTab();
        List<Gallery.Item> portraits = new ArrayList<>();
        Gallery.Item clip = null;
        for (Gallery.Item item : appServer.server.gallery.items) {
            // The first .mp4 item becomes the clip; the portraits are the first two non-video
            // items taller than wide.
            if (item.url.endsWith(".mp4")) {
                clip = clip == null ? item : clip;
            } else if (item.height > item.width && portraits.size() < 2) {
                portraits.add(item);
            }
        }
        // Counts are running totals: the two pictures make 1 and then 2 records, and the video
        // makes the first video record.
        collect(main, portraits.get(0), 1L);
        collect(main, portraits.get(1), 2L);
        collectVideo(main, clip, 1L);

        CollectActivity collections = MinePages.tapRow(main, R.id.mine_collect, CollectActivity.class);
        CollectImageFragment pictures = page(collections, CollectImageFragment.class, 0);
        // Both pictures are in 默认, newest first, so the second collected is at index 0.
        idleUntil(() -> pictures.imageAdapter.getCount() == 2);
        TextView folder = (TextView) pictures.folderListView.getChildAt(0);
        assertEquals("默认", folder.getText().toString());
        // A nonzero tag width and row height show the tag and the grid were laid out, not only
        // filled.
        assertTrue(folder.getWidth() > 0);
        assertEquals(portraits.get(1).url, pictures.imageAdapter.getAllData().get(0).getLargeUrl());
        assertEquals(portraits.get(0).url, pictures.imageAdapter.getAllData().get(1).getLargeUrl());
        assertTrue(pictures.recyclerView.getRecyclerView().getChildAt(1).getHeight() > 0);

        // The video page is at pager index 2.
        collections.viewPager.setCurrentItem(2);
        CollectVideoFragment videos = page(collections, CollectVideoFragment.class, 2);
        idleUntil(() -> videos.videoAdapter.getCount() == 1);
        assertEquals(clip.url, videos.videoAdapter.getAllData().get(0).getPreviewUrl());
        assertTrue(videos.recyclerView.getRecyclerView().getChildAt(0).getHeight() > 0);
    }

    @Test
    public void aRenamedEmptyFolderKeepsItsNameAtTheNextStart() throws Exception {
        MainActivity main = MinePages.mineTab();
        View popup = folderPopup(main, appServer.server.gallery.items.get(0));
        RecyclerView folders = popup.findViewById(R.id.recycler_view);
        MinePages.tapText(popup, "新建收藏夹");
        enter("旅行");
        idleUntil(() -> MinePages.find(folders, "旅行") != null);
        MinePages.tapText(popup, "编辑");
        View row = (View) MinePages.find(folders, "旅行").getParent();
        idleUntil(() -> row.findViewById(R.id.editButton).isShown());
        row.findViewById(R.id.editButton).performClick();
        enter("出游");
        idleUntil(() -> MinePages.find(folders, "出游") != null);

        // the next start reads the folders back from the device
        CollectImageManager.instance = null;
        CollectActivity collections = MinePages.tapRow(main, R.id.mine_collect, CollectActivity.class);
        CollectImageFragment pictures = page(collections, CollectImageFragment.class, 0);
        idleUntil(() -> MinePages.find(pictures.folderListView, "出游") != null);
    }

    @Test
    public void membersVideosSyncedFromTheDetailPageAreListedNewestFirst() throws Exception {
        // vipType is set to 1, and the member is logged in through the test helper before the main
        // screen opens.
        Users.User member = appServer.server.users.add("13900000233", "secret23");
        member.vipType = 1;
        CollectService.Collection cloud = ContentPages.service(appServer.server, CollectService.class).of(member.userId);
        ContentPages.logIn(member);
        MainActivity main = MinePages.mineTab();
        List<Gallery.Item> clips = new ArrayList<>();
        for (Gallery.Item item : appServer.server.gallery.items) {
            if (item.video) {
                clips.add(item);
            }
        }
        // Videos already in the gallery are topped up with new 360 x 640 clips until there are at
        // least ten.
        while (clips.size() < 10) {
            clips.add(appServer.server.gallery.addVideo("视频" + clips.size(), Collections.singletonList("风景"),
                    360, 640, 0x336699, member.userId));
        }
        for (int i = 0; i < clips.size(); i++) {
            collectVideo(main, clips.get(i), i + 1);
        }
        // the tenth collect offers cloud sync
        idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> MinePages.find(shown.getWindow().getDecorView(), "开启云同步") != null));
        MinePages.tapText(MinePages.popup("开启云同步"), "确定");
        // Done when all ten are in the member's cloud store and the video manager reports cloud
        // on.
        idleUntil(() -> cloud.videos.size() == 10 && VideoCollectionManager.getInstance().isCloudEnabled());

        CollectActivity collections = MinePages.tapRow(main, R.id.mine_collect, CollectActivity.class);
        collections.viewPager.setCurrentItem(2);
        CollectVideoFragment videos = page(collections, CollectVideoFragment.class, 2);
        idleUntil(() -> videos.videoAdapter.getCount() == 10);
        // Newest first: the last clip collected heads the list and the first one ends it.
        assertEquals(clips.get(9).url, videos.videoAdapter.getAllData().get(0).getPreviewUrl());
        assertEquals(clips.get(0).url, videos.videoAdapter.getAllData().get(9).getPreviewUrl());
    }

    @Test
    public void membersCloudPicturesAreListedMovedAndDeleted() throws Exception {
        Users.User member = appServer.server.users.add("13900000133", "secret13");
        member.vipType = 1;
        CollectService.Collection cloud = ContentPages.service(appServer.server, CollectService.class).of(member.userId);
        MainActivity main = MinePages.mineTab();
        // The login goes through the screens, so the cloud is on before anything is collected.
        logIn(main, member, "secret13");
        List<Gallery.Item> portraits = new ArrayList<>();
        for (Gallery.Item item : appServer.server.gallery.items) {
            if (!item.url.endsWith(".mp4") && item.height > item.width && portraits.size() < 2) {
                portraits.add(item);
            }
        }
        Gallery.Item first = portraits.get(0);
        Gallery.Item second = portraits.get(1);
        collect(main, first, "默认", () -> cloud.images.size() == 1);
        collect(main, second, "风光", () -> cloud.images.size() == 2);
        // With the cloud on, pictures go only to the server: the device database holds no picture
        // record.
        assertEquals(0, DbHelper.get().count(CollectImageInfo.class, null, null));

        CollectActivity collections = MinePages.tapRow(main, R.id.mine_collect, CollectActivity.class);
        CollectImageFragment pictures = page(collections, CollectImageFragment.class, 0);
        listed(pictures, "默认", first);
        listed(pictures, "风光", second);

        // 风光's picture moved to 默认
        tick(collections, pictures, 0);
        pictures.moveButton.performClick();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        choose(popup.findViewById(R.id.recycler_view), "默认");
        popup.findViewById(R.id.confirm).performClick();
        // The move is done when the server record's dirName is 默认 and the 风光 list is empty.
        idleUntil(() -> "默认".equals(cloud.images.get(second.url).get("dirName").getAsString())
                && pictures.imageAdapter.getCount() == 0);
        // 默认 now lists the moved picture before the first one.
        listed(pictures, "默认", second, first);

        // the first picture deleted
        tick(collections, pictures, 1);
        pictures.deleteButton.performClick();
        idleUntil(() -> !cloud.images.containsKey(first.url) && pictures.imageAdapter.getCount() == 1);
        assertEquals(second.url, pictures.imageAdapter.getAllData().get(0).getLargeUrl());
        assertEquals("删除成功", MinePages.toast());

        // a fresh install and a new login: the moved picture is listed in 默认
        ContentPages.reinstall();
        MainActivity again = MinePages.mineTab();
        logIn(again, member, "secret13");
        CollectActivity collectionsAgain = MinePages.tapRow(again, R.id.mine_collect, CollectActivity.class);
        listed(page(collectionsAgain, CollectImageFragment.class, 0), "默认", second);
    }
}
