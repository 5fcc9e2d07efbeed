/*
 * Episode title and url, plus the selected flag that EpisodeClickListener sets.
 */
package app.video.detail.ad;

public class EpisodeItem {
    public String title;
    public String url;
    public boolean selected;
}
