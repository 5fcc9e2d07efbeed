package com.norvanor.tools.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.HomeTabFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

/** Opens a tool as the user does: MainActivity's home list (from the server rule's config), a tap on its title. */
public final class ToolTap {

    /** Taps the tool with this title and returns the page that the tap starts, created, resumed and laid out. */
    public static <T extends Activity> T open(String title) throws Exception {
        return ToolTap.<T>tap(title).get();
    }

    /** As open, with the page's controller (to leave and come back to it). */
    public static <T extends Activity> ActivityController<T> tap(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return launch(tapItem(main, homeList(main).recyclerView, title));
    }

    /** The home tab once its list has come from the server, laid out in full. */
    public static HomeTabFragment homeList(MainActivity main) throws InterruptedException {
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 500 && home.categoryAdapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        RecyclerView list = home.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return home;
    }

    /** Taps the home list's grid item with this title and returns what it starts. */
    public static Intent tapItem(MainActivity main, RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView grid = list.getChildAt(i).findViewById(com.norvanor.tools.pan.R.id.tf);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                if (title.equals(((TextView) item.findViewById(com.norvanor.tools.pan.R.id.a37)).getText().toString())) {
                    item.performClick();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no tool " + title);
    }

    /** Starts the activity this intent names, as the system would, and lets it lay out. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return ToolTap.<T>launch(intent).get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the page as the screen would and returns the texts drawn on canvas, in order. */
    public static List<String> drawnTexts(Activity page) {
        View root = page.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** A finger put down on the view at (x, y), moved to (toX, toY) and lifted; view coordinates. */
    public static void drag(View view, float x, float y, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Activity page = (Activity) view.getContext();
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + (x + toX) / 2, at[1] + (y + toY) / 2, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, at[0] + toX, at[1] + toY, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        idle();
    }

    /** True when the view is shown with a size and lies inside its window. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }
}
