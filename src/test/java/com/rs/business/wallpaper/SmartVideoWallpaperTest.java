/*
 * Exercises the smart video wallpaper in three steps that share one page and the preference store.
 * First, a local video picked through ACTION_PICK is stored under
 * video_wallpaper_auto_local_files. Second, switching to the server tag "城市" and submitting with
 * "有声模式" hands VideoWallpaperService to the chooser, with a downloaded selected item. Third, the
 * test runs the video engine on a bitmap holder; it expects the engine to play that file and,
 * after autoChangeIfDue, to play a video of the same tag again.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.tapInDialog;
import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import app.base.common.data.prefs.SpHelper;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.main.feature.data.utils.WallpaperUtils;

import com.rs.business.wallpaper.ui.SmartVideoWpFragment;
import com.rs.business.wallpaper.video.service.VideoWallpaperService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import server.AppServerRule;
import server.Gallery;

/** The smart video wallpaper takes a local video or a video of the chosen tag from
 *  the server, downloads it and hands it to the live wallpaper chooser; the video wallpaper then plays it. */
@RunWith(RobolectricTestRunner.class)
public class SmartVideoWallpaperTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void taggedVideoBecomesTheVideoWallpaper() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        ToolsApi.instance.process(app, FunctionType.AUTO_CHANGE_VIDEO_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SmartVideoWpFragment smart = (SmartVideoWpFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The source dialog is opened only after tagList has been set.
        waitFor(() -> smart.tagList != null);

        // a local video
        smart.videoSourceItem.performClick();
        tapInDialog("本地视频");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File local = new File(app.getFilesDir(), "clip.mp4");
        // The bytes only make the file exist.
        Files.write(local.toPath(), new byte[]{0, 0, 0, 24});
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(local)));
        assertEquals("本地视频", smart.sourceHintView.getText().toString());
        // The picked path is stored under that SpHelper key as an ImageInfo list, with the chosen
        // file first.
        assertEquals(local.getPath(), SpHelper.getList("video_wallpaper_auto_local_files", ImageInfo.class).get(0).path);

        // a video of the tag 城市 from the server
        smart.videoSourceItem.performClick();
        tapInDialog("网络分类");
        tapInDialog("城市");
        // The taps go in order: source type, then tag, then confirm. Each tapInDialog reads the
        // latest dialog, so changing the order would tap the wrong one.
        tapInDialog("确定");
        assertEquals("网络分类：城市", smart.sourceHintView.getText().toString());
        smart.submitButton.performClick();
        // The sound dialog appears only after submit's work, so the test waits until find sees
        // "有声模式" shown.
        waitFor(() -> WallpaperTests.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "有声模式") != null);
        tapInDialog("有声模式");
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoWallpaperService.class.getName(),
                ((ComponentName) chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // The first server result for the tag with true is the item the page is expected to have
        // selected.
        Gallery.Item city = appServer.server.gallery.search("城市", true).get(0);
        ImageInfo selected = WallpaperUtils.getSelectedItem();
        assertEquals(city.url, selected.url);
        assertTrue(new File(selected.path).isFile());

        // the host runs the video wallpaper: it plays the downloaded file
        ShadowMediaMetadataRetriever.addMetadata(selected.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The 3000 ms duration registered just above for selected.path lets Robolectric's
        // retriever report a length for the downloaded file.
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        // Only onSurfaceCreated is called; the engine is expected to start its player from it.
        engine.onSurfaceCreated(WallpaperTests.holder(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        waitFor(() -> engine.player != null && engine.player.isPlaying());
        // The engine plays the same item the page selected.
        assertEquals(selected, engine.currentItem);
        // its timed change (the engine's timer check, due at once): a new video of the tag plays
        engine.autoChangeIfDue();
        // A positive last-change time marks the timed change, and the player playing again means
        // the next video has loaded.
        waitFor(() -> SpHelper.getLong("video_wallpaper_last_change_time") > 0 && engine.player.isPlaying());
        // The current item must still carry the tag's first server URL, city.url.
        assertEquals(city.url, engine.currentItem.url);
        engine.onDestroy();
    }
}
