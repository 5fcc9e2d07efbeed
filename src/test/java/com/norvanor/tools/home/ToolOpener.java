package com.norvanor.tools.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.entrance.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Opens a tool as the user does (the home list's tool, tapped by its title) and waits on background work. */
public final class ToolOpener {

    /** Idles the main looper until done holds (background threads get their time); fails after 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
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

    /** The launcher's main screen, its home list loaded, the tool with this title tapped: the screen it opens. */
    public static <T extends Activity> T open(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.categoryAdapter.getItemCount() > 0);
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 1080, 20000);
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            RecyclerView grid = home.recyclerView.getChildAt(i).findViewById(com.norvanor.tools.pan.R.id.tf);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                if (title.equals(((TextView) item.findViewById(com.norvanor.tools.pan.R.id.a37)).getText().toString())) {
                    item.performClick();
                    return next(main);
                }
            }
        }
        throw new AssertionError("no tool " + title);
    }
}
