/*
 * Opens the full-screen clock in landscape and checks three things in order. The hour flip must
 * show the current hour as two digits, and the second flip must change within a bounded wait. One
 * tap on the font-up button must set the minute text size and store it in the clock's preferences.
 */
package com.norvanor.tools.tool.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.base.common.data.prefs.MmkvHelper;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AppServerRule;

/** The full-screen flip clock shows the time, ticks, and keeps the font size the user sets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ScreenTimeTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void clockShowsTheTimeAndTicks() throws Exception {
        FunctionContentActivity page = ToolTap.open("全屏时钟");
        ScreenTimeFragment clock = (ScreenTimeFragment) page.currentFragment;
        assertTrue(ToolTap.onScreen(clock.hourFlip));
        assertTrue(ToolTap.onScreen(clock.secondFlip));
        assertEquals(String.format(Locale.getDefault(), "%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY)),
                clock.hourFlip.flipText.getText().toString());

        String second = clock.secondFlip.flipText.getText().toString();
        // Up to 30 rounds of a 100 ms sleep and a looper idle, about three seconds, ending as soon
        // as the second text changes.
        for (int i = 0; i < 30 && second.equals(clock.secondFlip.flipText.getText().toString()); i++) {
            Thread.sleep(100);
            ToolTap.idle();
        }
        assertNotEquals(second, clock.secondFlip.flipText.getText().toString());

        clock.fontUpButton.performClick();
        assertEquals(177f, clock.minuteFlip.flipText.getTextSize(), 0.01f);
        // The default of 0 makes a missing font_size key fail this check rather than pass.
        assertEquals(177, MmkvHelper.getSharedPreferences(page, "screen_time").getInt("font_size", 0));
    }
}
