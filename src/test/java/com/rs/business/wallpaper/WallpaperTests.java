package com.rs.business.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.common.net.api.model.UserInfo;
import app.base.common.data.prefs.SpHelper;
import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;
import app.lib.account.AccountManager;

import com.rs.foundation.ip.ui.ImagePickerTempActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import com.norvanor.tools.home.ToolOpener;

/** What the wallpaper tests share: waiting on the main looper, a member's session, storage granted, the wallpaper set. */
public final class WallpaperTests {

    public static void waitFor(Callable<Boolean> done) throws Exception {
        ToolOpener.waitFor("timed out", () -> {
            try {
                return done.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
    }

    /** A signed-in member (the test's own call), with storage granted. */
    public static Application memberWithStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the app's store is static across the tests of one JVM: start from the default wallpaper settings
        for (String key : new ArrayList<>(SpHelper.prefs.getAll().keySet())) {
            if (key.contains("wallpaper") || key.equals("change_preload_url")) {
                SpHelper.remove(key);
            }
        }
        UserInfo user = new UserInfo();
        user.userId = "20001";
        user.token = "member-token";
        user.nickname = "会员";
        user.vipType = 1;
        AccountManager.updateUser(AccountManager.getInstance(), user);
        return app;
    }

    /** The home screen's wallpaper as Robolectric's WallpaperManager keeps it, or null. */
    public static Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** Taps the view showing this text in the dialog on screen. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture file of one colour, as a user keeps it on the device. */
    public static String picture(String name, int colour) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The app's picker, opened by the page: the user checks these files and taps OK (no media store here). */
    public static void pick(Activity page, boolean multi, String... paths) {
        ImagePickerTempActivity picker = Robolectric.buildActivity(ImagePickerTempActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        List<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            ImageItem item = new ImageItem();
            item.path = path;
            item.name = new File(path).getName();
            items.add(item);
        }
        if (multi) {
            PickerConfig.getInstance().selectedImages.addAll(items);
            picker.findViewById(com.norvanor.tools.pan.R.id.btn_ok).performClick();
        } else {
            picker.onItemClick(null, items.get(0), 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The surface a wallpaper host hands its engine: a screen-sized canvas on this bitmap (host set-up). */
    public static SurfaceHolder holder(final Bitmap screen) {
        return new SurfaceHolder() {
            final Surface surface = new Surface(new SurfaceTexture(0));

            @Override public void addCallback(Callback callback) { }
            @Override public void removeCallback(Callback callback) { }
            @Override public boolean isCreating() { return false; }
            @Override public void setType(int type) { }
            @Override public void setFixedSize(int width, int height) { }
            @Override public void setSizeFromLayout() { }
            @Override public void setFormat(int format) { }
            @Override public void setKeepScreenOn(boolean screenOn) { }
            @Override public Canvas lockCanvas() { return new Canvas(screen); }
            @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
            @Override public void unlockCanvasAndPost(Canvas canvas) { }
            @Override public Rect getSurfaceFrame() { return new Rect(0, 0, screen.getWidth(), screen.getHeight()); }
            @Override public Surface getSurface() { return surface; }
        };
    }

    /** The text of the app's latest toast (a custom view with one text). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(app.util.ViewIds.message)).getText().toString();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
