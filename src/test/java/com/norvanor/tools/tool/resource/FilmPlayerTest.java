/*
 * Walks the film search through to playback. A search finds two films in the first result tab, and
 * a refresh reloads them. The first film opens a detail page showing its title, region and year
 * and six episodes, with the first episode selected. The test then wraps the page's player
 * callback in a Proxy that records each onError code and forwards every call to the fragment.
 * Choosing episode two must move the selection and report exactly one error, the licence-refused
 * code.
 */
package com.norvanor.tools.tool.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.business.base.page.list.ListFragmentPresenter;
import app.core.lib.http.HttpClient;

import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.search.SuperSearchActivity;
import com.norvanor.tools.tool.resource.video.detail.VideoDetailFragment;
import com.rs.business.abs.page.list.BaseListFragment;
import com.tencent.liteav.superplayer.SuperPlayerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** A found film lists its episodes; playing one stops at the player's licence check. */
@RunWith(RobolectricTestRunner.class)
public class FilmPlayerTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void episodesListedAndPlayRefusedByTheLicence() throws Exception {
        SuperSearchActivity search = ToolOpener.open("影视搜索");
        search.inputEdit.setText("山");
        search.searchButton.performClick();
        // The first result fragment may not exist yet, hence the null check before its adapter
        // count is read.
        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.fragments.get(0) != null
                && ((BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0)).adapter.getCount() == 2);
        BaseListFragment films = (BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0);
        // pulled to refresh: the first page takes the place of the listed films
        ((ListFragmentPresenter) films.presenter).onRefresh();
        // The refresh above goes through the shared HttpClient, so its dispatcher shows when the
        // request is done.
        Dispatcher requests = HttpClient.client.dispatcher();
        // Waits until OkHttp's dispatcher has no running or queued calls, so the refresh request
        // has finished.
        ToolOpener.waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        // Drains the main looper so the refreshed response is applied before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Still 2: the refreshed first page replaced the listed films rather than being appended
        // to them.
        assertEquals(2, films.adapter.getCount());
        ToolOpener.layout(search.getWindow().getDecorView());
        TextView first = films.recyclerView.getRecyclerView().getChildAt(0).findViewById(com.norvanor.tools.pan.R.id.a37);
        assertEquals("山海情", first.getText().toString());
        films.recyclerView.getRecyclerView().getChildAt(0).performClick();

        FragmentContainerActivity page = ToolOpener.next(search);
        VideoDetailFragment film = (VideoDetailFragment) page.currentFragment;
        ToolOpener.layout(page.getWindow().getDecorView());
        assertEquals("山海情", film.titleView.getText().toString());
        // Region and year are joined by two spaces.
        assertEquals("大陆  2021", film.infoView.getText().toString());
        RecyclerView episodes = film.episodeRecyclerView;
        assertEquals(6, episodes.getAdapter().getItemCount());
        TextView second = episodes.getChildAt(1).findViewById(com.norvanor.tools.pan.R.id.a37);
        assertEquals("第02集", second.getText().toString());
        assertTrue(second.isShown() && second.getHeight() > 0);
        // The first episode starts out selected without any tap.
        assertTrue(episodes.getChildAt(0).isSelected());

        // what the player tells its page, passed on to the page
        List<Integer> errors = new ArrayList<>();
        // The proxy implements only OnSuperPlayerViewCallback, and method.invoke(film, args) works
        // only because the fragment implements that interface too.
        film.playerView.setPlayerViewCallback((SuperPlayerView.OnSuperPlayerViewCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{SuperPlayerView.OnSuperPlayerViewCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onError")) {
                        errors.add((Integer) args[0]);
                    }
                    // Every call, onError included, still reaches the fragment, so the page
                    // behaves as it would without the proxy.
                    return method.invoke(film, args);
                }));
        // The tap is expected to start playback that ends in exactly one onError.
        episodes.getChildAt(1).performClick();
        ToolOpener.layout(page.getWindow().getDecorView());
        assertTrue(episodes.getChildAt(1).isSelected());
        assertFalse(episodes.getChildAt(0).isSelected());
        // Exactly one error, from the single attempt to play.
        assertEquals(1, errors.size());
        assertEquals(SuperPlayerView.LICENCE_REFUSED, (int) errors.get(0));
    }
}
