/*
 * Click handler for one episode row: it marks the clicked episode as the only selected one in the
 * adapter's list, redraws the list and passes that episode to the adapter's listener.
 */
package app.video.detail.ad;

import android.view.View;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.tool.resource.video.detail.EpisodeListAdapter;

public class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeListAdapter adapter;
    public final BaseViewHolder holder;

    public EpisodeClickListener(EpisodeListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A negative position means the holder is not bound to an adapter row, for example while
        // it is being removed, so the click is dropped.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        // Clearing every flag first keeps exactly one episode selected.
        for (EpisodeItem episode : adapter.episodes) {
            episode.selected = false;
        }
        EpisodeItem episode = adapter.episodes.get(position);
        episode.selected = true;
        adapter.notifyDataSetChanged();
        adapter.listener.onEpisodeClick(episode);
    }
}
