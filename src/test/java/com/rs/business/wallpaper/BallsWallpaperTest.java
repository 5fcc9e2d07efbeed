/*
 * Drives the balls wallpaper end to end under Robolectric. The tool starts the content page, and
 * its fragment takes a background through the single-choice picker and a sticker through the multi
 * picker. Submit then hands the live wallpaper to the chooser, and the test plays the host by
 * creating the service's engine on a bitmap-backed surface. A second test picks eight stickers and
 * checks that every tile hides its add control. Both tests begin with memberWithStorage, which
 * clears wallpaper preferences kept in the shared static store.
 */
package com.rs.business.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;

import com.norvanor.tools.home.ToolOpener;
import com.rs.business.wallpaper.live.diy.BallsWallpaperService;
import com.rs.business.wallpaper.ui.BallsWallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A background and a sticker from the picker; the balls wallpaper, run by the host, draws
 *  the background with one ball for the sticker. */
@RunWith(RobolectricTestRunner.class)
public class BallsWallpaperTest {

    @Test
    public void ballsWallpaperDrawsBackgroundAndBall() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        // The page below is built from the intent this call starts, read back from the
        // application's shadow, so it receives the extras the tool put there.
        ToolsApi.instance.process(app, FunctionType.LOCAL_BALLS_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The fragment is expected to be the first one in the page's manager; if another fragment
        // is there, the cast throws ClassCastException.
        BallsWallpaperFragment balls = (BallsWallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The background tile opens the picker; pick with multi false goes through onItemClick,
        // the single-choice path.
        balls.blurBackground.performClick();
        WallpaperTests.pick(page, false, WallpaperTests.picture("green.png", Color.GREEN));
        RecyclerView list = balls.recyclerView;
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 320x400 to create the children that are clicked next.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        // Child 0 opens the sticker picker, which pick then reads as the page's next started
        // activity.
        list.getChildAt(0).performClick();
        WallpaperTests.pick(page, true, WallpaperTests.picture("yellow.png", Color.YELLOW));
        // Only the sticker counts here: after both picks the adapter holds one selected image.
        assertEquals(1, balls.imageAdapter.selectedImages.size());

        balls.submitButton.performClick();
        // Submit is expected to start the live wallpaper chooser for a result, and its extra names
        // the component to preview.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(BallsWallpaperService.class.getName(),
                ((ComponentName) chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());

        // the host runs the wallpaper on a 300x500 surface
        BallsWallpaperService service = Robolectric.setupService(BallsWallpaperService.class);
        // The engine is created directly, not by a real host, so its lifecycle is only the calls
        // the test makes next.
        BallsWallpaperService.BallsEngine engine = (BallsWallpaperService.BallsEngine) service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        engine.onSurfaceChanged(WallpaperTests.holder(screen), 0, 300, 500);
        // (legacy graphics keeps what a canvas draws as a description of the bitmap)
        assertTrue(shadowOf(screen).getDescription().contains("ballImages/green.png at (0,0) with height=500 and width=300"));
        // One sticker gives one ball.
        assertEquals(1, engine.balls.size());
        // The test closes the engine it created, as a host would on teardown.
        engine.onDestroy();
    }

    @Test
    public void eightStickersFillTheGridAndTheAddTileGoes() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        ToolsApi.instance.process(app, FunctionType.LOCAL_BALLS_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BallsWallpaperFragment balls = (BallsWallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = balls.recyclerView;
        // Lays the list out so its children exist before the first tile is clicked.
        ToolOpener.layout(list);
        list.getChildAt(0).performClick();
        String[] stickers = new String[8];
        for (int i = 0; i < stickers.length; i++) {
            // Each sticker gets its own colour: for i = 3 the red channel is 90, giving rgb(90,
            // 200, 100), and across i = 0..7 red stays within 0..210.
            stickers[i] = WallpaperTests.picture("sticker" + i + ".png", Color.rgb(30 * i, 200, 100));
        }
        WallpaperTests.pick(page, true, stickers);
        ToolOpener.layout(list);
        // Eight children means eight sticker tiles and no extra ninth tile.
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every tile's add_image view must be GONE once the grid is full.
            assertEquals(View.GONE, list.getChildAt(i).findViewById(com.norvanor.tools.pan.R.id.add_image).getVisibility());
        }
    }
}
