package app.video.detail.ad;

/**
 * One playable entry. At most one episode in a list is selected, and EpisodeClickListener keeps it
 * that way.
 */
public class Episode {
    public String label;
    public String url;
    public boolean selected;
}
