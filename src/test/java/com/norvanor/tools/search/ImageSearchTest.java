package com.norvanor.tools.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.common.net.api.model.VideoDetail;

import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.pan.R;
import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.bs.img.feed.holder.ImageElementView;
import com.rs.bs.img.search.inner.SearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServerRule;

/** Keyword image search from the home list: hot words, hints, results in the picture-site and server tabs, history. */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    /** Texts of the TextViews shown in this part of the screen, laid out on 1080 x 1920. */
    static List<String> shown(Activity screen, View part) {
        ToolOpener.layout(screen.getWindow().getDecorView());
        return texts(part);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Shows the result tab with this title and returns its page. */
    static Fragment tab(SuperSearchActivity search, String title) {
        int tab = 0;
        while (!title.equals(search.resultFragment.pagerAdapter.getPageTitle(tab))) {
            tab++;
        }
        search.resultFragment.viewPager.setCurrentItem(tab);
        return search.resultFragment.pagerAdapter.fragments.get(tab);
    }

    @Test
    public void keywordResultsInThePictureSiteTabs() throws Exception {
        SuperSearchActivity search = ToolOpener.open("图片搜索");
        // hot words: the server's held tags
        ToolOpener.waitFor(() -> shown(search, search.historyFragment.RECOMMENDWordsLayout).contains("萌宠"));

        // hints for the typed input, then the hint tapped
        search.inputEdit.setText("风");
        ToolOpener.waitFor(() -> shown(search, search.suggestFragment.recyclerView).contains("风景"));
        List<String> hints = texts(search.suggestFragment.recyclerView);
        search.suggestFragment.recyclerView.getChildAt(hints.indexOf("风景")).performClick();
        assertEquals("风景", search.inputEdit.getText().toString());

        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.getCount() == 9);
        for (String site : new String[]{"花瓣", "堆糖", "搜狗", "百度", "海艺AI"}) {
            BaseFlowImageFragment<?> page = (BaseFlowImageFragment<?>) tab(search, site);
            ToolOpener.waitFor(() -> page.adapter.getAllData().size() == 4);
            ToolOpener.layout(search.getWindow().getDecorView());
            assertTrue(site, page.recyclerView.getRecyclerView().getChildCount() >= 4);
        }
        for (String site : new String[]{"花瓣图辑", "堆糖图辑"}) {
            Fragment page = tab(search, site);
            ToolOpener.waitFor(() -> shown(search, page.getView()).contains("风景竖屏壁纸"));
            assertTrue(site, texts(page.getView()).contains("风景横屏壁纸"));
        }

        // the app's own server: its portrait and landscape tabs, each led by the rank cell
        for (String server : new String[]{"竖图", "横图"}) {
            SearchFragment page = (SearchFragment) tab(search, server);
            ToolOpener.waitFor(() -> page.feedView != null && page.feedView.recyclerView.getChildCount() > 1);
            assertTrue(server, shown(search, page.feedView.recyclerView.getChildAt(0)).contains("本周热门"));
            for (int id : new int[]{R.id.firstElementView, R.id.secondElementView}) {
                VideoDetail picture = ((ImageElementView) page.feedView.recyclerView.getChildAt(1).findViewById(id)).getImageInfo();
                assertEquals(server, picture.getHeight() > picture.getWidth() ? "竖图" : "横图");
            }
        }

        // the search is kept in the history, shown when the input is cleared
        search.clearButton.performClick();
        ToolOpener.waitFor(() -> shown(search, search.historyFragment.HISTORYWordsLayout).contains("风景"));
    }
}
