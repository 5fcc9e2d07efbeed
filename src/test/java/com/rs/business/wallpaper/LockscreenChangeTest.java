/*
 * Covers changing the wallpaper when the screen turns off, in two cases. First, the auto-change
 * service is started from the settings switch; second, the Pro live wallpaper is run as a host
 * would run it. Both tests wait through waitFor. Each detects the change through state it reads
 * back: the first through the system bitmap in Robolectric's wallpaper manager, the second through
 * the update_wallpaper_last_time preference.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static com.rs.business.wallpaper.WallpaperTests.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;

import com.rs.business.wallpaper.live.AutoChangeProWallpaperService;
import com.rs.business.wallpaper.ui.SmartWpFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import server.AppServerRule;
import shared.module.foundation.storage.prefs.PrefsUtil;

/** With "锁屏时更换壁纸" on, the service it starts hears the screen turn off and sets a new wallpaper. */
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
        // Flipping the switch is expected to start the service that getNextStartedService returns
        // below.
        settings.lockscreenSwitch.performClick();
        assertEquals("已开启", settings.lockscreenStatusView.getText().toString());

        ServiceController<AutoChangeWallpaperService> service = Robolectric.buildService(AutoChangeWallpaperService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The page is finished, so the change that follows comes with only the service left
        // running.
        page.finish();
        // The condition is already true; the null check right after expects no wallpaper before
        // the screen-off broadcast.
        waitFor(() -> true);
        assertNull(wallpaper());
        // Screen-off is sent as an ordinary broadcast on the application, as the system would send
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> wallpaper() != null);
        service.destroy();
    }

    /** With the Pro live wallpaper: run by the host, it draws a picture of the network source and changes it
     *  when the screen turns off (the auto-change service is stopped then). */
    @Test
    public void proWallpaperDrawsAndChangesOnScreenOff() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        // The preference is set directly instead of through the switch, so this test starts no
        // auto-change service.
        PrefsUtil.putBoolean("wallpaper_lockscreen_change_enable", true);
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // This needs SET_WALLPAPER_COMPONENT, granted just above; it makes the Pro service the
        // current live wallpaper.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, AutoChangeProWallpaperService.class));
        AutoChangeProWallpaperService service = Robolectric.setupService(AutoChangeProWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        engine.onSurfaceCreated(WallpaperTests.holder(screen));
        // The bitmap starts fully transparent, so a non-zero pixel at (10,10) means a first
        // picture was drawn.
        waitFor(() -> screen.getPixel(10, 10) != 0);
        // the engine's timer also loads once at the start: let both loads settle
        long drawn;
        // The loop ends only when a 300 ms sleep plus a looper idle leaves the timestamp
        // unchanged. The value taken as before therefore comes after the last start-up load, and a
        // late start-up load cannot pass the check below without a screen-off change.
        do {
            drawn = PrefsUtil.getLong("update_wallpaper_last_time");
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } while (drawn != PrefsUtil.getLong("update_wallpaper_last_time"));
        long before = drawn;

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Only a timestamp later than before counts as the change caused by the broadcast.
        waitFor(() -> PrefsUtil.getLong("update_wallpaper_last_time") > before);
        engine.onDestroy();
    }
}
