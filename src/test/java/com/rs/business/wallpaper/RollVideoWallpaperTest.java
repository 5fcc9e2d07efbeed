/*
 * Checks the rolling videos page from pick to chooser. The first tile starts an ACTION_PICK
 * request, and the test answers it with a file URI. Submit, with "无声模式" chosen in the dialog, then
 * starts the live wallpaper chooser for VideoWallpaperService. The picked file's path is expected
 * first in WallpaperUtils' playlist.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import app.main.feature.data.utils.WallpaperUtils;

import com.rs.business.wallpaper.ui.RollVideoWallpaperFragment;
import com.rs.business.wallpaper.video.service.VideoWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The rolling videos page takes a picked video and hands the video wallpaper, playing it, to the chooser. */
@RunWith(RobolectricTestRunner.class)
public class RollVideoWallpaperTest {

    @Test
    public void pickedVideoBecomesTheVideoWallpaper() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        ToolsApi.instance.process(app, FunctionType.LOCAL_ROLL_VIDEOS_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("滚动视频壁纸", page.titleBar.getTitleText().getText().toString());
        RollVideoWallpaperFragment roll = (RollVideoWallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = roll.selectedVideoRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        list.getChildAt(0).performClick();
        // The looper is idled before the started activity is read, so work the click queued on the
        // main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File clip = new File(app.getExternalFilesDir("Movies"), "sea.mp4");
        // Four bytes are written only so the file exists; nothing plays it in this test.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        // receiveResult returns RESULT_OK and the file URI to the page that started the pick, as a
        // gallery app would.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(1, roll.videoAdapter.selectedVideos.size());

        roll.submitButton.performClick();
        // The sound mode is chosen in the dialog before the chooser intent is read.
        tapInDialog("无声模式");
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoWallpaperService.class.getName(),
                ((ComponentName) chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // The playlist stores the file's path, not its URI.
        assertEquals(clip.getPath(), WallpaperUtils.getPlaylist().get(0).path);
    }
}
