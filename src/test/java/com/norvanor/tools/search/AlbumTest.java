/*
 * Runs a keyword image search, opens one album from the album tab, and checks the album page's
 * title, its picture rows and its collect icon before and after a tap. The helpers read the view
 * tree: album searches it depth-first for an album cell with a given title, collectIcon reads the
 * resource id behind the collect button's drawable, and pictures returns the detail page's first
 * adapter page. A second detail page is then built from the same intent, and its icon must also
 * show collected.
 */
package com.norvanor.tools.search;

import static com.norvanor.tools.search.ImageSearchTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.res.ids.DrawableResources;

import com.norvanor.tools.home.ToolOpener;
import com.rs.bs.img.album.AlbumDetailActivity;
import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.bs.img.feed.holder.AlbumElementView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** An album found by the image search shows its pictures; collecting it shows it collected, also when opened again. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    /**
     * Visits the view, then its children in order, and returns the first album cell whose title
     * matches; it returns null when no cell in the tree matches.
     */
    static AlbumElementView album(View view, String title) {
        if (view instanceof AlbumElementView && title.equals(((AlbumElementView) view).titleView.getText().toString())) {
            return (AlbumElementView) view;
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once
        // and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AlbumElementView found = album(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The Robolectric shadow records which resource a drawable was made from, so the icon is
     * compared by resource id rather than by drawable object.
     */
    static int collectIcon(AlbumDetailActivity detail) {
        return shadowOf(detail.collectView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Assumes the adapter's page at index 0 is the picture flow; the cast throws if it is not.
     */
    static BaseFlowImageFragment<?> pictures(AlbumDetailActivity detail) {
        return (BaseFlowImageFragment<?>) detail.fragmentAdapter.fragments.get(0);
    }

    @Test
    public void albumPicturesShownAndCollected() throws Exception {
        SuperSearchActivity search = ToolOpener.open("图片搜索");
        search.inputEdit.setText("萌宠");
        search.searchButton.performClick();
        // tab scans titles from index 0 upward, so the result pages must exist before it is
        // called.
        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.getCount() > 0);
        Fragment albums = ImageSearchTest.tab(search, "花瓣图辑");
        // shown lays out the whole window first, so the album cells are bound before album()
        // searches them.
        ToolOpener.waitFor(() -> shown(search, albums.getView()).contains("萌宠横屏壁纸"));
        album(albums.getView(), "萌宠横屏壁纸").performClick();
        AlbumDetailActivity detail = ToolOpener.next(search);

        // The size check must come first, because pictures() reads index 0; && skips that read
        // while the list is empty.
        ToolOpener.waitFor(() -> detail.fragmentAdapter.fragments.size() > 0 && pictures(detail).adapter.getAllData().size() == 2);
        // Layout makes the recycler create child views, which the child count below depends on.
        ToolOpener.layout(detail.getWindow().getDecorView());
        assertEquals("萌宠横屏壁纸", detail.titleView.getText().toString());
        // Two pictures plus one footer view gives 3 children.
        assertEquals(2 + 1, pictures(detail).recyclerView.getRecyclerView().getChildCount()); // and the footer
        assertEquals(DrawableResources.ic_collect_unselected, collectIcon(detail));

        detail.collectView.performClick();
        ToolOpener.waitFor(() -> collectIcon(detail) == DrawableResources.ic_collect_selected);

        // A separate instance built from the same intent, so its icon cannot come from the first
        // page's views.
        AlbumDetailActivity again = Robolectric.buildActivity(AlbumDetailActivity.class, detail.getIntent()).setup().get();
        ToolOpener.waitFor(() -> collectIcon(again) == DrawableResources.ic_collect_selected);
    }
}
