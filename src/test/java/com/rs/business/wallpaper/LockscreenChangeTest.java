package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static com.rs.business.wallpaper.WallpaperTests.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** J45: with "锁屏时更换壁纸" on, the service it starts hears the screen turn off and sets a new wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class LockscreenChangeTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void screenOffChangesTheWallpaper() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        ToolsApi.instance.process(app, FunctionType.AUTO_CHANGE_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SmartWpFragment settings = (SmartWpFragment) page.getSupportFragmentManager().getFragments().get(0);
        settings.lockscreenSwitch.performClick();
        assertEquals("已开启", settings.lockscreenStatusView.getText().toString());

        ServiceController<AutoChangeWallpaperService> service = Robolectric.buildService(AutoChangeWallpaperService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        page.finish();
        waitFor(() -> true);
        assertNull(wallpaper());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> wallpaper() != null);
        service.destroy();
    }
}
