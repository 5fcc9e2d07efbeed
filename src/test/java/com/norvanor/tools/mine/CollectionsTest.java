package com.norvanor.tools.mine;

import static com.norvanor.tools.mine.MinePages.idleUntil;
import static com.norvanor.tools.mine.MinePages.page;
import static com.norvanor.tools.mine.MinePages.picture;
import static com.norvanor.tools.mine.MinePages.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoDetail;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;

import base.app.feature.media.collect.store.CollectImageManager;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.pan.R;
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

import media.app.core.storage.db.orm.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;
import server.Gallery;

/**
 * J33: two pictures collected from the image detail page into the folder chosen there, and a video collected
 * from the video detail page, are listed by the collections page (mine tab): the folder with its pictures, and
 * the video.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();
    @Rule
    public final ExternalResource device = MinePages.freshDevice(CollectImageInfo.class, CollectVideoInfo.class);

    private static void collect(MainActivity main, Gallery.Item held, long collected) throws InterruptedException {

        List<VideoDetail> feed = new ArrayList<>(Collections.singletonList(picture(held)));
        ImageDetailActivity.start(main, feed, AnchorInfo.fromView(null, feed.get(0), 0), null);
        ImageDetailActivity detail = MinePages.open(main, ImageDetailActivity.class);
        idleUntil(() -> detail.findViewById(R.id.collect_button) != null);
        detail.findViewById(R.id.collect_button).performClick();
        // no default folder: the folder dialog asks where to collect it
        RecyclerView folders = MinePages.popup("新建收藏夹").findViewById(R.id.recycler_view);
        idleUntil(() -> folders.getChildCount() > 0);
        assertEquals("默认", ((TextView) folders.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // the dialog keeps the folder chosen last time checked
        if (!CollectImageManager.getInstance().folders.get(0).checked) {
            folders.getChildAt(0).performClick();
        }
        MinePages.popup("新建收藏夹").findViewById(R.id.confirm).performClick();
        idleUntil(() -> DbHelper.get().count(CollectImageInfo.class, null, null) == collected);
    }

    @Test
    public void collectedPicturesAndVideoAreListedByFolder() throws Exception {
        MainActivity main = MinePages.mineTab();
        List<Gallery.Item> portraits = new ArrayList<>();
        Gallery.Item clip = null;
        for (Gallery.Item item : appServer.server.gallery.items) {
            if (item.url.endsWith(".mp4")) {
                clip = clip == null ? item : clip;
            } else if (item.height > item.width && portraits.size() < 2) {
                portraits.add(item);
            }
        }
        collect(main, portraits.get(0), 1L);
        collect(main, portraits.get(1), 2L);
        ToggleItemState seen = video(clip);
        VideoDetailActivity.start(main, seen, Collections.singletonList(seen), null);
        VideoDetailActivity detail = MinePages.open(main, VideoDetailActivity.class);
        idleUntil(() -> detail.findViewById(R.id.collect_button) != null);
        detail.findViewById(R.id.collect_button).performClick();
        idleUntil(() -> DbHelper.get().count(CollectVideoInfo.class, null, null) == 1L);

        CollectActivity collections = MinePages.tapRow(main, R.id.mine_collect, CollectActivity.class);
        CollectImageFragment pictures = page(collections, CollectImageFragment.class, 0);
        idleUntil(() -> pictures.imageAdapter.getCount() == 2);
        TextView folder = (TextView) pictures.folderListView.getChildAt(0);
        assertEquals("默认", folder.getText().toString());
        assertTrue(folder.getWidth() > 0);
        assertEquals(portraits.get(1).url, pictures.imageAdapter.getAllData().get(0).getLargeUrl());
        assertEquals(portraits.get(0).url, pictures.imageAdapter.getAllData().get(1).getLargeUrl());
        assertTrue(pictures.recyclerView.getRecyclerView().getChildAt(1).getHeight() > 0);

        collections.viewPager.setCurrentItem(2);
        CollectVideoFragment videos = page(collections, CollectVideoFragment.class, 2);
        idleUntil(() -> videos.videoAdapter.getCount() == 1);
        assertEquals(clip.url, videos.videoAdapter.getAllData().get(0).getPreviewUrl());
        assertTrue(videos.recyclerView.getRecyclerView().getChildAt(0).getHeight() > 0);
    }
}
