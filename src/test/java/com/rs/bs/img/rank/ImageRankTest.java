package com.rs.bs.img.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norvanor.tools.pan.R;
import com.rs.bs.img.ContentPages;
import com.rs.bs.img.feed.holder.ImageElementView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;
import server.ContentService;
import server.Gallery;

/** The rank page lists the server's pictures, most acted on first, and each tab ranks by its own kind of action. */
@RunWith(RobolectricTestRunner.class)
public class ImageRankTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void rankListsTheMostActedOnPicturesFirstPerTab() throws Exception {
        ContentService content = ContentPages.service(appServer.server, ContentService.class);
        Gallery.Item wallpaper = ContentPages.item(appServer.server, "城市壁纸3");
        Gallery.Item collected = ContentPages.item(appServer.server, "萌宠壁纸2");
        // what users did with the held pictures: set one as wallpaper twice, collected another once
        content.record(wallpaper.id, 2);
        content.record(wallpaper.id, 2);
        content.record(collected.id, 1);

        ImageRankActivity rank = ContentPages.openRank();
        assertEquals("本周热门", ((TextView) rank.findViewById(R.id.ui_title)).getText().toString());
        ImageElementView first = ContentPages.cell(rank, 0, 0, 0);
        assertEquals(wallpaper.url, first.getImageInfo().getLargeUrl());
        assertEquals(collected.url, ContentPages.cell(rank, 0, 0, 1).getImageInfo().getLargeUrl());
        ContentPages.waitFor("first picture shown", () -> first.imageView.getDrawable() != null);
        // all 24 held pictures, in rows of three
        assertEquals(24, ((ImageRankFragment) rank.fragmentAdapter.getItem(0)).feedView.getImageListData().size());

        // the third tab ranks by collects
        rank.viewPager.setCurrentItem(2);
        ContentPages.waitFor("collect rank", () -> ((ImageRankFragment) rank.fragmentAdapter.getItem(2)).feedView.recyclerView.getChildCount() > 0);
        ImageElementView top = ContentPages.cell(rank, 2, 0, 0);
        assertNotNull(top.getImageInfo());
        assertEquals(collected.url, top.getImageInfo().getLargeUrl());
    }
}
