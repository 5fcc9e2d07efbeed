/*
 * Walks the blur maker from a server picture to a wallpaper that is set and saved. The tool opens
 * HydrogenActivity with a gallery URL, and the test waits for the picture to load. It taps set and
 * waits for the "设置壁纸完成" toast. It then taps download and expects exactly one non-empty file in
 * the app's "picture" directory.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static com.rs.business.wallpaper.WallpaperTests.wallpaper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import app.util.AppUtils;

import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.AppServerRule;

/** The blur maker loads a picture of the server, sets the composed wallpaper and, for a member, saves it. */
@RunWith(RobolectricTestRunner.class)
public class HydrogenWallpaperTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void blurMakerSetsAndSavesTheWallpaper() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        // The URL comes from the rule's in-process gallery, so the activity loads it from the test
        // server.
        String url = appServer.server.gallery.search("星空壁纸1", false).get(0).url;
        ToolsApi.instance.process(app, FunctionType.HYDROGEN_WALLPAPER, null, url);
        HydrogenActivity maker = Robolectric.buildActivity(HydrogenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Nothing is tapped until wallpaperLoaded is true.
        waitFor(() -> maker.wallpaperLoaded);

        maker.setWallpaperButton.performClick();
        waitFor(() -> "设置壁纸完成".equals(WallpaperTests.toast()));
        // Robolectric's wallpaper manager must now hold a system bitmap.
        assertTrue(wallpaper() != null);

        maker.downloadButton.performClick();
        waitFor(() -> "已保存到相册".equals(WallpaperTests.toast()));
        File[] saved = new File(AppUtils.getSubDir("picture")).listFiles();
        // Exactly one file is expected, so anything already in that directory would fail this
        // check.
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }
}
