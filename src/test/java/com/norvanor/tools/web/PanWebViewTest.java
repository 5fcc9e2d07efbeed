package com.norvanor.tools.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.search.SuperSearchActivity;
import com.rs.business.abs.page.list.BaseListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** A pan search result opens its share page in the pan web page, with the page and a banner on screen. */
@RunWith(RobolectricTestRunner.class)
public class PanWebViewTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void panResultOpensItsWebPage() throws Exception {
        SuperSearchActivity search = ToolOpener.open("网盘搜索");
        search.inputEdit.setText("壁纸");
        search.searchButton.performClick();
        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.fragments.get(0) != null
                && ((BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0)).adapter.getCount() > 0);
        BaseListFragment yiso = (BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0);
        ToolOpener.layout(search.getWindow().getDecorView());
        yiso.recyclerView.getRecyclerView().getChildAt(0).performClick();

        PanWebViewActivity web = ToolOpener.next(search);
        assertEquals("https://pan.share.example/s/s44822", shadowOf(web.webView).getLastLoadedUrl());
        ToolOpener.waitFor(() -> web.adContainer.getChildCount() > 0);
        ToolOpener.layout(web.getWindow().getDecorView());
        // Robolectric's WebView takes its measured size but never its frame (its provider does the layout), so the
        // page area it fills is checked on screen
        View page = (View) web.webView.getParent();
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertTrue(page.isShown() && page.getHeight() > 0 && web.webView.getMeasuredHeight() == page.getHeight());
        View banner = web.adContainer.getChildAt(0);
        int[] pageAt = new int[2];
        int[] bannerAt = new int[2];
        page.getLocationInWindow(pageAt);
        banner.getLocationInWindow(bannerAt);
        assertTrue(banner.isShown() && banner.getHeight() > 0 && bannerAt[1] + banner.getHeight() <= 1920);
        assertTrue(pageAt[1] > 0 && pageAt[1] + page.getHeight() <= bannerAt[1]);
    }
}
