/*
 * Opens the video-link parser from a home banner page and feeds it two share links served by the
 * test server. The video link must save a file whose bytes match the served video, and the picture
 * post must fill the picture folder with three files. The banner page is found by item id on the
 * laid-out home list. The share pages come from the SharePages service in the server's service
 * list.
 */
package com.norvanor.tools.tool;

import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.main.feature.data.utils.WallpaperUtils;
import app.util.AppUtils;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.HomeTabFragment;
import com.norvanor.tools.tool.video_parse.VideoParseFragment;
import com.rs.business.wallpaper.WallpaperTests;

import home.category.adapter.CategoryPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import server.AppServerRule;
import server.SharePages;

/** The video-link parser from the home tab's banner: a shared video link is parsed and the video saved; a shared
 *  picture post is parsed and its pictures saved. */
@RunWith(RobolectricTestRunner.class)
public class VideoParseTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void sharedVideoAndPicturesAreSaved() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The home list comes from the server, so its items must arrive before the list can be
        // laid out.
        waitFor(() -> home.categoryAdapter.getItemCount() > 0);
        // An exact 1080 by 20000 measure gives the recycler room to bind its rows, so the banner
        // is present as child 0.
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 1080, 20000);
        // the banner's page for the video-link parser
        ViewGroup banner = home.recyclerView.getChildAt(0).findViewById(com.norvanor.tools.pan.R.id.a4g);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Each banner page view carries its view holder as a tag; only the page whose item id
            // is 116 is clicked.
            if (((CategoryPagerAdapter.PageViewHolder) banner.getChildAt(i).getTag()).item.id == 116) {
                banner.getChildAt(i).performClick();
            }
        }
        FunctionContentActivity tool = Robolectric.buildActivity(FunctionContentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        VideoParseFragment parse = (VideoParseFragment) tool.currentFragment;
        // The loop keeps the last SharePages in the list; if there is none, pages stays null and
        // the lookup below throws.
        SharePages pages = null;
        for (Object service : appServer.server.services) {
            pages = service instanceof SharePages ? (SharePages) service : pages;
        }

        SharePages.Post video = pages.posts.get("iRNBho6v");
        // The link is embedded in surrounding share text, so the parser must pick it out of the
        // input.
        parse.urlInput.setText("复制打开 " + SharePages.link(video));
        parse.downloadButton.performClick();
        // The path is worked out from the video URL, so it names the file the download writes.
        File saved = new File(WallpaperUtils.getVideoFilePath(video.videoUrl));
        waitFor(() -> "已保存到相册".equals(WallpaperTests.toast()));
        assertArrayEquals(appServer.server.files.get(video.videoUrl.replace("https://", "")), Files.readAllBytes(saved.toPath()));

        // This time the link is given bare, with no surrounding text.
        parse.urlInput.setText(SharePages.link(pages.posts.get("iRNBkQ2p")));
        parse.downloadButton.performClick();
        // Runs the main-looper work that the tap posted before polling the folder.
        shadowOf(Looper.getMainLooper()).idle();
        File pictureDir = new File(AppUtils.getSubDir("picture"));
        // listFiles returns null while the folder does not exist, so that case is checked first;
        // the test then waits for exactly three files.
        waitFor(() -> pictureDir.listFiles() != null && pictureDir.listFiles().length == 3);
        // The toast is checked only after the files have appeared.
        assertEquals("已保存到相册", WallpaperTests.toast());
    }
}
