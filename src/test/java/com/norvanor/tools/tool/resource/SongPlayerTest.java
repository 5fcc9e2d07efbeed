/*
 * Follows a song from search to its detail page. A search by singer gives three results, and
 * tapping the first opens the player page. The page must start playing and show the song name and
 * a lyric view of four lines sitting on the first line. After 4.5 s of simulated main-looper time,
 * the lyric view must have moved to a later line. The song's duration comes from the metadata
 * registered for its URL at the start.
 */
package com.norvanor.tools.tool.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.search.SuperSearchActivity;
import com.norvanor.tools.tool.resource.wxjs.holder.music.detail.MusicDetailFragment;
import com.rs.business.abs.page.list.BaseListFragment;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import server.AppServerRule;

/** A song found by its singer plays, its lyrics following the playing time. */
@RunWith(RobolectricTestRunner.class)
public class SongPlayerTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void songPlaysWithItsLyrics() throws Exception {
        // the host's media framework: what it reads from the song's file (Robolectric decodes no media)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("https://wxsearch.example/v10/file/1.wav", new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "16000");
        // The registered duration of 16000 ms is 16 s, longer than the 4.5 s the test later
        // advances, so the song is still within its length then.
        SuperSearchActivity search = ToolOpener.open("音乐搜索");
        search.inputEdit.setText("邓丽君");
        search.searchButton.performClick();
        ToolOpener.waitFor(() -> search.resultFragment.pagerAdapter.fragments.get(0) != null
                && ((BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0)).adapter.getCount() == 3);
        BaseListFragment songs = (BaseListFragment) search.resultFragment.pagerAdapter.fragments.get(0);
        ToolOpener.layout(search.getWindow().getDecorView());
        TextView first = songs.recyclerView.getRecyclerView().getChildAt(0).findViewById(com.norvanor.tools.pan.R.id.a37);
        assertEquals("月亮代表我的心", first.getText().toString());
        songs.recyclerView.getRecyclerView().getChildAt(0).performClick();

        FragmentContainerActivity page = ToolOpener.next(search);
        MusicDetailFragment song = (MusicDetailFragment) page.currentFragment;
        // Waits until the player reports playing, so the lyric position is following playback
        // before it is read.
        ToolOpener.waitFor(() -> song.player.isPlaying());
        ToolOpener.layout(page.getWindow().getDecorView());
        assertEquals("月亮代表我的心", song.nameView.getText().toString());
        assertTrue(song.nameView.isShown() && song.lrcView.isShown() && song.lrcView.getHeight() > 0);
        // The song's lyrics parse into four timed lines.
        assertEquals(4, song.lrcView.lines.size());
        assertEquals("你问我爱你有多深", song.lrcView.lines.get(song.lrcView.currentLine).content);

        // Moves the main looper's clock 4.5 s ahead and runs the updates due in that time, so the
        // current lyric line advances with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals("我爱你有几分", song.lrcView.lines.get(song.lrcView.currentLine).content);
    }
}
