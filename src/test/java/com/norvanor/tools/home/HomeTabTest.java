/*
 * Checks the home tab against a test server that serves category config files: the list is built
 * from that config, and tapping a tool by its title gives the intent that opens it. The first test
 * uses the served config as it is and follows the compass intent into FunctionContentActivity to
 * see which fragment it shows. The second test writes a one-category config into a temporary
 * folder and points the server at it before the activity is built. Both are JUnit rules, so each
 * test gets a fresh rule instance.
 */
package com.norvanor.tools.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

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
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The home tab shows the tool list from the server's category config; a tap opens the tool's screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();
    @Rule
    public final TemporaryFolder configs = new TemporaryFolder();

    @Test
    public void toolListComesFromTheServerAndTapsOpenTools() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment home = ToolTap.homeList(main);
        HomeCategoryAdapter adapter = home.categoryAdapter;
        // The served config gives four list items: item 0 is the banner (type 0), and item 2 is
        // the 实用工具 category with 11 tools.
        assertEquals(4, adapter.getItemCount());
        CategoryBean banner = adapter.categories.get(0);
        assertEquals(0, banner.type);
        assertEquals("实用工具", adapter.categories.get(2).title);
        assertEquals(11, adapter.categories.get(2).categoryItemList.size());

        // tapItem returns the started intent, not the opened screen, so its component and extras
        // are checked before the activity is built from it.
        Intent compass = ToolTap.tapItem(main, home.recyclerView, "指南针");
        assertEquals(FunctionContentActivity.class.getName(), compass.getComponent().getClassName());
        assertEquals(FunctionType.COMPASS, compass.getSerializableExtra("function_type"));
        assertEquals("指南针", compass.getStringExtra("activity_title"));
        FunctionContentActivity tool = Robolectric.buildActivity(FunctionContentActivity.class, compass).setup().get();
        assertTrue(tool.currentFragment instanceof CompassFragment);

        Intent pan = ToolTap.tapItem(main, home.recyclerView, "网盘搜索");
        assertEquals(SuperSearchActivity.class.getName(), pan.getComponent().getClassName());
        assertEquals(ToolType.SEARCH_PAN, pan.getSerializableExtra("intent_type"));

        // For 以图搜图 only the target class is checked, since that tool opens its own activity and
        // not the function screen.
        Intent byPicture = ToolTap.tapItem(main, home.recyclerView, "以图搜图");
        assertEquals(PicSearchActivity.class.getName(), byPicture.getComponent().getClassName());
    }

    @Test
    public void aConfigOfOneCategoryIsListed() throws Exception {
        // the server's config holds only the 实用工具 category
        File dir = configs.getRoot();
        // The served configs are copied, so only the copy is edited and the server's own directory
        // keeps its files.
        for (File file : appServer.server.configDir.listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        File home = new File(dir, "home_category_config.json");
        JsonArray categories = JsonParser.parseString(new String(Files.readAllBytes(home.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray tools = new JsonArray();
        // Index 2 of the served array is the 实用工具 category, as the first test shows, so the
        // rewritten file is a one-element array holding just it.
        tools.add(categories.get(2));
        Files.write(home.toPath(), tools.toString().getBytes(StandardCharsets.UTF_8));
        // The server is pointed at the copy before MainActivity is built, so the home list fetches
        // the rewritten config.
        appServer.server.configDir = dir;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment list = ToolTap.homeList(main);
        // With one category in the config, the adapter holds exactly one item, and that category's
        // compass tool still opens.
        assertEquals(1, list.categoryAdapter.getItemCount());
        Intent compass = ToolTap.tapItem(main, list.recyclerView, "指南针");
        assertEquals(FunctionType.COMPASS, compass.getSerializableExtra("function_type"));
    }
}
