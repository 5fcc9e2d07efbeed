/*
 * Drives the share-link page with two posts from the rule's SharePages service. Pasted text
 * holding a video link leads, after the "无声模式" choice, to the chooser for VideoWallpaperService
 * and a downloaded playlist file. A picture link opens ImageDetailActivity, with the post's image
 * URLs in ImageDetailState. Both parts use the same input and submit button, so started activities
 * are cleared between them.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.tapInDialog;
import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.main.feature.data.utils.WallpaperUtils;
import app.wallpaper.feature.image.detail.holder.ImageDetailState;

import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.business.wallpaper.video.service.VideoWallpaperService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.AppServerRule;
import server.SharePages;

/** A shared video link becomes the video wallpaper (downloaded, handed to the chooser); a shared picture post
 *  opens its pictures in the image detail. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkWallpaperTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void sharedVideoAndPicturesOpen() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        SharePages pages = null;
        // The service is found by type among the server's services, and the last match wins. If
        // none matches, pages stays null and the next line throws NullPointerException.
        for (Object service : appServer.server.services) {
            pages = service instanceof SharePages ? (SharePages) service : pages;
        }
        // Both keys must exist in the server's posts map.
        SharePages.Post video = pages.posts.get("iRNBho6v");
        SharePages.Post pictures = pages.posts.get("iRNBkQ2p");

        ToolsApi.instance.process(app, FunctionType.DOUYIN_CONTENT_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        DyWallpaperFragment dy = (DyWallpaperFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The link sits inside surrounding share text, so the page is expected to find the URL
        // within free text.
        dy.urlInput.setText("3.06 复制打开看看 " + SharePages.link(video) + " 海边日落");
        dy.submitButton.performClick();
        // find returns only shown views, so this waits until the sound-mode dialog is actually on
        // screen.
        waitFor(() -> WallpaperTests.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无声模式") != null);
        tapInDialog("无声模式");
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(VideoWallpaperService.class.getName(),
                ((ComponentName) chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        ImageInfo playing = WallpaperUtils.getPlaylist().get(0);
        assertEquals(video.videoUrl, playing.url);
        // The playing item keeps the source URL as well as a local path, and that file must exist.
        assertTrue(new File(playing.path).isFile());

        // Clears the chooser and any earlier starts, so the peek below sees only what the picture
        // link opens.
        shadowOf(page).clearNextStartedActivities();
        dy.urlInput.setText(SharePages.link(pictures));
        dy.submitButton.performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Three items are expected, and index 2 must match the post's third image URL, so the
        // order follows the post.
        assertEquals(3, ImageDetailState.getInstance().items.size());
        assertEquals(pictures.imageUrls.get(2), ImageDetailState.getInstance().items.get(2).getLargeUrl());
    }
}
