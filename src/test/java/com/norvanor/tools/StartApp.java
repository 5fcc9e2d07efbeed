/*
 * Walks the activity chain from the launch intent. Each pass settles the main looper and
 * background work, takes the next activity the current one started, and builds it, stopping after
 * ten activities or when no explicit intent follows. The last activity's decor view is then
 * printed recursively and drawn into a bitmap saved as PNG.
 */
package com.norvanor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.core.lib.http.HttpClient;
import server.AppServer;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, follows the activities it
 * starts, then prints the screen that shows (each visible view with its id name and text) and writes a PNG of
 * it to target/start-screen.png. The app's server replacement (stubs/server/AppServer) runs beside it on loopback.
 * Not part of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        // Set before the first activity is built.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        // At most ten activities are built, so a chain of pages that keep starting each other
        // still ends.
        for (int hops = 0; hops < 10; hops++) {
            // The launcher intent is used as is on the first pass. Later passes first let the
            // current activity finish its work.
            if (current != null) {
                settle();
                next = shadowOf(current).getNextStartedActivity();
            }
            // An implicit intent has no component and cannot be turned into a class, so the walk
            // stops there too.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] " + (current == null ? "launcher" : current.getClass().getName()) + " -> " + cls.getName());
            // setup() takes the activity through create, start and resume.
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
        settle();
        View root = current.getWindow().getDecorView();
        System.out.println("[start] screen: " + current.getClass().getName());
        print(root, "  ");
        // Math.max keeps the bitmap at least 1 by 1, since a view that was never laid out has zero
        // size and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must exist, or
        // FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getAbsolutePath());
    }

    // lets the main looper and the app's background work (network, database) run for a while
    private static void settle() throws InterruptedException {
        // Runs twenty idle-and-sleep rounds of 100 ms, about two seconds, then one last idle for
        // work posted during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                // Ids without a resource entry, such as ones generated at runtime, are printed in
                // hex instead.
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
