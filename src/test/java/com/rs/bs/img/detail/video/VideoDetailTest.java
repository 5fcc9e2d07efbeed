package com.rs.bs.img.detail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.main.feature.data.utils.WallpaperUtils;

import com.norvanor.qs.detail.video.VideoDetailHolder;
import com.norvanor.tools.pan.R;
import com.rs.bs.img.ContentPages;
import com.rs.bs.img.action.collect.CollectVideoInfo;
import com.rs.bs.img.author.AuthorPageActivity;
import com.rs.bs.img.author.sub.AuthorPageVideoListFragment;

import java.util.HashMap;
import java.util.Map;

import media.app.core.storage.db.orm.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import server.AppServerRule;
import server.Gallery;

/** A video of the app's own server (an author's works, reached from a ranked picture): play, collect, mute, report. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void videoPlaysIsCollectedMutedAndReported() throws Exception {
        // host set-up: the player stand-in reads a video's length and size with MediaMetadataRetriever; the
        // server's placeholder files hold no real stream, so the shadow is told what each file holds
        for (Gallery.Item item : appServer.server.gallery.items) {
            DataSource source = DataSource.toDataSource(item.url, new HashMap<String, String>());
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        }
        AuthorPageActivity author = ContentPages.openAuthor(ContentPages.openDetail(ContentPages.openRank(), 0, 0));
        author.viewPager.setCurrentItem(1);
        AuthorPageVideoListFragment videos = (AuthorPageVideoListFragment) author.tabAdapter.getItem(1);
        ContentPages.waitFor("videos", () -> videos.recyclerView != null && videos.recyclerView.recyclerView.getChildCount() > 1);
        videos.recyclerView.recyclerView.getChildAt(0).performClick();
        VideoDetailActivity detail = ContentPages.next(author, VideoDetailActivity.class);
        RecyclerView pages = (RecyclerView) ((ViewPager2) detail.findViewById(R.id.viewPager)).getChildAt(0);
        ContentPages.waitFor("video page", () -> pages.findViewHolderForAdapterPosition(0) != null);
        VideoDetailHolder holder = (VideoDetailHolder) pages.findViewHolderForAdapterPosition(0);
        Gallery.Item video = appServer.server.gallery.byUrl(holder.videoInfo.getPreviewUrl());
        assertTrue(video.video);

        // plays: the first frame hides the cover, and the size the player found goes back to the server
        ContentPages.waitFor("playing", () -> holder.coverImage.getVisibility() == View.GONE);
        ContentPages.waitFor("size kept", () -> video.width == 720 && video.height == 1280);

        // collect (logged out: into the local default folder)
        holder.itemView.findViewById(R.id.collect_button).performClick();
        ContentPages.waitFor("collected", () -> shadowOf(holder.collectionIcon.getDrawable()).getCreatedFromResId() == R.drawable.base_ic_collect_fill_done);
        assertEquals("收藏成功", ContentPages.toast());
        assertEquals(1, DbHelper.get().query(CollectVideoInfo.class, "hdVideoUrl = ?", new String[]{video.url}, "updateTime desc", 0, 10).size());

        // mute the video wallpaper: more -> the sound item flips its setting and its label
        boolean sound = WallpaperUtils.isSoundEnabled();
        holder.itemView.findViewById(R.id.moreButton).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.more_icon);
        ContentPages.waitFor("menu", () -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        assertNotEquals(sound, WallpaperUtils.isSoundEnabled());
        assertEquals(sound ? "设置壁纸无声" : "设置壁纸有声", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_share_text)).getText().toString());

        // report: more -> report -> the first reason goes to the server with the video
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        ContentPages.rows(ShadowDialog.getLatestDialog()).get(0).performClick();
        ContentPages.waitFor("report kept", () -> !appServer.server.feedback.isEmpty());
        Map<String, String> report = appServer.server.feedback.get(0);
        assertEquals(String.valueOf(video.id), report.get("resourceId"));
        assertTrue(report.get("imageUrlList").contains(video.url));
    }
}
