/*
 * Opens the picture detail page on a two-picture feed and the video detail page on one clip, waits
 * for the history rows these write, and checks that the history page lists one portrait, one
 * landscape and one video on its three pages. It then deletes the video from the video page and
 * checks that only the video row went, the page shows its empty view, and the success toast
 * appeared. freshDevice empties both history tables first, so every count starts at zero.
 */
package com.norvanor.tools.mine;

import static com.norvanor.tools.mine.MinePages.held;
import static com.norvanor.tools.mine.MinePages.idleUntil;
import static com.norvanor.tools.mine.MinePages.page;
import static com.norvanor.tools.mine.MinePages.picture;
import static com.norvanor.tools.mine.MinePages.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoDetail;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.pan.R;
import com.rs.bs.img.action.history.HistoryImageInfo;
import com.rs.bs.img.action.history.HistoryVideoInfo;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.bs.img.detail.video.VideoDetailActivity;
import com.rs.bs.img.mine.history.HistoryActivity;
import com.rs.bs.img.mine.history.HistoryImageFragment;
import com.rs.bs.img.mine.history.HistoryVideoFragment;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Pictures and a video seen in the detail pages are listed by the history page (mine tab), pictures by
 * orientation; deleting one removes its row (the page used to write the chosen rows again).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Supplies the fake server whose gallery provides the pictures and the clip.
     */
    @Rule
    public final AppServerRule appServer = new AppServerRule();
    /**
     * Clears both history tables before the test and logs out after it.
     */
    @Rule
    public final ExternalResource device = MinePages.freshDevice(HistoryImageInfo.class, HistoryVideoInfo.class);

    @Test
    public void seenPicturesAndVideoAreListedAndOneIsDeleted() throws Exception {
        MainActivity main = MinePages.mineTab();
        Gallery.Item portrait = held(appServer.server.gallery, false, true);
        Gallery.Item landscape = held(appServer.server.gallery, false, false);
        // Passing true, true picks the first .mp4 item taller than it is wide.
        Gallery.Item clip = held(appServer.server.gallery, true, true);

        // The feed is anchored at index 0, so the portrait is the first picture seen.
        List<VideoDetail> feed = new ArrayList<>(Arrays.asList(picture(portrait), picture(landscape)));
        ImageDetailActivity.start(main, feed, AnchorInfo.fromView(null, feed.get(0), 0), null);
        ImageDetailActivity pictures = MinePages.open(main, ImageDetailActivity.class);
        // Only the shown picture is recorded, so one row is expected before scrolling.
        idleUntil(() -> DbHelper.get().count(HistoryImageInfo.class, null, null) == 1);
        // Scrolling to position 1 shows the landscape picture, which writes the second image row.
        pictures.pager.smoothScrollToPosition(1);
        ToggleItemState seenVideo = video(clip);
        // The clip is passed both as the item to open and as a one-item list.
        VideoDetailActivity.start(main, seenVideo, Collections.singletonList(seenVideo), null);
        MinePages.open(main, VideoDetailActivity.class);
        // Waits for 2 image rows and 1 video row before opening the history page.
        idleUntil(() -> DbHelper.get().count(HistoryImageInfo.class, null, null) == 2L
                && DbHelper.get().count(HistoryVideoInfo.class, null, null) == 1L);

        HistoryActivity history = MinePages.tapRow(main, R.id.mine_history, HistoryActivity.class);
        HistoryImageFragment portraits = page(history, HistoryImageFragment.class, 0);
        HistoryImageFragment landscapes = page(history, HistoryImageFragment.class, 1);
        // Each orientation page must hold exactly its one picture.
        idleUntil(() -> portraits.imageAdapter.getCount() == 1 && landscapes.imageAdapter.getCount() == 1);
        assertEquals(portrait.url, portraits.imageAdapter.getAllData().get(0).getLargeUrl());
        assertEquals(landscape.url, landscapes.imageAdapter.getAllData().get(0).getLargeUrl());
        // Switches the pager to its third page before looking up the fragment at position 2.
        history.viewPager.setCurrentItem(2);
        HistoryVideoFragment videos = page(history, HistoryVideoFragment.class, 2);
        idleUntil(() -> videos.videoAdapter.getCount() == 1);
        assertEquals(clip.url, videos.videoAdapter.getAllData().get(0).getPreviewUrl());
        // A non-zero height shows the video row was laid out.
        assertTrue(videos.recyclerView.getRecyclerView().getChildAt(0).getHeight() > 0);

        // edit the video page, choose the video and then 全选 as well, delete it (all of the page:
        // confirmed)
        history.editButton.performClick();
        // Ticks the only video, then taps select-all as well, and the delete must still remove
        // exactly that one row.
        videos.recyclerView.getRecyclerView().getChildAt(0).findViewById(R.id.check_box).performClick();
        videos.selectAllButton.performClick();
        videos.deleteButton.performClick();
        MinePages.tapText(MinePages.popup("确认要删除全部内容？"), "确定");
        // The empty view showing is the sign the list reloaded after the delete.
        idleUntil(() -> videos.recyclerView.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, videos.recyclerView.getSwipeToRefresh().getVisibility());
        assertFalse(DbHelper.get().exists(HistoryVideoInfo.class, "hdVideoUrl = ?", new String[]{clip.url}));
        // Both image rows are untouched by a delete on the video page.
        assertEquals(2L, DbHelper.get().count(HistoryImageInfo.class, null, null));
        assertEquals("删除成功", MinePages.toast());
    }
}
