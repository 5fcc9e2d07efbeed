/*
 * Tests the image-compress tool together with the app's image picker, which the page starts as
 * soon as it opens. The first test registers a MediaStore provider that lists one real 2000×1500
 * PNG, waits for the picker grid to fill and taps the thumbnail. It checks that the path reaches
 * the fragment, then taps the file text and polls until the fragment's imageFile becomes
 * compress_.png in the picture folder, with a toast confirming the save. The second test shows
 * that leaving the picker by its back button finishes the tool page too.
 */
package com.norvanor.tools.tool.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.res.ids.ViewIds;
import app.util.AppUtils;
import app.util.ToastUtil;

import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;
import com.rs.foundation.ip.ui.ImagePickerTempActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import server.AppServer;
import server.AppServerRule;

/** A picture picked in the app's picker is compressed and saved to the pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void pickedPictureIsCompressedAndSaved() throws Exception {
        // Storage permissions are granted before the page opens; the second test grants none and
        // never goes past the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "beach.png");
        // AppServer.png builds a 2000×1500 PNG of one colour, written to the app's external files
        // directory so that the media row below points at a real file.
        Files.write(picture.toPath(), AppServer.png(2000, 1500, 0x3366CC));
        // Registered before the page opens, so the picker's first query already finds the row.
        mediaStoreHolds(picture, 2000, 1500);

        FunctionContentActivity page = ToolTap.open("图片压缩");
        ImageCompressFragment compress = (ImageCompressFragment) page.currentFragment;
        // ToolTap.start turns the intent the page sent into a running picker activity.
        ImagePickerTempActivity picker = ToolTap.start(shadowOf(page).getNextStartedActivity());
        RecyclerView grid = picker.findViewById(ViewIds.recycler_view);
        // Up to 500 passes, 10 ms apart (about 5 s), idling the main looper each time, until the
        // grid shows a row; the grid fills asynchronously.
        for (int i = 0; i < 500 && grid.getChildCount() == 0; i++) {
            Thread.sleep(10);
            ToolTap.idle();
        }
        grid.getChildAt(0).findViewById(ViewIds.iv_thumb).performClick();
        // A single thumbnail tap is enough: the picker closes with no confirm step and hands the
        // path to the fragment.
        assertTrue(picker.isFinishing());
        assertEquals(picture.getPath(), compress.imagePath);
        assertTrue(ToolTap.onScreen(compress.imageView));
        assertTrue(ToolTap.onScreen(compress.fileText));

        // compressed in the background, then copied to the pictures folder
        compress.fileText.performClick();
        // The expected name is the fixed compress_.png in the picture subdirectory, so the loop
        // can compare File objects directly.
        File saved = new File(AppUtils.getSubDir("picture"), "compress_.png");
        // Waits until the fragment's imageFile switches from the source picture to the saved copy;
        // File.equals compares paths.
        for (int i = 0; i < 500 && !saved.equals(compress.imageFile); i++) {
            Thread.sleep(10);
            ToolTap.idle();
        }
        // If the copy never appeared within about 5 s, this fails with both paths shown.
        assertEquals(saved, compress.imageFile);
        assertTrue(saved.length() > 0);
        // ToastUtil keeps the toast it showed in a static field, so its message view can be read
        // after the save.
        assertEquals("已保存到相册", ((TextView) ToastUtil.toast.getView().findViewById(ViewIds.message)).getText().toString());
    }

    @Test
    public void backInThePickerLeavesThePage() throws Exception {
        FunctionContentActivity page = ToolTap.open("图片压缩");
        ImagePickerTempActivity picker = ToolTap.start(shadowOf(page).getNextStartedActivity());
        // The picker's own back button is used, not the system back key.
        picker.findViewById(ViewIds.btn_back).performClick();
        assertTrue(picker.isFinishing());
        // Both activities finish, so cancelling the pick leaves the tool entirely.
        assertTrue(page.isFinishing());
    }

    // host set-up: the phone's media store lists this picture
    private static void mediaStoreHolds(File picture, int width, int height) {
        // Registers the provider under the MediaStore authority in Robolectric's content resolver,
        // so every query to it gets this one row, whatever the URI, selection or sort order.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Column values keyed by their MediaStore names; the query copies out only the
                // projected ones.
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.MediaColumns._ID, 1);
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, picture.getName());
                row.put(MediaStore.MediaColumns.DATA, picture.getPath());
                // SIZE and DATE_TAKEN are read from the file as written, so they match what is on
                // disk.
                row.put(MediaStore.MediaColumns.SIZE, picture.length());
                row.put(MediaStore.MediaColumns.WIDTH, width);
                row.put(MediaStore.MediaColumns.HEIGHT, height);
                row.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                row.put(MediaStore.MediaColumns.DATE_TAKEN, picture.lastModified());
                // The cursor has exactly the requested projection columns; a projected column
                // absent from the map gets null.
                MatrixCursor cursor = new MatrixCursor(projection);
                Object[] values = new Object[projection.length];
                // Values are copied in projection order, since MatrixCursor.addRow takes them by
                // position.
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
                return cursor;
            }

            // The remaining ContentProvider methods are required by the abstract class; here they
            // change nothing and return null or 0.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
