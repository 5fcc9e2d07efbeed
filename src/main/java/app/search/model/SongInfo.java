/*
 * Data holder for one song entry mapped from JSON through ConfigField keys, with the play length
 * as an int and the lyric as text.
 */
package app.search.model;

import app.json.mapping.annotation.ConfigField;

public class SongInfo {

    @ConfigField("song_id")
    public String songId;
    @ConfigField("play_url")
    public String playUrl;
    @ConfigField("song_name")
    public String songName;
    @ConfigField("author_name")
    public String authorName;
    @ConfigField("img_url")
    public String imgUrl;
    @ConfigField("timelength")
    public int timeLength;
    @ConfigField("lyr")
    public String lyric;
}
