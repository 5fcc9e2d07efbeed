/*
 * Covers my works from the mine tab in two tests, each logging in its own fresh server user. The
 * first test checks the two tabs and the header button, then opens the picker through the add tile
 * and hands a written PNG back through PickerConfig.notifyResult. It uploads the picture with a
 * title and follows it to the server's works list, its file store and the review tab of my
 * pictures. The second test hands back nine pictures at once and checks that the grid then holds
 * nine tiles, with none showing the add control.
 */
package com.norvanor.tools.mine;

import static com.norvanor.tools.mine.MinePages.idleUntil;
import static com.norvanor.tools.mine.MinePages.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.pan.R;
import com.rs.bs.img.mine.upload.UploadWorksActivity;
import com.rs.bs.img.mine.upload.image.MineImageActivity;
import com.rs.bs.img.mine.upload.image.MineImageFragment;
import com.rs.bs.img.mine.upload.image.UploadImageFragment;
import com.rs.foundation.ip.ui.ImagePickerTempActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import server.AppServer;
import server.AppServerRule;
import server.MineService;
import server.Users;

/**
 * My works (mine tab) opens with its picture and video tabs; a logged-in user uploads a picture, which the
 * server keeps under review, and "my pictures" lists it on its review tab. The user is logged in through the app's
 * own session code (the log-in page is the account work's); the picker's answer is handed back the way the picker
 * screen does (PickerConfig.notifyResult).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadWorksTest {

    /**
     * Supplies the fake server whose users, works list and file store the tests use.
     */
    @Rule
    public final AppServerRule appServer = new AppServerRule();
    /**
     * No tables are given, so this rule deletes nothing and only logs the user out after each
     * test.
     */
    @Rule
    public final ExternalResource device = MinePages.freshDevice();

    @Test
    public void aPictureIsUploadedAndListedInMyUploads() throws Exception {
        // Both storage permissions are granted, and the next line marks storage as mounted before
        // the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each test adds its own account, so the uploads of one test cannot show in the other.
        Users.User user = appServer.server.users.add("13800000032", "secret32");
        MinePages.logIn(user);
        MainActivity main = MinePages.mineTab();
        UploadWorksActivity works = MinePages.tapRow(main, R.id.mine_upload, UploadWorksActivity.class);
        // The page must have exactly two tabs, in this order, and the header button must carry the
        // my-pictures label.
        assertEquals(2, works.tabLayout.getTabCount());
        assertEquals("图片", works.tabLayout.getTabAt(0).getText().toString());
        assertEquals("视频", works.tabLayout.getTabAt(1).getText().toString());
        assertEquals("我的图片", works.editButton.getText().toString());

        // the add tile opens the picture picker; the picker hands back the chosen picture
        UploadImageFragment upload = page(works, UploadImageFragment.class);
        // Waits until the grid has drawn at least its add tile.
        idleUntil(() -> upload.recyclerView.getChildCount() > 0);
        // With nothing chosen yet, the first child is the add tile.
        upload.recyclerView.getChildAt(0).performClick();
        // notifyResult only reaches registered callbacks, so the fragment must be registered
        // before the result is handed back.
        idleUntil(() -> PickerConfig.getInstance().resultCallbacks.contains(upload));
        // The picker activity is only checked as started; it is never run.
        Intent picker = shadowOf(works).getNextStartedActivity();
        assertEquals(ImagePickerTempActivity.class.getName(), picker.getComponent().getClassName());
        File chosen = new File(works.getCacheDir(), "work.png");
        // Writes a 1080 by 1920 portrait PNG whose size matches the width and height set on the
        // item.
        Files.write(chosen.toPath(), AppServer.png(1080, 1920, 0x884422));
        ImageItem item = new ImageItem();
        item.path = chosen.getAbsolutePath();
        item.width = 1080;
        item.height = 1920;
        // Hands the result back the way the picker screen does, to every registered callback.
        PickerConfig.getInstance().notifyResult(Collections.singletonList(item));
        upload.titleInput.setText("夕阳下的海");
        upload.uploadButton.performClick();
        MineService mine = MinePages.mine(appServer.server);
        // Waits for both the server to store one work and the fragment to clear its selection
        // after the upload.
        idleUntil(() -> mine.works.size() == 1 && upload.adapter.selectedImages.isEmpty());
        assertEquals("上传完成", MinePages.toast());
        // The stored work's item JSON carries the largeUrl that the review tab must list.
        String url = mine.works.get(0).item.get("largeUrl").getAsString();
        assertTrue(appServer.server.files.containsKey(url.substring("https://".length())));

        // my pictures: the review tab lists it
        works.editButton.performClick();
        // The header button opens MineImageActivity, which MinePages.open checks by class name.
        MineImageActivity mineImages = MinePages.open(works, MineImageActivity.class);
        assertEquals("审核", mineImages.tabLayout.getTabAt(0).getText().toString());
        // The fragment at position 0 is the review tab, whose label is checked just above.
        MineImageFragment review = page(mineImages, MineImageFragment.class, 0);
        idleUntil(() -> review.imageAdapter.getCount() == 1);
        assertEquals(url, review.imageAdapter.getAllData().get(0).getLargeUrl());
        assertEquals("夕阳下的海", review.imageAdapter.getAllData().get(0).getIntroInfo());
        // A non-zero height shows the row was laid out.
        assertTrue(review.recyclerView.getRecyclerView().getChildAt(0).getHeight() > 0);
    }

    @Test
    public void ninePicturesFillTheGridAndTheAddTileGoes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Uses an account distinct from the first test's.
        MinePages.logIn(appServer.server.users.add("13800000033", "secret33"));
        UploadWorksActivity works = MinePages.tapRow(MinePages.mineTab(), R.id.mine_upload, UploadWorksActivity.class);
        UploadImageFragment upload = page(works, UploadImageFragment.class);
        idleUntil(() -> upload.recyclerView.getChildCount() > 0);
        upload.recyclerView.getChildAt(0).performClick();
        idleUntil(() -> PickerConfig.getInstance().resultCallbacks.contains(upload));
        // Nine PNGs are written, each with its colour offset by its index so their bytes differ.
        List<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            File chosen = new File(works.getCacheDir(), "work" + i + ".png");
            Files.write(chosen.toPath(), AppServer.png(1080, 1920, 0x884422 + i));
            ImageItem item = new ImageItem();
            item.path = chosen.getAbsolutePath();
            item.width = 1080;
            item.height = 1920;
            items.add(item);
        }
        // Hands all nine back in one result.
        PickerConfig.getInstance().notifyResult(items);
        // Lays out the window so the RecyclerView creates its children before they are counted.
        ToolOpener.layout(works.getWindow().getDecorView());
        // Nine children and no tenth shows the add tile is gone once nine pictures are chosen.
        assertEquals(9, upload.recyclerView.getChildCount());
        for (int i = 0; i < 9; i++) {
            // None of the nine tiles shows its add_image control.
            assertEquals(View.GONE, upload.recyclerView.getChildAt(i).findViewById(R.id.add_image).getVisibility());
        }
    }
}
