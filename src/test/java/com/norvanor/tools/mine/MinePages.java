package com.norvanor.tools.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.UserInfo;
import app.lib.account.AccountManager;
import app.util.ViewIds;

import com.norvanor.tools.entrance.MainActivity;
import com.rs.bs.img.mine.base.BaseActionFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import media.app.core.storage.db.orm.DbHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.Gallery;
import server.MineService;
import server.Users;
import com.norvanor.tools.home.ToolOpener;

/** What the mine-tab tests share: the mine tab's rows, pages they open, items of the server's gallery, log-in. */
final class MinePages {

    private MinePages() {
    }

    /**
     * The tests share one process, where the app's database and its logged-in user outlive a test: the device
     * starts with none of these rows, and nobody is logged in afterwards.
     */
    static ExternalResource freshDevice(Class<?>... tables) {
        return new ExternalResource() {
            @Override
            protected void before() {
                for (Class<?> table : tables) {
                    DbHelper.get().deleteAll(table);
                }
            }

            @Override
            protected void after() {
                if (AccountManager.getInstance().userInfo != null) {
                    AccountManager.clearUser(AccountManager.getInstance());
                }
            }
        };
    }

    /** The text of the latest toast of this test. */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.message)).getText().toString();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        ToolOpener.waitFor("not reached in time", condition, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's main screen with the mine tab shown. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomTabLayout.getChildAt(1).performClick();
        return main;
    }

    /** Taps the mine tab's row and shows the page it starts. */
    static <T extends Activity> T tapRow(MainActivity main, int rowId, Class<T> page) {
        main.findViewById(rowId).performClick();
        return open(main, page);
    }

    /** Shows the page the activity started last. */
    static <T extends Activity> T open(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!page.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((BaseActionFragment) fragment).pagePosition == position) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** A picture of the server's gallery as the app's feeds parse it. */
    static ItemState picture(Gallery.Item held) {
        ItemState item = new ItemState();
        item.videoId = held.id;
        item.largeUrl = held.url;
        item.thumbUrl = held.thumbUrl;
        item.width = held.width;
        item.height = held.height;
        item.fileSize = (int) held.fileSize;
        item.introInfo = held.title;
        return item;
    }

    /** A video of the server's gallery as the app's feeds parse it. */
    static ToggleItemState video(Gallery.Item held) {
        ToggleItemState item = new ToggleItemState();
        item.videoId = held.id;
        item.hdVideoUrl = held.url;
        item.picUrl = held.thumbUrl;
        item.width = held.width;
        item.height = held.height;
        item.introInfo = held.title;
        return item;
    }

    /** The first held picture (or video) of this orientation. */
    static Gallery.Item held(Gallery gallery, boolean video, boolean portrait) {
        for (Gallery.Item item : gallery.items) {
            if (item.url.endsWith(".mp4") == video && (item.height > item.width) == portrait) {
                return item;
            }
        }
        throw new AssertionError("nothing held");
    }

    /**
     * Logs the server's user in through the app's own session code (the log-in page itself is the account
     * work's): the app keeps the user and sends its token from then on.
     */
    static void logIn(Users.User user) {
        UserInfo info = new UserInfo();
        info.userId = String.valueOf(user.userId);
        info.token = user.token;
        info.nickname = user.name;
        AccountManager.updateUser(AccountManager.getInstance(), info);
    }

    /** Taps the view showing this text (a button of a popup, a tab ...). */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The window of the latest popup on screen that shows this text. */
    static View popup(String shows) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View window = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && find(window, shows) != null) {
                return window;
            }
        }
        throw new AssertionError("no popup shows " + shows);
    }

    static MineService mine(AppServer server) {
        for (AppServer.Service service : server.services) {
            if (service instanceof MineService) {
                return (MineService) service;
            }
        }
        throw new AssertionError("no MineService");
    }
}
