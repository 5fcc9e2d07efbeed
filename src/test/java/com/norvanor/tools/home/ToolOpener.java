package com.norvanor.tools.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.ip.ui.ImagePickerTempActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import com.norvanor.tools.tool.ToolTap;

import server.AppServer;

/** Opens a tool as the user does (the home list's tool, tapped by its title) and waits on background work. */
public final class ToolOpener {

    /** Idles the main looper until done holds (background threads get their time); fails after 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor("timed out", done, 20000);
    }

    /** As waitFor, failing with this message after this many milliseconds (the tests' one waiting loop). */
    public static void waitFor(String failure, BooleanSupplier done, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError(failure);
        }
    }

    /** Lays the view out on a 1080 x 1920 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Starts the screen that from started last (set up and resumed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The host's part of picking a picture: a solid-colour PNG in the Pictures folder, listed by the media store
     * with storage access granted; then the app's picker, opened by page, shows it and the user taps it.
     */
    public static File pickPicture(Activity page, String name, int rgb) throws Exception {
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), AppServer.png(200, 160, rgb));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_id", "_display_name",
                        "_data", "_size", "width", "height", "mime_type", "datetaken"});
                cursor.addRow(new Object[]{1, name, file.getPath(), file.length(), 200, 160, "image/png", file.lastModified()});
                return cursor;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return null;
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        ImagePickerTempActivity picker = next(page);
        waitFor(() -> picker.imageAdapter.items.size() == 1);
        RecyclerView grid = picker.findViewById(app.common.res.ids.ViewIds.recycler_view);
        layout(grid);
        grid.findViewWithTag(file.getPath()).findViewById(app.common.res.ids.ViewIds.iv_thumb).performClick();
        return file;
    }

    /** The launcher's main screen, its home list loaded, the tool with this title tapped: the screen it opens. */
    public static <T extends Activity> T open(String title) throws Exception {
        return ToolTap.open(title);
    }
}
