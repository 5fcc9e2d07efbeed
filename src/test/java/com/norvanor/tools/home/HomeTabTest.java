package com.norvanor.tools.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tools.core.type.ToolType;

import com.norvanor.tools.bean.CategoryBean;
import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.adapter.HomeCategoryAdapter;
import com.norvanor.tools.search.SuperSearchActivity;
import com.norvanor.tools.tool.FunctionContentActivity;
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

    /** Taps the grid item with this title and returns the screen it starts. */
    private static Intent tap(MainActivity main, RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView grid = list.getChildAt(i).findViewById(com.norvanor.tools.pan.R.id.tf);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                if (title.equals(((TextView) item.findViewById(com.norvanor.tools.pan.R.id.a37)).getText().toString())) {
                    item.performClick();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no tool " + title);
    }

    @Test
    public void toolListComesFromTheServerAndTapsOpenTools() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        HomeCategoryAdapter adapter = home.categoryAdapter;
        for (int i = 0; i < 500 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, adapter.getItemCount());
        CategoryBean banner = adapter.categories.get(0);
        assertEquals(0, banner.type);
        assertEquals("实用工具", adapter.categories.get(2).title);
        assertEquals(11, adapter.categories.get(2).categoryItemList.size());
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 1080, 20000);

        Intent compass = tap(main, home.recyclerView, "指南针");
        assertEquals(FunctionContentActivity.class.getName(), compass.getComponent().getClassName());
        assertEquals(FunctionType.COMPASS, compass.getSerializableExtra("function_type"));
        assertEquals("指南针", compass.getStringExtra("activity_title"));
        FunctionContentActivity tool = Robolectric.buildActivity(FunctionContentActivity.class, compass).setup().get();
        assertTrue(tool.currentFragment instanceof CompassFragment);

        Intent pan = tap(main, home.recyclerView, "网盘搜索");
        assertEquals(SuperSearchActivity.class.getName(), pan.getComponent().getClassName());
        assertEquals(ToolType.SEARCH_PAN, pan.getSerializableExtra("intent_type"));

        Intent byPicture = tap(main, home.recyclerView, "以图搜图");
        assertEquals(PicSearchActivity.class.getName(), byPicture.getComponent().getClassName());
    }
}
