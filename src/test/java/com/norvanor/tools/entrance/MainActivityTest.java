/*
 * Drives the launch path under Robolectric. The splash screen is built and set up, and its next
 * started intent is checked and then used to build MainActivity, so the main screen is created as
 * the splash screen asked. The same test then checks the pager adapter's two fragments, that a tab
 * click turns the page and records an analytics event, that turning the page moves the selected
 * tab back, and that only the second back press finishes the activity. Each step runs on the state
 * left by the one before.
 */
package com.norvanor.tools.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.util.ViewIds;
import app.util.ToastUtil;

import com.norvanor.tools.home.HomeTabFragment;
import com.norvanor.tools.mine.MineTabFragment;
import com.norvanor.tools.splash.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens MainActivity with its two tabs; tab and pager move together; back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTwoTabsThatSwitchAndBackTwiceLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen's start is read from its shadow rather than launched; the intent is
        // passed on so MainActivity gets the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, main.bottomTabLayout.getChildCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        MainPagerAdapter pages = (MainPagerAdapter) main.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof HomeTabFragment);
        assertTrue(pages.getItem(1) instanceof MineTabFragment);

        // a tap on the mine tab turns the page and is tracked
        main.bottomTabLayout.getChildAt(1).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        // Only the newest recorded event is checked, so events logged earlier during start-up do
        // not matter.
        MobclickAgent.Event event = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
        assertEquals("enter_tab", event.id);
        assertEquals("我的", event.attributes.get("tab_name"));
        assertEquals("click", event.attributes.get("from"));

        // swiping the pager back selects the home tab
        main.viewPager.setCurrentItem(0);
        assertEquals(0, main.bottomTabLayout.getCurrentPosition());

        // The first back press shows the toast and leaves the activity running; the toast text is
        // read through its view's message id.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再点一次退出", ((TextView) ToastUtil.toast.getView().findViewById(ViewIds.message)).getText().toString());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
