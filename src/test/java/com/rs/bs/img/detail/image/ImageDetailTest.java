/*
 * Opens the rank page and reads the large URL of the picture in row 0, column 1 before tapping it,
 * so the server item can serve as the expected values. It then checks the decoded bitmap's size
 * against that item. It collects the picture into the first folder and reads the database row
 * back, and sets the home-screen wallpaper. It files a report through the more menu and checks the
 * server's feedback entry, and finally inspects the intent the avatar starts. Every step acts on
 * the same detail page in turn.
 */
package com.rs.bs.img.detail.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.pan.R;
import com.rs.bs.img.ContentPages;
import com.rs.bs.img.action.collect.CollectImageInfo;
import com.rs.bs.img.author.AuthorPageActivity;
import com.rs.bs.img.rank.ImageRankActivity;

import java.util.List;
import java.util.Map;

import media.app.core.storage.db.orm.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServerRule;
import server.Gallery;

/** A picture of the app's own server, opened from its rank: view, collect, set as wallpaper, report, author. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void pictureIsShownCollectedSetAsWallpaperReportedAndLeadsToItsAuthor() throws Exception {
        ImageRankActivity rank = ContentPages.openRank();
        // byUrl maps the cell's URL to the held item whose id, url, size and authorId are the
        // expected values below.
        Gallery.Item picture = appServer.server.gallery.byUrl(ContentPages.cell(rank, 0, 0, 1).getImageInfo().getLargeUrl());
        ImageDetailActivity detail = ContentPages.openDetail(rank, 0, 1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.photo_view)).getDrawable()).getBitmap();
        assertEquals(picture.width, shown.getWidth());
        assertEquals(picture.height, shown.getHeight());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_avatar_root).getVisibility());

        // collect into the default folder
        detail.findViewById(R.id.collect_button).performClick();
        // getLatestDialog returns the dialog shown most recently, here the folder picker opened by
        // the collect tap.
        Dialog folders = ShadowDialog.getLatestDialog();
        RecyclerView folderList = folders.findViewById(R.id.recycler_view);
        ContentPages.waitFor("folders", () -> folderList.getChildCount() > 0);
        // The first folder row is expected to be the default one; the database check below
        // confirms it by dirName.
        folderList.getChildAt(0).performClick();
        folders.findViewById(R.id.confirm).performClick();
        ImageView collectIcon = detail.findViewById(R.id.collection_icon);
        ContentPages.waitFor("collected", () -> shadowOf(collectIcon.getDrawable()).getCreatedFromResId() == R.drawable.base_ic_collect_fill_done);
        // Rows for this URL come newest first, up to 10, so rows.get(0) is the collect just made.
        List<CollectImageInfo> rows = DbHelper.get().query(CollectImageInfo.class, "largeUrl = ?", new String[]{picture.url}, "updateTime desc", 0, 10);
        assertEquals("默认", rows.get(0).dirName);

        // set as the home screen wallpaper
        detail.findViewById(R.id.set_wallpaper_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set_wallpaper_screen_layout).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(detail);
        // FLAG_SYSTEM selects the home-screen wallpaper in the shadow WallpaperManager.
        ContentPages.waitFor("wallpaper", () -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);

        // report it: more -> report -> the first reason
        detail.findViewById(R.id.moreButton).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.more_icon);
        ContentPages.waitFor("menu", () -> menu.getChildCount() > 0);
        // The last item of the more menu is taken as report.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        // rows() gathers clickable TextViews in view-tree order, so index 0 is the first reason
        // listed.
        ContentPages.rows(ShadowDialog.getLatestDialog()).get(0).performClick();
        ContentPages.waitFor("report kept", () -> !appServer.server.feedback.isEmpty());
        Map<String, String> report = appServer.server.feedback.get(0);
        // The feedback entry is a map of strings: resourceId must equal the item's id as text,
        // while imageUrlList only has to contain the URL.
        assertEquals(String.valueOf(picture.id), report.get("resourceId"));
        assertTrue(report.get("imageUrlList").contains(picture.url));
        ContentPages.waitFor("thanks", () -> "感谢你的反馈".equals(ContentPages.toast()));

        // the author's avatar opens the author's page
        detail.findViewById(R.id.iv_avatar).performClick();
        // The intent is read without building the author page, so no profile load is needed; the
        // author's id travels as the string extra user_id.
        Intent author = shadowOf(detail).getNextStartedActivity();
        assertEquals(AuthorPageActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(String.valueOf(picture.authorId), author.getStringExtra("user_id"));
    }
}
