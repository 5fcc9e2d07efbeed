/*
 * Opens the pan search tool, searches for one keyword and checks the four result tabs. The first
 * test walks the tabs in order and compares each tab's title, item count and first row title with
 * a table. The second test puts its own handler first in the server's service list for the Yiso
 * search route. That handler returns one share with no file list, and the test checks that the
 * share is still listed in the first tab.
 */
package com.norvanor.tools.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.norvanor.tools.home.ToolOpener;
import com.rs.business.abs.page.list.BaseListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** The pan search lists results for a keyword in each of its tab sources (Yiso, Ali and Lanzou articles, HH pan). */
@RunWith(RobolectricTestRunner.class)
public class PanSearchTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void eachTabListsResultsForTheKeyword() throws Exception {
        SuperSearchActivity search = ToolOpener.open("网盘搜索");
        search.inputEdit.setText("教程");
        search.searchButton.performClick();
        // Titles are read by index below, so all four pages must exist first.
        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.getCount() == 4);
        assertEquals(View.VISIBLE, search.resultFragment.tabLayout.getVisibility());

        // Each row holds the tab title, the title of the first row in its list, and the item count
        // as text, which is parsed at the assertion.
        String[][] expected = {
                {"宜搜", "Java编程入门教程合集", "6"},
                {"阿里云盘", "Java编程入门教程合集", "2"},
                {"蓝奏云", "Android开发教程合集", "2"},
                {"网盘综合", "Java编程入门教程合集", "6"},
        };
        for (int tab = 0; tab < expected.length; tab++) {
            assertEquals(expected[tab][0], search.resultFragment.pagerAdapter.getPageTitle(tab).toString());
            // false turns off the smooth scroll, so the page is selected at once.
            search.resultFragment.viewPager.setCurrentItem(tab, false);
            // The lambda needs an effectively final copy of the loop index.
            int page = tab;
            // The pager may not have created the fragment yet; the null test runs before the cast.
            ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.fragments.get(page) != null
                    && ((BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(page)).adapter.getCount() > 0);
            BaseListFragment list = (BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(tab);
            // The tab title is the failure message, so a failure names the tab.
            assertEquals(expected[tab][0], Integer.parseInt(expected[tab][2]), list.adapter.getCount());
            // Layout creates the list's child views; without it getChildAt(0) has nothing to
            // return.
            ToolOpener.layout(search.getWindow().getDecorView());
            TextView title = list.recyclerView.getRecyclerView().getChildAt(0).findViewById(com.norvanor.tools.pan.R.id.a37);
            assertEquals(expected[tab][1], title.getText().toString());
            // isShown and a width above 0 require the title to be visible and sized, not only
            // bound.
            assertTrue(title.isShown() && title.getWidth() > 0);
        }
    }

    @Test
    public void aYisoShareWithoutItsFileListIsListed() throws Exception {
        // Inserted at index 0, so it sits ahead of the existing services. It answers only the Yiso
        // search route and returns false for any other route without replying.
        appServer.server.services.add(0, call -> {
            if (!call.route.equals("yiso.example/api/search")) {
                return false;
            }
            // Page numbers above 1 get an empty list, so the search yields one share in total.
            // That share has an id, name, url and creation time, and no file list.
            call.json(call.intParam("pageNo", 1) > 1 ? "{\"code\":0,\"data\":{\"list\":[]}}"
                    : "{\"code\":0,\"data\":{\"list\":[{\"id\":\"s1\",\"name\":\"教程合集\","
                    + "\"url\":\"https://pan.example/s/s1\",\"gmtCreate\":\"2024-01-02 10:00:00\"}]}}");
            return true;
        });
        SuperSearchActivity search = ToolOpener.open("网盘搜索");
        search.inputEdit.setText("教程");
        search.searchButton.performClick();
        // Exactly 1 matches the single share in the reply.
        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.getCount() == 4
                && search.resultFragment.pagerAdapter.fragments.get(0) != null
                && ((BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0)).adapter.getCount() == 1);
        BaseListFragment yiso = (BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0);
        ToolOpener.layout(search.getWindow().getDecorView());
        // Child 0 is the only row.
        TextView title = yiso.recyclerView.getRecyclerView().getChildAt(0).findViewById(com.norvanor.tools.pan.R.id.a37);
        assertEquals("教程合集", title.getText().toString());
        assertTrue(title.isShown());
    }
}
