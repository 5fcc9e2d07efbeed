package com.norvanor.tools.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.norvanor.tools.entrance.MainActivity;
import com.norvanor.tools.home.HomeTabFragment;
import com.rs.bs.img.feed.BaseFlowImageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServerRule;

/** J25: keyword image search from the home list: hot words, hints, results in the picture-site tabs, history. */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    static void waitFor(Activity activity, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(done.getAsBoolean());
    }

    /**
     * The list adapters hand out their one footer view for every footer holder, so a change animation of the
     * footer fails ("Called attach on a child which is not detached"); the tools helper mends the adapters.
     * Until that is merged, every screen's lists rebind footer changes in place. Drop this once it is.
     */
    static void keepFooterViews() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                View root = activity.getWindow().getDecorView();
                root.getViewTreeObserver().addOnGlobalLayoutListener(() -> keepFooterViews(root));
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    static void keepFooterViews(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) ((RecyclerView) view).getItemAnimator()).setSupportsChangeAnimations(false);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            keepFooterViews(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Texts of the shown TextViews under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Opens the home list's tool with this title and returns the screen it starts. */
    static Intent openTool(String title) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTabFragment home = (HomeTabFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(main, () -> home.categoryAdapter.getItemCount() > 0);
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 1080, 20000);
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            RecyclerView grid = home.recyclerView.getChildAt(i).findViewById(com.norvanor.tools.pan.R.id.tf);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                if (texts(item).contains(title)) {
                    item.performClick();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no tool " + title);
    }

    @Test
    public void keywordResultsInThePictureSiteTabs() throws Exception {
        keepFooterViews();
        SuperSearchActivity search = Robolectric.buildActivity(SuperSearchActivity.class, openTool("图片搜索")).setup().get();
        // hot words: the server's held tags
        waitFor(search, () -> texts(search.historyFragment.RECOMMENDWordsLayout).contains("萌宠"));

        // hints for the typed input, then the hint tapped
        search.inputEdit.setText("风");
        waitFor(search, () -> search.suggestFragment.suggestAdapter.suggestions.contains("风景"));
        RecyclerView hints = search.suggestFragment.recyclerView;
        hints.getChildAt(search.suggestFragment.suggestAdapter.suggestions.indexOf("风景")).performClick();
        assertEquals("风景", search.inputEdit.getText().toString());

        String[] sites = {"花瓣", "堆糖", "搜狗", "百度", "海艺AI", "花瓣图辑", "堆糖图辑"};
        waitFor(search, () -> search.resultFragment.pagerAdapter.getCount() == 9);
        for (String site : sites) {
            int tab = 0;
            while (!site.equals(search.resultFragment.pagerAdapter.getPageTitle(tab))) {
                tab++;
            }
            search.resultFragment.viewPager.setCurrentItem(tab);
            Fragment page = search.resultFragment.pagerAdapter.fragments.get(tab);
            if (site.endsWith("图辑")) {
                waitFor(search, () -> texts(page.getView()).contains("风景竖屏壁纸"));
                assertTrue(site, texts(page.getView()).contains("风景横屏壁纸"));
            } else {
                BaseFlowImageFragment<?> images = (BaseFlowImageFragment<?>) page;
                waitFor(search, () -> images.adapter.getAllData().size() == 4);
                assertTrue(site, images.recyclerView.getRecyclerView().getChildCount() >= 4);
            }
        }

        // the search is kept in the history, shown when the input is cleared
        search.clearButton.performClick();
        waitFor(search, () -> texts(search.historyFragment.HISTORYWordsLayout).contains("风景"));
    }
}
