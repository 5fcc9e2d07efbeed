/*
 * Follows the rolling-images wallpaper from page to drawn screen. The tool opens the content page
 * titled "滚动图片壁纸", and two one-colour files go through the multi picker. Submit hands
 * RollImagesWallpaperService to the chooser. The test then drives the engine on a 90x160 bitmap
 * until its centre turns red.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static org.junit.Assert.assertEquals;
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

import com.rs.business.wallpaper.live.diy.RollImagesWallpaperService;
import com.rs.business.wallpaper.ui.RollImageWallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The page takes pictures from the picker and hands the rolling-images wallpaper to
 *  the chooser; run by the host, the wallpaper draws the first picture. */
@RunWith(RobolectricTestRunner.class)
public class RollImagesWallpaperTest {

    @Test
    public void rollingImagesWallpaperDrawsThePictures() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        ToolsApi.instance.process(app, FunctionType.LOCAL_ROLL_IMAGES_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("滚动图片壁纸", page.titleBar.getTitleText().getText().toString());
        RollImageWallpaperFragment roll = (RollImageWallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = roll.selectedImageRecyclerView;
        // The list is measured and laid out by hand because Robolectric creates no children until
        // layout runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        // Child 0 opens the picker, which pick reads as the page's next started activity.
        list.getChildAt(0).performClick();
        WallpaperTests.pick(page, true, WallpaperTests.picture("red.png", Color.RED), WallpaperTests.picture("blue.png", Color.BLUE));
        // Two picked paths give two selected images.
        assertEquals(2, roll.imageAdapter.selectedImages.size());

        roll.submitButton.performClick();
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(RollImagesWallpaperService.class.getName(),
                ((ComponentName) chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());

        // the host runs the wallpaper and reports it visible
        RollImagesWallpaperService service = Robolectric.setupService(RollImagesWallpaperService.class);
        RollImagesWallpaperService.RollEngine engine = (RollImagesWallpaperService.RollEngine) service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        engine.onSurfaceCreated(WallpaperTests.holder(screen));
        // mReportedVisible is the framework engine's private field behind isVisible(). Setting it
        // by reflection stands for the host reporting the engine visible, which the bitmap holder
        // cannot do.
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        // (45,80) is the centre of the 90x160 screen, so a red centre means the red picture filled
        // it.
        waitFor(() -> screen.getPixel(45, 80) == Color.RED);
        engine.onDestroy();
    }
}
