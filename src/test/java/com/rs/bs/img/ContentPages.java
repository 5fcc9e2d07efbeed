package com.rs.bs.img;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.common.data.json.JsonHelper;
import app.common.base.core.api.ApiClient;
import app.core.common.net.api.model.UserInfo;
import app.lib.account.AccountManager;
import app.util.ToastUtil;

import base.app.feature.media.collect.store.CollectImageManager;
import base.app.feature.media.collect.store.VideoCollectionManager;

import com.google.gson.Gson;
import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.search.SuperSearchActivity;
import com.rs.bs.img.author.AuthorPageActivity;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.bs.img.feed.holder.ImageElementView;
import com.rs.bs.img.rank.ImageRankActivity;
import com.rs.bs.img.rank.ImageRankFragment;
import com.rs.bs.img.search.inner.SearchFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import server.Gallery;
import server.Users;

/**
 * Test helper: how the tools app reaches the pictures of its own server. The tools app has no feed page of its
 * own: its picture feeds come from the image search, whose first page of the server's tab is led by the rank cell
 * (cell 650) that opens the rank page; the helper goes there from the app's start by taps.
 */
public final class ContentPages {

    private ContentPages() {
    }

    /** Runs the main looper until the condition holds (background work and the server answer meanwhile). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        ToolOpener.waitFor("timed out waiting for " + what, condition, 5000);
    }

    /** Lets pending work settle. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Builds the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The part of the server replacement of this type. */
    public static <T> T service(AppServer server, Class<T> type) {
        for (AppServer.Service service : server.services) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** The held item with this title. */
    public static Gallery.Item item(AppServer server, String title) {
        for (Gallery.Item item : server.gallery.items) {
            if (item.title.equals(title)) {
                return item;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** The text of the last toast the app showed. */
    public static String toast() {
        return ToastUtil.toast == null ? "" : ((TextView) ToastUtil.toast.getView().findViewById(app.util.ViewIds.message)).getText().toString();
    }

    /** The tappable text rows of a dialog (list popups), in order. */
    public static List<View> rows(Dialog dialog) {
        List<View> rows = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), rows);
        return rows;
    }

    private static void collect(View view, List<View> rows) {
        if (view instanceof TextView && view.hasOnClickListeners()) {
            rows.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    /** Logs the user in through the app's own session store, as a login answer does (the account routes are another part's). */
    public static UserInfo logIn(Users.User user) {
        UserInfo info = JsonHelper.fromJson(new Gson().toJson(user), UserInfo.class);
        AccountManager.updateUser(AccountManager.getInstance(), info);
        return info;
    }

    /** Logs out through the app's session store, so no other test starts logged in. */
    public static void logOut() {
        AccountManager.clearUser(AccountManager.getInstance());
    }

    /**
     * Host set-up for a fresh install of the app on the same device: the app's preferences are wiped and a new
     * process starts (the in-memory stores start empty and App's start-up runs again).
     */
    public static void reinstall() {
        Application app = RuntimeEnvironment.getApplication();
        String[] prefs = new File(app.getDataDir(), "shared_prefs").list();
        for (int i = 0; prefs != null && i < prefs.length; i++) {
            app.getSharedPreferences(prefs[i].replace(".xml", ""), 0).edit().clear().commit();
        }
        EventBus.getDefault().unregister(CollectImageManager.instance);
        EventBus.getDefault().unregister(VideoCollectionManager.instance);
        CollectImageManager.instance = null;
        VideoCollectionManager.instance = null;
        AccountManager.instance = null;
        ApiClient.commonHeaders.remove("token");
        app.onCreate();
    }

    /** From a picture's detail page, the avatar opens its author's page; waits for the author's profile. */
    public static AuthorPageActivity openAuthor(ImageDetailActivity detail) throws InterruptedException {
        detail.findViewById(R.id.iv_avatar).performClick();
        AuthorPageActivity author = next(detail, AuthorPageActivity.class);
        waitFor("author profile", () -> author.authorInfo != null);
        return author;
    }

    /**
     * The app's start, then by taps: the home list's 图片搜索, a keyword searched, the server's portrait tab (竖图),
     * its rank cell's 查看更多: the rank page, with its first tab loaded.
     */
    public static ImageRankActivity openRank() throws Exception {
        SuperSearchActivity search = ToolOpener.open("图片搜索");
        search.inputEdit.setText("壁纸");
        search.searchButton.performClick();
        waitFor("result tabs", () -> search.resultFragment.pagerAdapter.getCount() > 0);
        int tab = 0;
        while (!"竖图".equals(search.resultFragment.pagerAdapter.getPageTitle(tab))) {
            tab++;
        }
        search.resultFragment.viewPager.setCurrentItem(tab);
        SearchFragment results = (SearchFragment) search.resultFragment.pagerAdapter.fragments.get(tab);
        waitFor("rank cell", () -> results.feedView != null && results.feedView.recyclerView.getChildCount() > 0);
        ToolOpener.layout(search.getWindow().getDecorView());
        results.feedView.recyclerView.getChildAt(0).findViewById(R.id.lookMoreView).performClick();
        ImageRankActivity rank = next(search, ImageRankActivity.class);
        ImageRankFragment page = (ImageRankFragment) rank.fragmentAdapter.getItem(0);
        waitFor("rank list", () -> page.feedView != null && page.feedView.recyclerView.getChildCount() > 0);
        return rank;
    }

    /** The picture cell in this row (0..) and column (0..2) of a rank tab. */
    public static ImageElementView cell(ImageRankActivity rank, int tab, int row, int column) {
        RecyclerView list = ((ImageRankFragment) rank.fragmentAdapter.getItem(tab)).feedView.recyclerView;
        int[] ids = {R.id.firstElementView, R.id.secondElementView, R.id.thirdElementView};
        return list.getChildAt(row).findViewById(ids[column]);
    }

    /** Taps a picture of the rank list and opens its detail page with the picture loaded. */
    public static ImageDetailActivity openDetail(ImageRankActivity rank, int row, int column) throws InterruptedException {
        cell(rank, 0, row, column).performClick();
        ImageDetailActivity detail = next(rank, ImageDetailActivity.class);
        View photo = detail.findViewById(R.id.photo_view);
        waitFor("picture", () -> ((ImageView) photo).getDrawable() != null);
        return detail;
    }
}
