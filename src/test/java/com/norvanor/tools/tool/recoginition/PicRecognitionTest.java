/*
 * Checks picture recognition against the test server. A picked solid-green picture is sent off,
 * and once the adapter has pages the window is laid out. The result container must be visible with
 * three tabs, and the first and third names and the first page's description are checked. Tapping
 * the shown page opens a web view at the encyclopedia entry for the first name.
 */
package com.norvanor.tools.tool.recoginition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.tool.FunctionContentActivity;
import com.rs.business.abs.web.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** A picked green picture is recognised as plants, one tab per name; a tab opens its encyclopedia page. */
@RunWith(RobolectricTestRunner.class)
public class PicRecognitionTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void pictureIsRecognisedIntoTabsAndOpensItsEncyclopediaPage() throws Exception {
        FunctionContentActivity page = ToolOpener.open("拍照识图");
        PicRecognitionFragment recognition = (PicRecognitionFragment) page.currentFragment;
        ToolOpener.pickPicture(page, "leaf.png", 0x50A060);
        // A positive adapter count marks the recognition response as applied.
        ToolOpener.waitFor(() -> recognition.adapter.getCount() > 0);

        // Lays out the whole window so the tabs and the pager's children have sizes for the
        // isShown and width checks.
        ToolOpener.layout(page.getWindow().getDecorView());
        assertEquals(View.VISIBLE, recognition.resultContainer.getVisibility());
        assertEquals(3, recognition.tabLayout.getTabCount());
        assertEquals("绿萝", recognition.tabLayout.getTabAt(0).getText().toString());
        assertEquals("吊兰", recognition.tabLayout.getTabAt(2).getText().toString());
        View shown = recognition.viewPager.getChildAt(0);
        TextView description = shown.findViewById(com.norvanor.tools.pan.R.id.tq);
        assertTrue(description.getText().toString().startsWith("绿萝："));
        assertTrue(description.isShown() && description.getWidth() > 0);

        shown.performClick();
        WebViewActivity baike = ToolOpener.next(page);
        // The URL ends in the first tab's name, percent-encoded as UTF-8 bytes.
        assertEquals("https://baike.baidu.com/item/%E7%BB%BF%E8%90%9D", shadowOf(baike.webView).getLastLoadedUrl());
    }
}
