/*
 * Checks the auto-change wallpaper feature from its ToolsApi entry to the settings fragment. The
 * timer service is run by hand: Robolectric builds it from the intent that the "换一张" tap started
 * and calls startCommand once per change. The wallpaper set is identified by its top-left pixel,
 * compared with the same pixel of the server's PNG for the expected item. One service controller
 * serves both the network and collected sources and is destroyed before the label checks. The
 * history page and the notification's tap target are checked in between. Each step depends on the
 * fragment and service state left by the ones before it.
 */
package com.rs.business.wallpaper;

import static com.rs.business.wallpaper.WallpaperTests.tapInDialog;
import static com.rs.business.wallpaper.WallpaperTests.waitFor;
import static com.rs.business.wallpaper.WallpaperTests.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.business.tools.api.FunctionType;
import app.base.business.tools.api.ToolsApi;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.VideoDetail;

import base.app.feature.media.collect.store.CollectImageManager;

import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.business.wallpaper.history.HistoryWallpaperFragment;
import com.rs.business.wallpaper.ui.SmartWpFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;


import server.AppServerRule;
import server.Gallery;

/** The auto-change settings page; with a tag from the tag popup, "换一张" runs the timer service, which sets a
 *  picture of that tag from the server and shows its notification; the history page lists it; the collected pictures
 *  source sets a collected one; the source and crop labels follow the choices. */
@RunWith(RobolectricTestRunner.class)
public class AutoChangeWallpaperTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    private int colour(String url) {
        byte[] png = appServer.server.files.get(url.replace("https://", ""));
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
    }

    @Test
    public void networkAndCollectedSourcesSetTheWallpaper() throws Exception {
        Application app = WallpaperTests.memberWithStorage();
        // The feature starts its page from the Application, so the page is built from the
        // application's next started activity.
        ToolsApi.instance.process(app, FunctionType.AUTO_CHANGE_WALLPAPER, null, null);
        WallpaperContentActivity page = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        SmartWpFragment settings = (SmartWpFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The tags arrive asynchronously, and the source popup needs them.
        waitFor(() -> settings.tags != null);
        assertEquals("网络随机", settings.imageSourceHint.getText().toString());

        // the network source by the tag 萌宠, chosen in the tag popup
        settings.itemImageSource.performClick();
        // The three taps must come in this order: category, then tag, then confirm; only then does
        // the label combine source and tag.
        tapInDialog("网络分类");
        tapInDialog("萌宠");
        tapInDialog("确定");
        assertEquals("网络分类：萌宠", settings.imageSourceHint.getText().toString());
        settings.changeNextView.performClick();
        // The tap only records a started service. The test builds it from that intent and runs
        // create, then startCommand with flags 0 and startId 1.
        ServiceController<AutoChangeWallpaperService> service = Robolectric.buildService(AutoChangeWallpaperService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> wallpaper() != null);
        // The expected picture is the first hit of the gallery search for that title.
        assertEquals(colour(appServer.server.gallery.search("萌宠壁纸1", false).get(0).url), wallpaper().getPixel(0, 0));
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // a tap on the notification opens the settings page itself (Android 12 starts no page from its broadcast)
        PendingIntent tap = shadowOf(service.get()).getLastForegroundNotification().contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        assertEquals(WallpaperContentActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        // the history page lists the picture set, and a tap opens it
        settings.itemChangeHistory.performClick();
        WallpaperContentActivity historyPage = Robolectric.buildActivity(WallpaperContentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        HistoryWallpaperFragment history = (HistoryWallpaperFragment) historyPage.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = history.recyclerView.getRecyclerView();
        waitFor(() -> !history.getImageListData().isEmpty());
        boolean listed = false;
        // History rows are matched by pixel colour against the current wallpaper rather than by
        // URL; any single matching row is enough.
        for (Object row : history.getImageListData()) {
            listed |= colour(((VideoDetail) row).getLargeUrl()) == wallpaper().getPixel(0, 0);
        }
        assertTrue(listed);
        // An explicit 320 by 2000 measure and layout makes the RecyclerView lay out its rows, so
        // getChildAt(0) has a row to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        list.getChildAt(0).performClick();
        assertEquals(ImageDetailActivity.class.getName(), shadowOf(historyPage).getNextStartedActivity().getComponent().getClassName());

        // the collected pictures source
        Gallery.Item collected = appServer.server.gallery.search("星空壁纸3", false).get(0);
        ItemState image = new ItemState();
        image.largeUrl = collected.url;
        image.width = collected.width;
        image.height = collected.height;
        CollectImageManager collect = CollectImageManager.getInstance();
        // The item is added to the first folder of the collect store that the collected-pictures
        // source reads from.
        collect.addCollect(image, collect.folders.get(0), null);
        waitFor(image::isPremium);
        settings.itemImageSource.performClick();
        tapInDialog("收藏的图片");
        assertEquals("收藏的图片", settings.imageSourceHint.getText().toString());
        settings.changeNextView.performClick();
        // withIntent swaps in the new start intent on the same controller, and startId 2 marks a
        // second command.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        waitFor(() -> wallpaper().getPixel(0, 0) == colour(collected.url));
        // Destroying the service ends the timer work before the remaining label checks.
        service.destroy();

        // the labels follow the choices
        settings.itemImageSource.performClick();
        tapInDialog("网络随机");
        assertEquals("网络随机", settings.imageSourceHint.getText().toString());
        // The crop-type choice updates its own label, imageCutTypeView, independently of the
        // source label.
        settings.imageCutTypeLayout.performClick();
        tapInDialog("系统默认");
        assertEquals("系统默认", settings.imageCutTypeView.getText().toString());
    }
}
