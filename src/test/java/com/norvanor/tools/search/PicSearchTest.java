/*
 * Picks a generated pink picture on the search-by-picture page, then checks each of the four
 * result tabs. Each tab must show more than four results, and its first result's large picture
 * must be byte-for-byte the pink PNG the server holds. Native graphics mode makes Robolectric draw
 * real pixels.
 */
package com.norvanor.tools.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.core.common.net.api.model.ItemState;

import com.norvanor.tools.home.ToolOpener;
import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.bs.img.search.bypic.PicSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;

import server.AppServer;
import server.AppServerRule;

/** A picked pink picture, searched by picture, lists the held pink pictures first in every site's tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicSearchTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    byte[] served(String url) {
        URI uri = URI.create(url);
        return appServer.server.files.get(uri.getHost() + uri.getPath());
    }

    @Test
    public void pickedPictureFindsTheSameColouredPictures() throws Exception {
        PicSearchActivity page = ToolOpener.open("以图搜图");
        ToolOpener.pickPicture(page, "pink.png", 0xE07AA0);
        // The same size and colour as the picked picture; the array comparison needs the first
        // result to be exactly these bytes.
        byte[] pink = AppServer.png(360, 640, 0xE07AA0);

        ToolOpener.waitFor(() -> page.fragmentAdapter.getCount() == 4);
        for (int tab = 0; tab < 4; tab++) {
            page.viewPager.setCurrentItem(tab);
            BaseFlowImageFragment<?> results = (BaseFlowImageFragment<?>) page.fragmentAdapter.fragments.get(tab);
            // The adapter may still be null before the page's view is created, so it is checked
            // before it is read.
            ToolOpener.waitFor(() -> results.adapter != null && results.adapter.getAllData().size() > 4);
            ToolOpener.layout(page.getWindow().getDecorView());
            assertTrue(page.fragmentAdapter.getPageTitle(tab).toString(), results.recyclerView.getRecyclerView().getChildCount() > 4);
            // The tab title is the message, so a failure names the site.
            assertArrayEquals(page.fragmentAdapter.getPageTitle(tab).toString(), pink,
                    served(((ItemState) results.adapter.getAllData().get(0)).largeUrl));
        }
    }
}
