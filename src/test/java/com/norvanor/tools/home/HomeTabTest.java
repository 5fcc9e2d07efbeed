package com.norvanor.tools.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.tools.core.type.ToolType;

import com.norvanor.tools.bean.CategoryBean;
import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.adapter.HomeCategoryAdapter;
import com.norvanor.tools.search.SuperSearchActivity;
import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;
import com.norvanor.tools.tool.compass.CompassFragment;
import com.rs.bs.img.search.bypic.PicSearchActivity;

import core.tools.module.function.FunctionType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** J2: the home tab shows the tool list from the server's category config; a tap opens the tool's screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void toolListComesFromTheServerAndTapsOpenTools() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment home = ToolTap.homeList(main);
        HomeCategoryAdapter adapter = home.categoryAdapter;
        assertEquals(4, adapter.getItemCount());
        CategoryBean banner = adapter.categories.get(0);
        assertEquals(0, banner.type);
        assertEquals("实用工具", adapter.categories.get(2).title);
        assertEquals(11, adapter.categories.get(2).categoryItemList.size());

        Intent compass = ToolTap.tapItem(main, home.recyclerView, "指南针");
        assertEquals(FunctionContentActivity.class.getName(), compass.getComponent().getClassName());
        assertEquals(FunctionType.COMPASS, compass.getSerializableExtra("function_type"));
        assertEquals("指南针", compass.getStringExtra("activity_title"));
        FunctionContentActivity tool = Robolectric.buildActivity(FunctionContentActivity.class, compass).setup().get();
        assertTrue(tool.currentFragment instanceof CompassFragment);

        Intent pan = ToolTap.tapItem(main, home.recyclerView, "网盘搜索");
        assertEquals(SuperSearchActivity.class.getName(), pan.getComponent().getClassName());
        assertEquals(ToolType.SEARCH_PAN, pan.getSerializableExtra("intent_type"));

        Intent byPicture = ToolTap.tapItem(main, home.recyclerView, "以图搜图");
        assertEquals(PicSearchActivity.class.getName(), byPicture.getComponent().getClassName());
    }
}
