/*
 * Checks the desktop shortcut of the auto-change settings. Tapping the add-to-desktop view and
 * confirming the dialog pins a shortcut labelled "换壁纸". Launching that shortcut's intent shows the
 * "更换壁纸中" toast and queues AutoChangeWallpaperService. The test then runs the service until
 * Robolectric's wallpaper manager holds a system bitmap.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.tapInDialog;
import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static com.rs.business.wallpaper.WallpaperTests.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;

import com.rs.business.wallpaper.ui.SmartWpFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import server.AppServerRule;

/** "添加到桌面" pins the "换壁纸" shortcut; launching it changes the wallpaper through the timer service. */
@RunWith(RobolectricTestRunner.class)
public class DesktopShortcutTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void pinnedShortcutChangesTheWallpaper() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        ToolsApi.instance.process(app, FunctionType.AUTO_CHANGE_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SmartWpFragment settings = (SmartWpFragment) page.getSupportFragmentManager().getFragments().get(0);
        settings.addDesktopView.performClick();
        // "我已授权" is tapped in the dialog before pinned shortcuts are read, and the list is
        // expected to be non-empty afterwards.
        tapInDialog("我已授权");

        ShortcutInfo shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("换壁纸", shortcut.getShortLabel().toString());
        // The activity is built from the pinned shortcut's own intent, the one a launcher would
        // send.
        Robolectric.buildActivity(SmartWpShortcutActivity.class, shortcut.getIntent()).setup();
        assertEquals("更换壁纸中", WallpaperTests.toast());
        // The shortcut activity only queues the service, so the test creates and starts it itself;
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<AutoChangeWallpaperService> service = Robolectric.buildService(AutoChangeWallpaperService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // waitFor polls for up to 10 seconds until a system wallpaper bitmap is reported.
        waitFor(() -> wallpaper() != null);
        service.destroy();
    }
}
