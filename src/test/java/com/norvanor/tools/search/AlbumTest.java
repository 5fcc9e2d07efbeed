package com.norvanor.tools.search;

import static com.norvanor.tools.search.ImageSearchTest.openTool;
import static com.norvanor.tools.search.ImageSearchTest.texts;
import static com.norvanor.tools.search.ImageSearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.res.ids.DrawableResources;

import com.rs.bs.img.album.AlbumDetailActivity;
import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.bs.img.feed.holder.AlbumElementView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** J29: an album found by the image search shows its pictures; collecting it shows it collected, also when opened again. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    static AlbumElementView album(View view, String title) {
        if (view instanceof AlbumElementView && title.equals(((AlbumElementView) view).titleView.getText().toString())) {
            return (AlbumElementView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AlbumElementView found = album(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int collectIcon(AlbumDetailActivity detail) {
        return shadowOf(detail.collectView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void albumPicturesShownAndCollected() throws Exception {
        ImageSearchTest.keepFooterViews();
        SuperSearchActivity search = Robolectric.buildActivity(SuperSearchActivity.class, openTool("图片搜索")).setup().get();
        search.inputEdit.setText("萌宠");
        search.searchButton.performClick();
        waitFor(search, () -> search.resultFragment.pagerAdapter.getCount() > 0);
        int tab = 0;
        while (!"花瓣图辑".equals(search.resultFragment.pagerAdapter.getPageTitle(tab))) {
            tab++;
        }
        search.resultFragment.viewPager.setCurrentItem(tab);
        Fragment albums = search.resultFragment.pagerAdapter.fragments.get(tab);
        waitFor(search, () -> texts(albums.getView()).contains("萌宠横屏壁纸"));
        album(albums.getView(), "萌宠横屏壁纸").performClick();
        Intent open = shadowOf(search).getNextStartedActivity();

        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, open).setup().get();
        waitFor(detail, () -> detail.fragmentAdapter.fragments.size() > 0
                && ((BaseFlowImageFragment<?>) detail.fragmentAdapter.fragments.get(0)).adapter.getAllData().size() == 2);
        assertEquals("萌宠横屏壁纸", detail.titleView.getText().toString());
        assertEquals(2, ((BaseFlowImageFragment<?>) detail.fragmentAdapter.fragments.get(0)).recyclerView.getRecyclerView().getChildCount() - 1);
        assertEquals(DrawableResources.ic_collect_unselected, collectIcon(detail));

        detail.collectView.performClick();
        waitFor(detail, () -> collectIcon(detail) == DrawableResources.ic_collect_selected);

        AlbumDetailActivity again = Robolectric.buildActivity(AlbumDetailActivity.class, open).setup().get();
        waitFor(again, () -> collectIcon(again) == DrawableResources.ic_collect_selected);
    }
}
