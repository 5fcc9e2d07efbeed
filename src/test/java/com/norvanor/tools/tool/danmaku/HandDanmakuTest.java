/*
 * Covers the hand-held danmaku flow across two screens. Text typed into the settings page and
 * confirmed starts a second activity, which ToolTap.start brings up from the recorded intent. That
 * activity's fragment view is the TextView carrying the text, and it must fill the window width
 * with the full-screen flag set. Opening the settings page again shows the same text, so the text
 * outlives the first page.
 */
package com.norvanor.tools.tool.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.TextView;

import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** The danmaku settings show the typed text full screen, and the next visit restores it. */
@RunWith(RobolectricTestRunner.class)
public class HandDanmakuTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void typedTextShowsFullScreenAndIsRestored() throws Exception {
        FunctionContentActivity settings = ToolTap.open("手持弹幕");
        HandDanmakuConfigFragment config = (HandDanmakuConfigFragment) settings.currentFragment;
        assertTrue(ToolTap.onScreen(config.textInput));
        assertTrue(ToolTap.onScreen(config.confirmButton));
        config.textInput.setText("生日快乐");
        config.confirmButton.performClick();

        // Under Robolectric the confirm tap only records the intent; ToolTap.start is what creates
        // and shows the next activity.
        FragmentContainerActivity shown = ToolTap.start(shadowOf(settings).getNextStartedActivity());
        TextView danmaku = (TextView) shown.currentFragment.getView();
        assertEquals("生日快乐", danmaku.getText().toString());
        assertTrue(ToolTap.onScreen(danmaku));
        // A width equal to the decor view's width means the text runs edge to edge across the
        // window.
        assertEquals(shown.getWindow().getDecorView().getWidth(), danmaku.getWidth());
        assertTrue((shown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // A fresh open, not a return to the earlier page, so the typed text must come back from
        // state kept between visits.
        HandDanmakuConfigFragment again = (HandDanmakuConfigFragment) ToolTap.<FunctionContentActivity>open("手持弹幕").currentFragment;
        assertEquals("生日快乐", again.textInput.getText().toString());
    }
}
